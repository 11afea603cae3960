/*
 * Withdrawal screen for one Store: it shows the withdrawable balance and the linked Alipay
 * account, and takes an amount. The Store comes through the static field that start() sets, so
 * start() must run before the activity is created; onCreate reads the field at once. A valid
 * amount starts a background refetch of the store, and its callback carries the withdrawal on. An
 * OK result from a child screen refetches the store to refresh the account. showVerifyDialog
 * builds one dialog lazily and reuses it.
 */
package com.dorsatra.manager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.DecimalInputFilter;
import com.dorsatra.manager.widget.TitleBarView;

public class GetMoneyActivity extends BaseActivity {
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.alipay_accout)
	TextView alipayAccoutTv;
	@BindView(R.id.arrow)
	ImageView arrow;
	@BindView(R.id.alipay_view)
	RelativeLayout alipayView;
	@BindView(R.id.et_get_money)
	EditText etGetMoney;
	@BindView(R.id.max_money_tv)
	TextView maxMoneyTv;
	@BindView(R.id.commit)
	TextView commitBtn;
	@BindView(R.id.clear)
	View clearView;
	@BindView(R.id.add_alipay_view)
	View addAlipayView;
	@BindView(R.id.titleBar)
	TitleBarView titleBar;

	/**
	 * Withdrawable limit, read from the store once in onCreate; the limit label and the balance
	 * check both use this copy.
	 */
	double activeMoney;
	/**
	 * Shared across instances; start() fills it and onDestroy clears it when the screen finishes.
	 */
	static Store store;
	String alipayAccount;
	Dialog verifyDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_money);
		ButterKnife.bind(this);

		activeMoney = store.getDouble("activeMoney");

		titleBar.setTitle("提现");
		titleBar.setOnLeftClickListener(new GetMoneyBackListener(this));
		titleBar.addRightIcon(R.drawable.icon_question,
				new GetMoneyHelpListener(this));

		// 检查是否已有提现账户
		alipayAccount = store.getString("alipayAccount");

		// With no account the commit button turns grey, the account label shows a placeholder and
		// the add-account view appears. Otherwise the add view is hidden and the button is orange.
		if (TextUtils.isEmpty(alipayAccount)) {
			commitBtn.setBackgroundColor(Color.parseColor("#666666"));
			alipayAccoutTv.setText("尚未填写");
			addAlipayView.setVisibility(View.VISIBLE);
		} else {
			addAlipayView.setVisibility(View.GONE);
			commitBtn.setBackgroundColor(Color.parseColor("#ff9600"));
			alipayAccoutTv.setText(alipayAccount);
		}

		InputFilter[] filters = { new DecimalInputFilter() };
		etGetMoney.setFilters(filters);
		etGetMoney.addTextChangedListener(new GetMoneyTextWatcher(this));
		// The double is concatenated as Java prints it: 12.5 shows "12.5" and 100 shows "100.0".
		maxMoneyTv.setText("本次最多可提现" + activeMoney + "元");
	}

	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.alipay_view:
			// 跳转绑定支付宝账号
			Intent intent = new Intent(GetMoneyActivity.this,
					AlipayAccountActivity.class);
			intent.putExtra("storeId", store.getObjectId());
			// Request code 500. onActivityResult does not check the request code, so any RESULT_OK
			// refetches the store.
			startActivityForResult(intent, 500);
			break;
		case R.id.commit:
			String money = etGetMoney.getText().toString();
			if (TextUtils.isEmpty(money)) {
				showToast("请填写提现金额");
				return;
			}
			// Parsing runs before the account and balance checks; text that is no number, such as
			// ".", counts as no amount.
			float amount;
			try {
				amount = Float.parseFloat(etGetMoney.getText().toString());
			} catch (NumberFormatException e) {
				showToast("请填写提现金额");
				return;
			}

			if (TextUtils.isEmpty(alipayAccount)) {
				showToast("请填写支付宝账号");
				return;
			}
			// The same text is compared as a double, and only a strictly larger amount is
			// rejected. With activeMoney 12.5, "12.50" passes and "12.51" is refused.
			if (Double.parseDouble(money) > activeMoney) {
				showToast("余额不足，请仔细查看");
				return;
			}

			// The callback gets both the parsed float and the raw text the user typed.
			store.fetchInBackground(new WithdrawCheckCallback(this, amount,
					money));
			break;
		case R.id.clear:
			etGetMoney.setText("");
			break;
		case R.id.add_alipay_view:
			AddAliAccoutActivity.start(this, store, "GetMoneyActivity");
			break;
		default:
			break;
		}
	}

	/**
	 * The context is cast to Activity, so a non-Activity context throws ClassCastException. The
	 * screen is started for a result with request code 100.
	 */
	public static void start(Context context, Store store) {
		GetMoneyActivity.store = store;
		((Activity) context).startActivityForResult(new Intent(context,
				GetMoneyActivity.class), 100);
	}

	/**
	 * The dialog and its close listener are created on the first call only. Each call replaces the
	 * label text and the confirm listener. The dialog is returned without being shown.
	 */
	Dialog showVerifyDialog(View.OnClickListener listener,
			String codeText) {
		if (verifyDialog == null) {
			verifyDialog = new Dialog(this, R.style.ForgetDialog);
			verifyDialog.setContentView(R.layout.dialog_supply_order);
			verifyDialog.findViewById(R.id.close).setOnClickListener(
					new DismissDialogListener(this));
		}
		((TextView) verifyDialog.findViewById(R.id.label)).setText(codeText);
		verifyDialog.findViewById(R.id.confirm).setOnClickListener(listener);
		return verifyDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference once the screen is finishing; a screen recreated after a
		// rotation still reads it.
		if (isFinishing()) store = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A refetch replaces the store's data in the background; the callback then updates the
		// account shown.
		if (resultCode == RESULT_OK) {
			store.fetchInBackground(new AlipayAccountCallback(this));
		}
	}

}
