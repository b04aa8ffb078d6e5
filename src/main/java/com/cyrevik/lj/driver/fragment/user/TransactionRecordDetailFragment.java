/*
 * Shows one transaction record, which TransactionRecordDataFragment passes under the key
 * "transactionRecord". For types other than 0 it then asks the server for details and fills the
 * bank or earnings section. The record's money fills both price fields first, and the detail
 * answer may then replace the upper price. Type 1 records show the bank section and take their
 * state from txStatus; other types show the earnings section with a fixed success state.
 */
package com.cyrevik.lj.driver.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.OnTransactionDetailCallBack;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.BankInfo;
import com.cyrevik.lj.driver.pojo.Earning;
import com.cyrevik.lj.driver.pojo.TransactionRecordResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;

public class TransactionRecordDetailFragment extends LJBaseFragment {

	public TextView mTvPrice, mTvTotalPrice, mTvMsgPrice, mTvInsurancePrice,
			mTvOrderId, mTvTime, mTvTitle, mTvBank, mTvBankNum, mTvName,
			mTvOrderCode, mTvState;

	public ImageView mImgIcon;
	public View llBankInfo, llEarning;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_fragment_transaction_detail;
	}

	@Override
	protected void initViews(View view) {
		mTvPrice = (TextView) view.findViewById(R.id.tvPrice);
		mTvTotalPrice = (TextView) view.findViewById(R.id.tvTotalPrice);
		mTvOrderId = (TextView) view.findViewById(R.id.tvOrderId);
		mTvTime = (TextView) view.findViewById(R.id.tvOrderTime);
		mTvTitle = (TextView) view.findViewById(R.id.tvDetailTitle);
		mTvOrderCode = (TextView) view.findViewById(R.id.tvOrderCode);
		mTvState = (TextView) view.findViewById(R.id.tvState);
		mImgIcon = (ImageView) view.findViewById(R.id.imgIcon);

		llBankInfo = view.findViewById(R.id.llBankInfo);
		llEarning = view.findViewById(R.id.llEarning);
		mTvMsgPrice = (TextView) view.findViewById(R.id.tvMsgPrice);
		mTvInsurancePrice = (TextView) view
				.findViewById(R.id.tvInsurancePrice);
		mTvBank = (TextView) view.findViewById(R.id.tvBank);
		mTvBankNum = (TextView) view.findViewById(R.id.tvBankNum);
		mTvName = (TextView) view.findViewById(R.id.tvName);

		initData();

	}

	public void initData() {
		TransactionRecordResult.TransactionRecord transactionRecord = (TransactionRecordResult.TransactionRecord) getArguments()
				.getSerializable("transactionRecord");
		// Type 1 opens the bank section and every other type opens the earnings section; type 0
		// closes both again further down.
		if (transactionRecord.getType() == 1) {
			llBankInfo.setVisibility(View.VISIBLE);
		} else {
			llEarning.setVisibility(View.VISIBLE);
		}
		if (transactionRecord != null) {
			mTvPrice.setText(String.valueOf(transactionRecord.getMoney()));
			mTvTotalPrice.setText(String.valueOf(transactionRecord.getMoney()));
			mTvOrderId.setText(String.valueOf(transactionRecord.getOrderId()));
			mTvOrderCode.setText(transactionRecord.getOrderCode());
			mTvTime.setText(transactionRecord.getCreatedTime());
			mTvTitle.setText(transactionRecord.getTypeDisplay());
			// The success text and icon are the default, and only type 1 overrides them. A
			// txStatus other than 0, 1 or 2 keeps the default.
			mTvState.setText("交易成功");
			mImgIcon.setBackgroundResource(R.drawable.ic_record_success);
			switch (transactionRecord.getType()) {
			case 0:
				mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_er_deposit, 0, 0, 0);
				break;
			case 1:
				mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_er_withdraw, 0, 0, 0);
				if (transactionRecord.getTxStatus() == 2) {
					mImgIcon.setBackgroundResource(R.drawable.ic_record_fail);
					mTvState.setText(transactionRecord.getTxRefuseReason());
				} else if (transactionRecord.getTxStatus() == 1) {
					mImgIcon.setBackgroundResource(R.drawable.ic_record_success);
					mTvState.setText("提现成功");
				} else if (transactionRecord.getTxStatus() == 0) {
					mImgIcon.setBackgroundResource(R.drawable.ic_record_audit);
					mTvState.setText("审核中");
				}
				break;
			case 2:
				mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_er_earning, 0, 0, 0);
				break;
			case 3:
				mTvTitle.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_er_earning, 0, 0, 0);
				break;
			}

		}

		// Type 0 has no detail sections, so no request is made.
		if (transactionRecord.getType() == 0) {
			llBankInfo.setVisibility(View.GONE);
			llEarning.setVisibility(View.GONE);
		} else {
			// 获取详情
			showGlobalLoading();
			LgDrvRequest.requestTransactionRecordDetail(
					getApplicationContext(), transactionRecord.getId(),
					transactionRecord.getType(),
					new OnTransactionDetailCallBack() {
						@Override
						public void onSuccess(Object obj) {
							// The callback hands back a plain Object. An Earning fills the agent
							// amount and insurance; a BankInfo fills the bank name, the account
							// and the stored driver's name. Either one replaces mTvPrice, while
							// mTvTotalPrice keeps the record's money. Any other type, or null,
							// leaves the screen as it is.
							if (obj != null) {

								if (obj instanceof Earning) {
									Earning earning = (Earning) obj;
									mTvMsgPrice.setText(""
											+ earning.getAgentAmount());
									mTvInsurancePrice.setText(""
											+ earning.getInsurance());
									mTvPrice.setText(String.valueOf(earning
											.getPrice()));
								} else if (obj instanceof BankInfo) {
									BankInfo bankInfo = (BankInfo) obj;
									mTvBank.setText(bankInfo.getBankName());
									mTvBankNum
											.setText(bankInfo.getBankAccount());
									mTvName.setText(DriverInfoManager
											.getInstance().getDriverInfo()
											.getName());

									mTvPrice.setText(String.valueOf(bankInfo.getPrice()));
								}

							}
						}

						@Override
						public void onFail(int errorCode, String errorMessage) {
							super.onFail(errorCode, errorMessage);
							showToast(errorMessage);
						}

						@Override
						public void onFinish() {
							super.onFinish();
							// The loading shown before the request is stopped here, after success
							// or failure.
							stopGlobalLoading();
						}
					});

		}
	}

	@Override
	public String getHeaderTitle() {
		return "交易详情";
	}
}
