package com.dorsatra.manager.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.c.a.b_2;

/**
 * Base for every fragment here; it keeps the host activity and reports each fragment's visibility
 * to b_2 under its class name.
 */
public class BaseFragment extends android.support.v4.b.x {
    protected Activity activity;

    @Override
    public void a(Activity activity) {
        super.a(activity);
        this.activity = activity;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        b_2.b(false);
    }

    @Override
    public void n() {
        // The class name passed here must match the one passed in o() so each start is paired with
        // its end.
        super.n();
        b_2.a(getClass().getName());
    }

    @Override
    public void o() {
        super.o();
        b_2.b(getClass().getName());
    }

}
