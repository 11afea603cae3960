/*
 * Records the feedback type picked in the radio group on the activity as "1", "2" or "3" and
 * clears the text field; the last two types also get their own prompt hint.
 */
package com.dorsatra.manager.activity;

import android.widget.RadioGroup;

import com.dorsatra.manager.R;

class OpinionTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final OpinionActivity activity;

    OpinionTypeChangeListener(OpinionActivity opinionActivity) {
        this.activity = opinionActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Any other id leaves the type and the text unchanged.
            default:
                return;
            // The hint is not reset here, so a hint from an earlier pick stays.
            case R.id.opinion_type_return:
                this.activity.selectedType = "1";
                activity.contactEdit.setText("");
                return;
            case R.id.opinion_type_bug:
                this.activity.selectedType = "2";
                activity.contactEdit.setText("");
                activity.contactEdit.setHint("使用场景:");
                return;
            case R.id.opinion_type_wrong:
                this.activity.selectedType = "3";
                activity.contactEdit.setText("");
                activity.contactEdit.setHint("国药准字:\n药品名称:\n生产厂家:");
                return;

        }
    }
}
