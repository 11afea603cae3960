package com.dorsatra.manager.fragment;

import android.app.Activity;

import com.analytics.agent.PageTracker;

/**
 * Base for every fragment here; it keeps the host activity and reports each fragment's visibility
 * to PageTracker under its class name.
 */
public class BaseFragment extends androidx.fragment.app.Fragment {
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onResume() {
        // The class name passed here must match the one passed in onPause() so each start is paired
        // with its end.
        super.onResume();
        PageTracker.onResume(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.onPause(getClass().getName());
    }

}
