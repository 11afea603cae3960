/*
 * Checks SwipeRefreshListView's load-more callback. It fires when layout shows the last row, not
 * again while a load is in progress, and again once refreshing is cleared. It never fires for an
 * empty list or after setNoMoreData(). The loads field counts callbacks. JUnit makes a new
 * instance per test, so it starts at zero each time.
 */
package com.dorsatra.manager.widget.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRefreshListViewTest {
    private int loads;

    private SwipeRefreshListView listWithRows(String... rows) {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRefreshListView view = new SwipeRefreshListView(context, null);
        view.setOnLoadMoreListener(() -> loads++);
        view.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        return view;
    }

    /**
     * Three one-line rows fit in the 480 by 800 size, so the last row is on screen after one
     * layout, as the first assert requires.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void loadMoreFiresOnceWhenTheLastRowShows() {
        SwipeRefreshListView view = listWithRows("a", "b", "c");
        layOut(view);
        assertEquals(1, loads);
        // requestLayout makes the list lay out again, so the last-row check runs once more.
        view.getListView().requestLayout();
        layOut(view);
        assertEquals("a load in progress is not asked for again", 1, loads);
        // setRefreshing(false) clears the in-progress state, so the next layout fires a second
        // load.
        view.setRefreshing(false);
        view.getListView().requestLayout();
        layOut(view);
        assertEquals(2, loads);
    }

    @Test
    public void loadMoreStaysQuietWithNoRowsOrNoMoreData() {
        // The empty list shares the loads counter with the list below, so the zero count covers
        // both.
        layOut(listWithRows());
        SwipeRefreshListView view = listWithRows("a", "b", "c");
        view.setNoMoreData();
        layOut(view);
        assertEquals(0, loads);
    }
}
