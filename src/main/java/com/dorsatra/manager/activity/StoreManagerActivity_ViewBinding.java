/*
 * Binds the store-management screen's views from an inflated layout into a StoreManagerActivity
 * and attaches a click listener to each tappable row. The constructor looks up every required id
 * under the source view. It writes typed references into the activity's fields and keeps its own
 * untyped copies of the clickable views. unbind() undoes this exactly once: it nulls the
 * activity's fields, detaches each listener and drops the target. Calling unbind() a second time
 * throws.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

/**
 * Generic over T so any StoreManagerActivity subclass can be bound, since the fields it writes are
 * declared on StoreManagerActivity.
 */
public class StoreManagerActivity_ViewBinding<T extends StoreManagerActivity> implements Unbinder {
    protected T target;

    /**
     * Raw references to the views that received listeners, held here and not on the target so
     * unbind() can still reach them after it has nulled the target's fields.
     */
    private View avatarView;
    private View storeNameView;
    private View storeDescView;
    private View storeLevelView;
    private View vertifyView;
    private View unkonwView;
    private View storeQrcodeView;
    private View settingView;
    private View storeWechatView;
    /**
     * The setting_tv view has no field on the activity and is bound only for its click; this
     * reference exists solely so unbind() can detach that listener.
     */
    private View settingTv;

    /**
     * Every lookup is "required": ButterKnife's Utils throws if an id is absent under source or
     * the view is not of the requested class. The quoted description string is what appears in
     * that error, so a layout missing a view fails here rather than later with a null field.
     */
    public StoreManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'",ImageView.class);

        // Each clickable row follows the same four steps: find it once as a plain View, cast it to
        // RelativeLayout for the activity's field, keep the uncast View for unbind(), and attach a
        // listener. The listener is built from this binding and the target.
        View view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatarView' and method 'onClick'");
        target.avatarView = Utils.castView(view, R.id.avatar_view, "field 'avatarView'", RelativeLayout.class);
        avatarView = view;
        view.setOnClickListener(new StoreManagerAvatarClickListener(this, target));

        target.storeNameTv = Utils.findRequiredViewAsType(source, R.id.store_name_tv, "field 'storeNameTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.store_name_view, "field 'storeNameView' and method 'onClick'");
        target.storeNameView = Utils.castView(view, R.id.store_name_view, "field 'storeNameView'", RelativeLayout.class);
        storeNameView = view;
        view.setOnClickListener(new StoreManagerNameClickListener(this, target));

        target.storeDescTv = Utils.findRequiredViewAsType(source, R.id.store_desc_tv, "field 'storeDescTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_desc_view, "field 'storeDescView' and method 'onClick'");
        target.storeDescView = Utils.castView(view, R.id.store_desc_view, "field 'storeDescView'", RelativeLayout.class);
        storeDescView = view;
        view.setOnClickListener(new StoreManagerDescClickListener(this, target));

        target.storeLevelTv = Utils.findRequiredViewAsType(source, R.id.store_level_tv, "field 'storeLevelTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_level_view, "field 'storeLevelView' and method 'onClick'");
        target.storeLevelView = Utils.castView(view, R.id.store_level_view, "field 'storeLevelView'", RelativeLayout.class);
        storeLevelView = view;
        view.setOnClickListener(new StoreManagerLevelClickListener(this, target));

        target.vertifyTv = Utils.findRequiredViewAsType(source, R.id.vertify_tv, "field 'vertifyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vertify_view, "field 'vertifyView' and method 'onClick'");
        target.vertifyView = Utils.castView(view, R.id.vertify_view, "field 'vertifyView'", RelativeLayout.class);
        vertifyView = view;
        view.setOnClickListener(new StoreManagerVerifyClickListener(this, target));

        target.unkonwTv = Utils.findRequiredViewAsType(source, R.id.unkonw_tv, "field 'unkonwTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.unkonw_view, "field 'unkonwView' and method 'onClick'");
        target.unkonwView = Utils.castView(view, R.id.unkonw_view, "field 'unkonwView'", RelativeLayout.class);
        unkonwView = view;
        view.setOnClickListener(new StoreManagerInviteCodeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.store_qrcode_view, "field 'storeQrcodeView' and method 'onClick'");
        target.storeQrcodeView = Utils.castView(view, R.id.store_qrcode_view, "field 'storeQrcodeView'", RelativeLayout.class);
        storeQrcodeView = view;
        view.setOnClickListener(new StoreManagerQrcodeClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.setting_view, "field 'settingView' and method 'onClick'");
        target.settingView = Utils.castView(view, R.id.setting_view, "field 'settingView'", RelativeLayout.class);
        settingView = view;
        view.setOnClickListener(new StoreManagerFixStoreClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.store_wechat_view, "field 'storeWechatView' and method 'onClick'");
        target.storeWechatView = Utils.castView(view, R.id.store_wechat_view, "field 'storeWechatView'", RelativeLayout.class);
        storeWechatView = view;
        view.setOnClickListener(new StoreManagerWechatClickListener(this, target));

        target.storeWechatTv = Utils.findRequiredViewAsType(source, R.id.store_wechat_tv, "field 'storeWechatTv'", TextView.class);
        // storeInventedView is stored as a plain View with no cast and no listener, so any view
        // type with this id is accepted.
        target.storeInventedView = Utils.findRequiredView(source, R.id.store_invented_view, "field 'storeInventedView'");
        view = Utils.findRequiredView(source, R.id.setting_tv, "method 'onClick'");
        settingTv = view;
        view.setOnClickListener(new StoreManagerSettingsClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The null target doubles as the "already unbound" marker set at the end of this method,
        // which makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the activity's fields first means the activity no longer points at views from
        // the old layout.
        target.titleBar = null;
        target.avatarIv = null;
        target.avatarView = null;
        target.storeNameTv = null;
        target.storeNameView = null;
        target.storeDescTv = null;
        target.storeDescView = null;
        target.storeLevelTv = null;
        target.storeLevelView = null;
        target.vertifyTv = null;
        target.vertifyView = null;
        target.unkonwTv = null;
        target.unkonwView = null;
        target.storeQrcodeView = null;
        target.settingView = null;
        target.storeWechatView = null;
        target.storeWechatTv = null;
        target.storeInventedView = null;

        // Each listener was constructed with the target, so setting it to null breaks the
        // view-to-activity link before the raw references are dropped.
        avatarView.setOnClickListener(null);
        avatarView = null;
        storeNameView.setOnClickListener(null);
        storeNameView = null;
        storeDescView.setOnClickListener(null);
        storeDescView = null;
        storeLevelView.setOnClickListener(null);
        storeLevelView = null;
        vertifyView.setOnClickListener(null);
        vertifyView = null;
        unkonwView.setOnClickListener(null);
        unkonwView = null;
        storeQrcodeView.setOnClickListener(null);
        storeQrcodeView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        storeWechatView.setOnClickListener(null);
        storeWechatView = null;
        settingTv.setOnClickListener(null);
        settingTv = null;

        // Nulling target last is what marks this binding as spent for the check at the top of
        // unbind().
        this.target = null;
    }
}
