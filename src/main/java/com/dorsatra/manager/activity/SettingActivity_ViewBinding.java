/*
 * Binds a SettingActivity's title bar, switch and five clickable rows to its fields, and undoes
 * that binding in unbind. The constructor looks each view up by id in the source view and casts it
 * to the field's type. It gives each of the five rows its own click listener, built from this
 * binding and the target. Each clickable view is also kept in a private field so unbind can detach
 * its listener. After unbind the target reference is cleared, so the binding cannot be used again.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.SlideSwitch;
import com.dorsatra.manager.widget.TitleBarView;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    protected T target;
    /**
     * Set only in the constructor and cleared in unbind; they keep the clickable views reachable
     * after the target's own fields are nulled, so their listeners can still be removed.
     */
    private View msgLayoutView;
    private View goodEvalLayoutView;
    private View feedBackLayoutView;
    private View aboutUsLayoutView;
    private View logOutView;

    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
        target.slideSwitch = Utils.findRequiredViewAsType(source, R.id.slideSwitch, "field 'slideSwitch'", SlideSwitch.class);
        // The text names the field and method for the error ButterKnife raises when the id is
        // missing or the view has the wrong type; viewSource is reused for each row below.
        View viewSource = Utils.findRequiredView(source, R.id.msg_rl, "field 'msgLayout' and method 'onClick'");
        target.msgLayout = Utils.castView(viewSource, R.id.msg_rl, "field 'msgLayout'", RelativeLayout.class);
        msgLayoutView = viewSource;
        msgLayoutView.setOnClickListener(new SettingMessageClickListener(this, target));
        viewSource = Utils.findRequiredView(source, R.id.good_evaluation_rl, "field 'goodEvalLayout' and method 'onClick'");
        target.goodEvalLayout = Utils.castView(viewSource, R.id.good_evaluation_rl, "field 'goodEvalLayout'", RelativeLayout.class);
        goodEvalLayoutView = viewSource;
        goodEvalLayoutView.setOnClickListener(new SettingRateClickListener(this, target));
        viewSource = Utils.findRequiredView(source, R.id.feedback_rl, "field 'feedBackLayout' and method 'onClick'");
        target.feedBackLayout = Utils.castView(viewSource, R.id.feedback_rl, "field 'feedBackLayout'", RelativeLayout.class);
        feedBackLayoutView = viewSource;
        feedBackLayoutView.setOnClickListener(new SettingFeedbackClickListener(this, target));
        viewSource = Utils.findRequiredView(source, R.id.about_us_rl, "field 'aboutUsLayout' and method 'onClick'");
        target.aboutUsLayout = Utils.castView(viewSource, R.id.about_us_rl, "field 'aboutUsLayout'", RelativeLayout.class);
        aboutUsLayoutView = viewSource;
        aboutUsLayoutView.setOnClickListener(new SettingAboutUsClickListener(this, target));
        viewSource = Utils.findRequiredView(source, R.id.log_out_tv, "field 'logOutTv' and method 'onClick'");
        target.logOutTv = Utils.castView(viewSource, R.id.log_out_tv, "field 'logOutTv'", TextView.class);
        logOutView = viewSource;
        logOutView.setOnClickListener(new SettingLogoutClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.slideSwitch = null;
        target.msgLayout = null;
        target.goodEvalLayout = null;
        target.feedBackLayout = null;
        target.aboutUsLayout = null;
        target.logOutTv = null;

        // Each listener was built with the target, so removing it keeps a view that outlives the
        // screen from still holding the activity.
        msgLayoutView.setOnClickListener(null);
        msgLayoutView = null;
        goodEvalLayoutView.setOnClickListener(null);
        goodEvalLayoutView = null;
        feedBackLayoutView.setOnClickListener(null);
        feedBackLayoutView = null;
        aboutUsLayoutView.setOnClickListener(null);
        aboutUsLayoutView = null;
        logOutView.setOnClickListener(null);
        logOutView = null;

        this.target = null;
    }
}
