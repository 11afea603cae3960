/*
 * Shows the activity_test layout and nothing else, extending AppCompatActivity directly instead of
 * BaseActivity.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;

import com.dorsatra.manager.R;

public class TestActivity extends androidx.appcompat.app.AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
	}
}
