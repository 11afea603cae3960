/*
 * Shares a titled link with text and an image to QQ, QZone, Sina Weibo, WeChat or WeChat Moments
 * through ShareSDK, and reports the outcome with toasts. Callers set the content with the setters,
 * then call share, which copies the stored fields into the chosen platform's ShareParams and
 * registers this object as the listener. A remote image URL takes precedence. An empty one makes
 * setImageUrl save the app logo to a file and share that file instead.
 */
package com.dorsatra.manager.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorsatra.manager.R;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareHelper implements PlatformActionListener {

    private String title;
    private String titleUrl;
    private String text;
    /**
     * Left empty when a local image is in use; share treats an empty value as the cue to fall back
     * to imagePath.
     */
    private String imageUrl;
    private String url;
    private String siteUrl;
    /**
     * Filled from the app name on each share call.
     */
    private String site;
    /**
     * Set only when setImageUrl gets an empty value; a later non-empty URL leaves it in place but
     * takes precedence.
     */
    private String imagePath;
    private Context context;

    /**
     * The context is also used for toasts, resources and the saved logo file.
     */
    public ShareHelper(Context context) {
        this.context = context;
        ShareSDK.initSDK(context);
    }

    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            String imagePath = ImageHelper.saveShareImage(context, R.drawable.logo);
            // If the logo cannot be saved, both image fields keep their earlier values.
            if(imagePath != null){
                this.imagePath = imagePath;
                this.imageUrl = "";
            }
        } else {
            this.imageUrl = imageUrl;
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // One link serves as the page, site and title link for every platform.
        siteUrl = url;
        titleUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Listener callbacks from ShareSDK each show a toast; errors are also logged under the "dev"
     * tag.
     */
    @Override public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        ErrorHandler.showToast(context, "分享成功!");
    }

    @Override public void onError(Platform platform, int action, Throwable throwable) {
        Logger.logWithTag("dev",throwable.getMessage() + "。。。");
        ErrorHandler.showToast(context, "出现错误,请重试!");
    }

    @Override public void onCancel(Platform platform, int action) {
        ErrorHandler.showToast(context, "取消分享!");
    }

    /**
     * Call after the setters; any field never set is passed as null.
     */
    public void share(SharePlatform sharePlatform) {
        ShareSDK.initSDK(context);
        site = context.getString(R.string.app_name);
        if (sharePlatform.equals(SharePlatform.QQ)) {
            QQ.ShareParams shareParams = new QQ.ShareParams();
            shareParams.setTitle(title);
            shareParams.setTitleUrl(titleUrl);
            shareParams.setText(text);
            // Image choice: a non-empty imageUrl wins, otherwise a saved imagePath, otherwise no
            // image is sent. The same rule repeats in each branch.
            if (TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imagePath)) {
                    shareParams.setImagePath(imagePath);
                }
            } else {
                shareParams.setImageUrl(imageUrl);
            }
            shareParams.setSite(site);
            shareParams.setSiteUrl(siteUrl);

            // QQ gets no page url; the title link carries it.
            Platform qq = ShareSDK.getPlatform(QQ.NAME);
            qq.setPlatformActionListener(this);
            qq.share(shareParams);
        } else if (sharePlatform.equals(SharePlatform.QZONE)) {
            QZone.ShareParams shareParams = new QZone.ShareParams();
            shareParams.setTitle(title);
            shareParams.setTitleUrl(titleUrl);
            shareParams.setText(text);
            if (TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imagePath)) {
                    shareParams.setImagePath(imagePath);
                }
            } else {
                shareParams.setImageUrl(imageUrl);
            }
            shareParams.setSite(site);
            shareParams.setSiteUrl(siteUrl);
            shareParams.setUrl(url);

            Platform qzone = ShareSDK.getPlatform(QZone.NAME);
            qzone.setPlatformActionListener(this);
            qzone.share(shareParams);
        } else if (sharePlatform.equals(SharePlatform.SINA)) {
            // Weibo gets no site name.
            SinaWeibo.ShareParams shareParams = new SinaWeibo.ShareParams();
            shareParams.setTitle(title);
            shareParams.setTitleUrl(titleUrl);
            shareParams.setText(text);
            if (TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imagePath)) {
                    shareParams.setImagePath(imagePath);
                }
            } else {
                shareParams.setImageUrl(imageUrl);
            }
            shareParams.setSiteUrl(siteUrl);
            shareParams.setUrl(url);

            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            weibo.setPlatformActionListener(this);
            weibo.share(shareParams);
        } else if (sharePlatform.equals(SharePlatform.WECHAT)) {
            Wechat.ShareParams shareParams = new Wechat.ShareParams();
            shareParams.setTitle(title);
            shareParams.setTitleUrl(titleUrl);
            shareParams.setText(text);
            if (TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imagePath)) {
                    shareParams.setImagePath(imagePath);
                }
            } else {
                shareParams.setImageUrl(imageUrl);
            }
            shareParams.setSite(site);
            shareParams.setSiteUrl(siteUrl);
            shareParams.setUrl(url);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);

            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            wechat.setPlatformActionListener(this);
            // When WeChat is not installed, only a toast is shown and no listener callback fires.
            if (wechat.isClientValid()) {
                wechat.share(shareParams);
            } else {
                ErrorHandler.showToast(context, "请安装微信客户端");
            }
        } else if (sharePlatform.equals(SharePlatform.MONMENT)) {
            Wechat.ShareParams shareParams = new Wechat.ShareParams();
            shareParams.setTitle(title);
            shareParams.setTitleUrl(titleUrl);
            shareParams.setText(text);
            if (TextUtils.isEmpty(imageUrl)) {
                if (!TextUtils.isEmpty(imagePath)) {
                    shareParams.setImagePath(imagePath);
                }
            } else {
                shareParams.setImageUrl(imageUrl);
            }
            shareParams.setSite(site);
            shareParams.setSiteUrl(siteUrl);
            shareParams.setUrl(url);
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            // Moments reuses Wechat.ShareParams but is sent through the WechatMoments platform,
            // with the same install check.
            Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            wechatMoments.setPlatformActionListener(this);
            if (wechatMoments.isClientValid()) {
                wechatMoments.share(shareParams);
            } else {
                ErrorHandler.showToast(context,"请安装微信客户端!");
            }
        }
    }
}
