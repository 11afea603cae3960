/*
 * Measures, lays out and draws two custom views off-screen under Robolectric and checks values
 * they derive. For SwitchTextView, it checks the default left label and where the left hit area
 * sits. For DividerLinearLayout, it checks how the divider height becomes a child's top margin.
 * exactly() builds EXACTLY measure specs so each view gets the given size.
 */
package com.dorsatra.manager.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.linearlistview.divider.DividerLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawnWidgetsTest {

    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void aSwitchWithoutLabelsDrawsAndSplitsItsWidthInsideItsPadding() {
        SwitchTextView view = new SwitchTextView(RuntimeEnvironment.getApplication());
        // With left padding 30, the expected left edge is 30 + 20 = 50, and the top equals the top
        // padding, 10. Right padding 0 gives the whole remaining width to the split.
        view.setPadding(30, 10, 0, 10);
        view.measure(exactly(200), exactly(60));
        view.layout(0, 0, 200, 60);
        // Drawing happens after layout on a bitmap of the view's own size. The label and rect are
        // read only after it.
        view.draw(new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)));
        assertEquals("左边", view.leftText);
        // the thumb's radius is 20: the left hit area starts 20 px inside the left padding
        assertEquals(50f, view.leftRect.left, 0);
        assertEquals(10f, view.leftRect.top, 0);
    }

    @Test
    public void aDividerTurnedOffGivesItsMarginBack() {
        DividerLinearLayout layout = new DividerLinearLayout(RuntimeEnvironment.getApplication(), null);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable divider = new GradientDrawable();
        // The divider is 4 px high in a vertical layout, so SHOW_DIVIDER_MIDDLE gives the second
        // child a 4 px top margin and the first child none.
        divider.setSize(10, 4);
        layout.setDividerDrawable(divider);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        View second = new View(RuntimeEnvironment.getApplication());
        layout.addView(new View(RuntimeEnvironment.getApplication()));
        layout.addView(second);
        layout.measure(exactly(100), exactly(100));
        assertEquals(4, ((ViewGroup.MarginLayoutParams) second.getLayoutParams()).topMargin);

        // Measuring again after turning dividers off must set that margin back to 0, not leave the
        // old 4.
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        layout.measure(exactly(100), exactly(100));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) second.getLayoutParams()).topMargin);
    }
}
