/*
 * Displays the user agreement read from the asset user_agreement.txt, under a titled bar whose
 * left button uses AgreementFinishClickListener.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

import java.io.IOException;
import java.io.InputStream;

public class UserAgreeMentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		((TextView) findViewById(R.id.text_agreement)).setText(readAsset("user_agreement.txt"));
		TitleBarView titleBarView = (TitleBarView) findViewById(R.id.title_bar);
		titleBarView.setTitle("用户协议");
		titleBarView.setOnLeftClickListener(new AgreementFinishClickListener(this));
	}

	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; if opening
	 * or reading throws IOException, the empty initial string is returned.
	 */
	private String readAsset(String fileName) {
		String string = "";
		try {
			InputStream in = getResources().getAssets().open(fileName);
			// get file length
			int length = in.available();
			byte[] buffer = new byte[length];
			// read file content
			in.read(buffer);
			string = new String(buffer, 0, buffer.length, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return string;
	}

}
