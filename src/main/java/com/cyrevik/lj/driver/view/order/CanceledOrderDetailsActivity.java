/*
 * Shows the details of one canceled order. initViews requests the order for the current driver
 * from DriverInfoManager and for the orderId intent extra. A successful result is stored in
 * orderDetails and written into the views by freshUI; a null or unsuccessful result ends in a
 * toast with the message. The phone icon dials the customer's mobile from the stored details, and
 * the window keeps the screen on while the page is visible.
 */
package com.cyrevik.lj.driver.view.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnOrderDetailCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.OrderDetailResult;
import com.cyrevik.lj.driver.pojo.OrderDetails;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CanceledOrderDetailsActivity extends LJBaseActivity {
	@InjectView(R.id.tv_order_status)
	public TextView tv_order_status;
	@InjectView(R.id.tv_maked_time)
	public TextView tv_maked_time;
	@InjectView(R.id.tv_start)
	public TextView tv_start;
	@InjectView(R.id.tv_end)
	public TextView tv_end;
	@InjectView(R.id.img_head)
	public ImageView img_head;
	@InjectView(R.id.img_phone)
	public ImageView img_phone;
	@InjectView(R.id.tv_name)
	public TextView tv_name;
	@InjectView(R.id.tv_cancel_time)
	public TextView tv_cancel_time;
	@InjectView(R.id.tv_order_code)
	public TextView tv_order_code;

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_canceled_order_details;
	}

	@Override
	protected void initViews() {

		img_phone.setOnClickListener(this);
		// If the intent has no orderId the value is -1, and the request is still sent with it.
		int orderId = getIntent().getIntExtra("orderId", -1);
		long driverId = DriverInfoManager.getInstance().getDriverInfo()
				.getDriverId();

		// Size suffix for the photo URL: if R.dimen.x180 is 180 pixels this gives "@180w_180h". It
		// is set before the request is sent, so freshUI finds it filled.
		IMG_SIZE = "@"
				+ getResources().getDimensionPixelSize(R.dimen.x180) + "w_"
				+ getResources().getDimensionPixelSize(R.dimen.x180) + "h";

		// The loading indicator shown here is hidden again in onFinish.
		showGlobalLoading();
		LgDrvRequest.getOrderDetail(getApplicationContext(), driverId, orderId,
				new OnOrderDetailCallback() {

					@Override
					public void onSuccess(OrderDetailResult orderDetailResult) {
						// A null result and a result whose flag is false both go through onFail,
						// so the user gets a toast either way; the null case passes -1 as its
						// code.
						if (orderDetailResult == null) {
							onFail(-1, "orderDetail is null");
							return;
						}
						if (orderDetailResult.isResult()) {
							orderDetails = orderDetailResult.getData();
							freshUI(orderDetails);
						} else {
							onFail(orderDetailResult.getCode(),
									orderDetailResult.getMessage());
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						super.onFail(statusCode, msg);
						showToast(msg);
					}

					@Override
					public void onFinish() {
						super.onFinish();
						stopGlobalLoading();
					}
				});

		// Keeps the screen on while this page is shown. onStop clears the flag and onRestart sets
		// it again.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	String IMG_SIZE = "";
	/**
	 * 刷新界面
	 */
	private void freshUI(OrderDetails orderDetails) {
		tv_order_status.setText("已取消");
		tv_maked_time.setText("接单时间：" + orderDetails.getApplyTime());
		tv_start.setText("起点：" + orderDetails.getStartPlace());
		tv_end.setText("终点：" + orderDetails.getEndPlace());
		tv_name.setText(orderDetails.getCustomerName());
		tv_cancel_time.setText("订单取消时间：" + orderDetails.getCancelTime());
		tv_order_code.setText("订单编号：" + orderDetails.getOrderCode());
		
		// The URL is the customer photo plus IMG_SIZE, loaded with the application's shared
		// display options.
		ImageLoader.getInstance().displayImage(orderDetails.getCustomerPhoto() + IMG_SIZE,
				img_head, CyrevikLJDriverApplication.options);
	}

	@Override
	public void onClick(View v) {
		// Until the details have loaded there is no number to call.
		if (orderDetails == null) {
			return;
		}
		switch (v.getId()) {
			// ACTION_CALL dials at once without showing the dialer first, which Android only
			// permits when the app holds the call-phone permission.
			case R.id.img_phone:
				// 调用系统拨打电话功能
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ orderDetails.getCustomerMobile()));
				startActivity(intent);
				break;

			default:
				break;
		}
	}
	/**
	 * Null until the detail request succeeds; onClick checks it before dialing.
	 */
	OrderDetails orderDetails;
	@Override
	protected void onRestart() {
		super.onRestart();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	@Override
	public void onStop() {
		super.onStop();

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public String getHeaderTitle() {
		return "订单详情";
	}
}
