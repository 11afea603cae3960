package com.dorsatra.manager.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.dorsatra.manager.R;

public class DisplayUtil {

    private static DisplayUtil instance;

    public static DisplayUtil getInstance() {
        if (instance == null) {
            instance = new DisplayUtil();
        }
        return instance;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int dipToPixels(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel. At density 1.5, 10 dip gives 15,
        // and 3 dip gives 4.5 + 0.5, which is 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Measures the view with no size limit, so it also works before the view is laid out.
     */
    public int getViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * A dialog with a spinner; touching outside does not close it. The caller shows and dismisses
     * it.
     */
    public Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView. Requesting it after
        // content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * A dialog showing the view across the bottom of the screen, as the photo and share choices
     * are laid out.
     */
    public Dialog createDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Gravity and layout are set on the window after the content, so the dialog spans the full
        // width at the bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * The goods action menu of GoodsFragment: edit, sale toggle, category, share and delete.
     */
    public PopupWindow createActionPopup(Context context) {
        // The layout is inflated with no parent, so layout params on its root view are not
        // applied.
        return createPopup(LayoutInflater.from(context).inflate(R.layout.popup_goods_action, null));
    }

    /**
     * The goods menu of SearchStoreActivity: edit, sale toggle, category, share and delete.
     */
    public PopupWindow createGoodsMenuPopup(Context context) {
        return createPopup(LayoutInflater.from(context).inflate(R.layout.popup_goods_menu, null));
    }

    private PopupWindow createPopup(View contentView) {
        // The last argument makes the popup focusable, so it receives key events and back closes
        // it.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the popup close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
