/*
 * Confirmation screen after a withdrawal. It shows the account and amount from the intent extras,
 * and separate listener objects handle the title bar's back action and the commit button.
 */
package com.dorsatra.manager.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class GetMoneySuccessActivity extends BaseActivity {
  @BindView(R.id.titleBar)
  TitleBarView titleBar;
  @BindView(R.id.account_tv)
  TextView alipayName;
  @BindView(R.id.money_tv)
  TextView moneyText;
  @BindView(R.id.commit)
  StrokeColorText commitBtn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_get_money_success);
    ButterKnife.bind(this);

    titleBar.setTitle("提现详情");
    titleBar.setOnLeftClickListener(new SuccessCloseListener(this));

    // The empty-string prefix makes a missing extra display as "null" rather than pass null to
    // setText.
    alipayName.setText("" + getIntent().getStringExtra("alipay"));
    // A money extra of "50" shows as "￥50".
    moneyText.setText("￥" + getIntent().getStringExtra("money"));
    commitBtn.setOnClickListener(new SuccessBackListener(this));
  }

}
