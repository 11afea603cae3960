/*
 * Runs the action for the tapped share-sheet entry, choosing it by the entry's label text. The
 * four social entries build platform share parameters from the ShareDialog's fields and report
 * results back to that dialog. The QR entry opens a second dialog that shows the link as a code
 * with a save button. The copy entry puts the link on the clipboard.
 */
package com.dorsatra.manager.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.QrCodeGenerator;

import java.util.HashMap;

class ShareItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ShareDialog shareDialog;

    /**
     * Used for toasts, the system clipboard and the QR dialog; SaveQrCodeListener reaches it
     * through this field.
     */
    final Activity activity;

    ShareItemClickListener(ShareDialog shareDialog, Activity activity) {
        this.shareDialog = shareDialog;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The sheet is dismissed before any branch runs, so it also closes for the QR and
        // clipboard actions.
        shareDialog.dialog.dismiss();
        // The item is one of the HashMaps that ShareDialog gives its SimpleAdapter, so "ItemText"
        // holds the label. A label that is not in the chain below does nothing.
        HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
        if (item.get("ItemText").equals("QQ好友")) {
            QQ.ShareParams qq = new QQ.ShareParams();
            qq.setTitle(shareDialog.shareTitle);
            qq.setTitleUrl(shareDialog.shareTitleUrl); //点击跳到的地址
            qq.setText(shareDialog.shareText);
            // A remote image URL wins. A saved local path is used only when the URL is empty, and
            // with neither no image is set. The same rule repeats for every platform below.
            if (TextUtils.isEmpty(shareDialog.shareImageUrl)) {
                if (!TextUtils.isEmpty(shareDialog.shareImagePath)) {
                    qq.setImagePath(shareDialog.shareImagePath);
                }
            } else {
                qq.setImageUrl(shareDialog.shareImageUrl);
            }
            qq.setSite(shareDialog.siteName);
            qq.setSiteUrl(shareDialog.siteUrl);
            // QQ friends gets only the title link and no page URL; the other platforms also call
            // setUrl.
            Platform platform = ShareSDK.getPlatform(QQ.NAME);
            // The ShareDialog receives the completion, error and cancel events and shows a toast
            // for each.
            platform.setPlatformActionListener(shareDialog); // 设置分享事件回调
            platform.share(qq);
        } else if (item.get("ItemText").equals("QQ空间")) {
            QZone.ShareParams sp = new QZone.ShareParams();
            sp.setTitle(shareDialog.shareTitle);
            sp.setTitleUrl(shareDialog.shareTitleUrl); //点击跳到的地址
            sp.setText(shareDialog.shareText);
            if (TextUtils.isEmpty(shareDialog.shareImageUrl)) {
                if (!TextUtils.isEmpty(shareDialog.shareImagePath)) {
                    sp.setImagePath(shareDialog.shareImagePath);
                }
            } else {
                sp.setImageUrl(shareDialog.shareImageUrl);
            }
            sp.setSite(shareDialog.siteName);
            sp.setSiteUrl(shareDialog.siteUrl);
            sp.setUrl(shareDialog.shareUrl);
            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(shareDialog); // 设置分享事件回调
            qzone.share(sp);
        } else if (item.get("ItemText").equals("微信")) {
            Wechat.ShareParams wc = new Wechat.ShareParams();
            wc.setTitle(shareDialog.shareTitle);
            wc.setTitleUrl(shareDialog.shareTitleUrl); //点击跳到的地址
            wc.setText(shareDialog.shareText);
            if (TextUtils.isEmpty(shareDialog.shareImageUrl)) {
                if (!TextUtils.isEmpty(shareDialog.shareImagePath)) {
                    wc.setImagePath(shareDialog.shareImagePath);
                }
            } else {
                wc.setImageUrl(shareDialog.shareImageUrl);
            }
            wc.setSite(shareDialog.siteName);
            wc.setSiteUrl(shareDialog.siteUrl);
            wc.setUrl(shareDialog.shareUrl);
            // Marked as a web-page share, which uses the url set above.
            wc.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform = ShareSDK.getPlatform(Wechat.NAME);
            platform.setPlatformActionListener(shareDialog); // 设置分享事件回调
            // Sharing is attempted only when the WeChat client is valid. Otherwise the user is
            // told to install it, and no share callback follows.
            if (platform.isClientValid()) {
                platform.share(wc);
            } else {
                ErrorHandler.showToast(activity, "请安装微信客户端");
            }
        } else if (item.get("ItemText").equals("朋友圈")) {
            // Moments reuses the WeChat parameter type; only the platform fetched below differs.
            Wechat.ShareParams wc = new Wechat.ShareParams();
            wc.setTitle(shareDialog.shareTitle);
            wc.setTitleUrl(shareDialog.shareTitleUrl); //点击跳到的地址
            wc.setText(shareDialog.shareText);
            if (TextUtils.isEmpty(shareDialog.shareImageUrl)) {
                if (!TextUtils.isEmpty(shareDialog.shareImagePath)) {
                    wc.setImagePath(shareDialog.shareImagePath);
                }
            } else {
                wc.setImageUrl(shareDialog.shareImageUrl);
            }
            wc.setSite(shareDialog.siteName);
            wc.setSiteUrl(shareDialog.siteUrl);
            wc.setUrl(shareDialog.shareUrl);
            wc.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
            platform.setPlatformActionListener(shareDialog); // 设置分享事件回调
            if (platform.isClientValid()) {
                platform.share(wc);
            } else {
                ErrorHandler.showToast(activity, "请安装微信客户端!");
            }
        } else if (item.get("ItemText").equals("生成二维码")) {
            final Dialog d = new Dialog(activity, R.style.qrcodeDialog);
            d.setContentView(R.layout.lp_qrcode_dailog);
            // The code encodes shareUrl as a 220 dp square, converted to this screen's pixels.
            Bitmap qrCodeBitmap = QrCodeGenerator.createQrCode(shareDialog.shareUrl, DisplayUtil.getInstance().dipToPixels(activity, 220), DisplayUtil.getInstance().dipToPixels(activity, 220), null);
            ImageView qrCode = (ImageView) d.findViewById(R.id.qrcode);
            qrCode.setImageBitmap(qrCodeBitmap);
            // Saving gets the bitmap and this dialog, which it dismisses before writing.
            d.findViewById(R.id.save_qrcode).setOnClickListener(new SaveQrCodeListener(this, d, qrCodeBitmap));
            d.show();
        } else if (item.get("ItemText").equals("复制链接")) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(activity.CLIPBOARD_SERVICE);
            // The clip's label is "text", and only shareUrl is copied, not the title or the text.
            ClipData clipData = ClipData.newPlainText("text", shareDialog.shareUrl);
            clipboard.setPrimaryClip(clipData);
            ErrorHandler.showToast(activity, "复制成功！");
        }
    }
}
