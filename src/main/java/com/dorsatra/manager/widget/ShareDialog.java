/*
 * Builds the share sheet and holds what is to be shared. Callers chain the setters to fill the
 * title, text, link and image. The grid's click listener reads these package-level fields when an
 * entry is tapped. The constructor initialises ShareSDK, takes the app name as the site name and
 * builds the dialog, but nothing here shows it: callers get it from getDialog. The object also
 * receives the SDK share results and turns each one into a toast.
 */
package com.dorsatra.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareDialog implements PlatformActionListener {
    Dialog dialog;
    private GridView gridView;
    private Activity activity;
    String shareText;
    String siteName;
    String siteUrl;
    String shareTitle;
    String shareTitleUrl;
    String shareUrl;
    String shareImageUrl;
    String shareImagePath;

    public Dialog getDialog() {
        return dialog;
    }

    public ShareDialog setTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public ShareDialog setText(String shareText) {
        this.shareText = shareText;
        return this;
    }

    /**
     * An empty or null image falls back to the app logo, saved to a local file, and the URL is
     * reset to empty so the share handlers pick the path. If saving returns null, both fields stay
     * as they were. A non-empty value is stored as the URL, and any saved path is kept but
     * ignored, because the handlers prefer a non-empty URL.
     */
    public ShareDialog setImage(String image) {
        if (TextUtils.isEmpty(image)) {
            String shareImagePath = ImageHelper.saveShareImage(activity, R.drawable.logo);
            if (shareImagePath != null) {
                this.shareImagePath = shareImagePath;
                this.shareImageUrl = "";
            }
        } else {
            this.shareImageUrl = image;
        }
        return this;
    }

    /**
     * One link fills the site, page and title links alike.
     */
    public ShareDialog setUrl(String url) {
        this.siteUrl = url;
        this.shareUrl = url;
        this.shareTitleUrl = url;
        return this;
    }

    public ShareDialog(Activity activity) {
        this.activity = activity;
        ShareSDK.initSDK(activity);
        siteName = activity.getString(R.string.app_name);
        createDialog(activity);
    }

    public Dialog createDialog(Activity activity) {
        List<HashMap<String, Object>> items;
        // icons and names are parallel: index i pairs an icon with its label.
        // ShareItemClickListener matches these labels literally, so both places must change
        // together.
        int[] icons = {R.drawable.share_wechat, R.drawable.share_qq, R.drawable.share_wxmom, R.drawable.share_qzone, R.drawable.share_qrcode, R.drawable.share_url};
        String[] names = {"微信", "QQ好友", "朋友圈", "QQ空间", "生成二维码", "复制链接"};
        //GridView布局
        View view = LayoutInflater.from(activity).inflate(R.layout.lp_share_dialog, null);
        dialog = DisplayUtil.getInstance().createDialog(activity, view);
        gridView = (GridView) dialog.findViewById(R.id.grid_view);
        RelativeLayout close = (RelativeLayout) dialog.findViewById(R.id.pop_close);
        close.setOnClickListener(new ShareDialogCloseListener(this));
        items = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            HashMap<String, Object> item = new HashMap<>();
            // The keys line up with the from/to arrays of the adapter below, which binds the icon
            // to item_image and the label to item_text.
            item.put("ItemImage", icons[i]);
            item.put("ItemText", names[i]);
            items.add(item);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(activity, items,
                R.layout.lp_share_item,
                new String[]{"ItemImage", "ItemText"},
                new int[]{R.id.item_image, R.id.item_text});
        gridView.setAdapter(simpleAdapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this, activity));
        return dialog;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ErrorHandler.showToast(activity, "分享成功!");
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.logWithTag("tester", throwable.getMessage());
        ErrorHandler.showToast(activity, "出现错误,请重试!");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ErrorHandler.showToast(activity, "取消分享!");
    }
}
