/*
 * Shows a finished order's start place, end place, distance and price, and sends the report for
 * it. Opened with "orderTypeFlag" equal to "orderType", it fetches the details from the server by
 * orderId. Otherwise it fills the fields from intent extras and uses the current location address
 * as the end. The report button posts reportOrder, and a non-null result returns to MainActivity.
 * Back is swallowed.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnOrderDetailCallback;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.OrderDetailResult;
import com.cyrevik.lj.driver.pojo.OrderDetails;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.widget.GeneralToolBar;

import java.text.DecimalFormat;

public class ReportOrderActivity extends LJBaseActivity implements RequestCallback{

	@InjectView(R.id.tv_start_detail)
    public TextView tv_start_detail;
    @InjectView(R.id.tv_end_detail)
    public TextView tv_end_detail;
    @InjectView(R.id.tv_km)
    public TextView tv_km;
    @InjectView(R.id.tv_money)
    public TextView tv_money;
    @InjectView(R.id.btn_report)
    public Button btn_report;
    
    public GeneralToolBar mToolBar;
    
    public TextView btn_back;
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_report_order;
	}

	@Override
	protected void initViews() {
		
		btn_back = getToolBar().getLeftBtn();
		// Hidden by default; only the server-detail path shows it.
		btn_back.setVisibility(View.GONE);

		final LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		
		String orderTypeFlag = getIntent().getStringExtra("orderTypeFlag");
		
		// Only the exact value "orderType" takes the server path; any other value or no extra uses
		// the intent extras.
		if (orderTypeFlag != null && !orderTypeFlag.equals("") && orderTypeFlag.equals("orderType")) {
			btn_back.setVisibility(View.VISIBLE);
			
			int orderID=getIntent().getIntExtra("orderId", 0);
			// 0 is the default when the orderId extra is missing. Returning here also skips wiring
			// the report button below.
			if (orderID==0) {
				showToast("获取订单失败");
				return;
			}
			requestOrederDetail(orderID);
		}else{
			tv_start_detail.setText(getIntent().getStringExtra("startPlace"));
			// The distance extra is shown as-is, e.g. 12.5 becomes "12.5".
			tv_km.setText(String.valueOf(getIntent().getDoubleExtra("distance", 0)));
			tv_end_detail.setText(locationManager.getLocAddress());
			// The price extra gets a yuan sign, e.g. 23.0 becomes "￥23.0".
			tv_money.setText("￥" + getIntent().getDoubleExtra("price", 0));
		}
		btn_report.setOnClickListener(this);
	}
	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_report_order);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean ret = true;  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        } else {  
            ret = false;  
        } 
        return ret;
    }
	
	private void requestOrederDetail(int orderID) {
		  DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
		  // With no driver info, no request is sent and no loading indicator is shown.
		  if (driverInfo != null) {
		      long driverId = driverInfo.getDriverId();
		      this.showGlobalLoading();
		      LgDrvRequest.getOrderDetail(getApplicationContext(), driverId, orderID, new OnOrderDetailCallback() {
	
				@Override
				public void onSuccess(OrderDetailResult orderDetailResult) {
					if (null != orderDetailResult && null != orderDetailResult.getData()) {
						OrderDetails orderDetail=orderDetailResult.getData();
						// "#.0" keeps one decimal and no forced integer digit, e.g. 23.46 becomes
						// "23.5" and 0.5 becomes ".5".
						DecimalFormat df = new DecimalFormat("#.0");
						String price = df.format(Double.valueOf(orderDetail.getOrderPrice()));
						
						tv_start_detail.setText(orderDetail.getStartPlace());
						tv_km.setText(orderDetail.getDistanceKm());
						tv_end_detail.setText(orderDetail.getEndPlace());
						tv_money.setText("￥" + price);
					}else{
						// A null result or null data goes through the same failure path, with a
						// toast of "orderDetailResult is null".
						this.onFail(-1, "orderDetailResult is null");
					}
				}
				@Override
				public void onFail(int statuCode, String msg) {
					  super.onFail(statuCode, msg);
					  showToast(msg);
				}
		
				@Override
				public void onFinish() {
					// Hides the loading indicator shown before the request.
					stopGlobalLoading();
				}

		      });
		
		  }
	  }
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_report:
			showGlobalLoading();
			// orderId falls back to -1 when the extra is absent; this activity receives the reply
			// through onSuccess, onFailure and onFinish.
			LgDrvRequest.reportOrder(this, getIntent().getIntExtra("orderId", -1),this);
			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(Object o) {
		stopGlobalLoading();
		// A null result counts as a failed report and the screen stays open.
		if (o == null) {
			showToast("报单失败");
		}else{
			showToast("报单成功");
			Intent intent = new Intent(ReportOrderActivity.this, MainActivity.class);
			startActivity(intent);
		}
	}
	@Override
	public void onFailure(String msg) {
		showToast(msg);
	}
	@Override
	public void onFinish() {
		stopGlobalLoading();
	}
}
