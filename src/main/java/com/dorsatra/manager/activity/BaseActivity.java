/*
 * Base for the app's screens. Each instance is pushed onto ActivityStack in onCreate and removed
 * in onDestroy, and every resume and pause is reported to PageTracker.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.analytics.agent.PageTracker;
import com.dorsatra.manager.util.ActivityStack;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
	protected void showToast(String msg) {
		// Prefixing an empty string shows a null message as the text "null".
		Toast.makeText(getApplicationContext(), "" +msg, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().push(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}
	
	/**
	 * Lets listeners and callbacks that hold the activity get it as an Activity context.
	 */
	protected Activity getSelf(){
		return this;
	}
	@Override
	public void onResume(){
		super.onResume();
		PageTracker.onResume(this);
	}
	@Override
	public void onPause(){
		super.onPause();
		PageTracker.onPause(this);
	}
	
}
