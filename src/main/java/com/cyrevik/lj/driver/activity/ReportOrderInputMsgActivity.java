/*
 * Collects a customer name and phone number, asks the server to start a reported order, and opens
 * the pricing screen for the returned order. A click on btn_report checks that both fields are
 * filled and that LocationManager has a current address, and only then calls
 * requestReportOrderStart. That method's callback hides the global loading and forwards the order
 * ids.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.ReportOrderStartCallBack;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.ReportOrderStart;
import com.cyrevik.lj.driver.request.LgDrvRequest;

public class ReportOrderInputMsgActivity extends LJBaseActivity{
	@InjectView(R.id.ed_name)
	EditText ed_name;
	@InjectView(R.id.ed_phone)
	EditText ed_phone;
	@InjectView(R.id.btn_report)
	Button btn_report;

	/**
	 * Filled from the input fields on each report click without trimming, so text made only of
	 * spaces passes the empty checks.
	 */
	private String customerName;
	private String 	customerMobile;//顾客手机

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_report_order_input_msg;
	}
	@Override
	protected void initViews() {
		btn_report.setOnClickListener(this);
	}


	@Override
	public boolean isShowToolBar() {
		return true;
	}
	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_report_order);
	}
	@Override
	protected void onResume(){
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_report:
				customerName=ed_name.getText().toString();
				customerMobile=ed_phone.getText().toString();
				if(customerName.length()==0){
					showToast("名称不能为空");
				}else if(customerMobile.length()==0){
					showToast("手机号码不能为空");
				}else{
					// Loading starts before the location check. The no-address branch stops it at
					// once, and the request path leaves it to the callback.
					showGlobalLoading();
					LocationManager locationManager=LocationManager.getInstance(getApplicationContext());
					String startPlace=locationManager.getLocAddress();
					if(startPlace==null || startPlace.equals("")){
						stopGlobalLoading();
						showToast("定位失败,请重试");
					}else {
						requestReportOrderStart(customerName,customerMobile);
					}
				}
				break;
			default:
				break;
		}

	}

	private void requestReportOrderStart(String customerName,String customerMobile) {
		LgDrvRequest.reportOrderStart(this, customerName, customerMobile, new ReportOrderStartCallBack() {
			@Override
			public void onSuccess(ReportOrderStart response) {
				if(response==null){
					showToast("计价失败,请重试.");
				}else{
					//去往下个界面
					Intent intent =new Intent();
					intent.setClass(ReportOrderInputMsgActivity.this, ReportOrderGetPriceActivity.class);
					// The address is read again here rather than reusing the one checked on click,
					// so the next screen gets whatever LocationManager holds when the reply
					// arrives. This activity stays on the back stack.
					intent.putExtra("orderId",response.getData().getOrderId());
					intent.putExtra("orderCode",response.getData().getOrderCode());
					intent.putExtra("startPlace", LocationManager.getInstance(getApplicationContext()).getLocAddress());//出发地址
					startActivity(intent);
				}
			}
			@Override
			public void onFail(int statusCode, String msg) {

				showToast(msg);
				stopGlobalLoading();
			}
			@Override
			public void onFinish() {
				stopGlobalLoading();
			}
		});
	}
}
