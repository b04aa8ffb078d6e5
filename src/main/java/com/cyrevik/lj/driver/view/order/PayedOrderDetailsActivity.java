/*
 * Shows a paid order and fetches it again whenever the page comes back to the front. onResume
 * closes any earlier hint dialog and calls getDetails, which requests the order for the current
 * driver and the orderId intent extra. On success the order is kept in payedOrderDetails, and
 * freshUI writes it into the views and the progress list. On failure, showHintDialog offers the
 * wireless settings or leaving the page. Taps on the phone icon and the bottom button are ignored
 * until payedOrderDetails is set; after that they dial the customer or open WriteFeelActivity.
 */
package com.cyrevik.lj.driver.view.order;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.WriteFeelActivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.adapter.OrderProgessAdapter;
import com.cyrevik.lj.driver.callback.OnOrderDetailCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.OrderDetailResult;
import com.cyrevik.lj.driver.pojo.OrderDetails;
import com.cyrevik.lj.driver.pojo.OrderProgessBean;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.libary.json.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayedOrderDetailsActivity extends LJBaseActivity {

	@InjectView(R.id.tv_order_status)
	public TextView tv_order_status;
	@InjectView(R.id.tv_wait_time)
	public TextView tv_wait_time;
	@InjectView(R.id.tv_wait_cost)
	public TextView tv_wait_cost;
	@InjectView(R.id.tv_distance)
	public TextView tv_distance;
	@InjectView(R.id.tv_price)
	public TextView tv_price;
	@InjectView(R.id.tv_name)
	public TextView tv_name;
	@InjectView(R.id.tv_order_code)
	public TextView tv_order_code;
	@InjectView(R.id.img_head)
	public ImageView img_head;
	@InjectView(R.id.img_phone)
	public ImageView img_phone;
	@InjectView(R.id.btn_bottom)
	public Button btn_bottom;
	@InjectView(R.id.lvOrderDetails)
	public ListView lvOrderDetails;
	@InjectView(R.id.tvCarNumber)
	public TextView tvCarNumber;
	@InjectView(R.id.v_line)
	public View vLine;

	/**
	 * 订单详情实体
	 */
	private OrderDetails payedOrderDetails;
	/**
	 * 友情提示框
	 */
	private HintDialog hintDialog;
	/**
	 * 订单流程
	 */
	List<OrderProgessBean> list = new ArrayList<>();

	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_payed_orderdetails;
	}

	@Override
	public String getHeaderTitle() {

		return "当前订单";
	}

	String IMG_SIZE = "";

	/**
	 * Only sets up listeners, the size suffix and the screen flag; the details themselves are
	 * requested from onResume.
	 */
	@Override
	protected void initViews() {

		btn_bottom.setOnClickListener(this);

		img_phone.setOnClickListener(this);

		IMG_SIZE = "@"
				+ getResources().getDimensionPixelSize(R.dimen.x180) + "w_"
				+ getResources().getDimensionPixelSize(R.dimen.x180) + "h";

		// 设置屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	/**
	 * Every call shows the loading indicator and sends a fresh request; the indicator is stopped
	 * in onFinish.
	 */
	public void getDetails() {

		showGlobalLoading();
		// The value is -1 when the intent has no orderId, and the request is sent with it anyway.
		int mOrderId = getIntent().getIntExtra("orderId", -1);
		long driverId = DriverInfoManager.getInstance().getDriverInfo()
				.getDriverId();
		LgDrvRequest.getOrderDetail(getApplicationContext(), driverId,
				mOrderId, new OnOrderDetailCallback() {

					@Override
					public void onSuccess(OrderDetailResult orderDetailResult) {
						// A null result and an unsuccessful one both go to onFail, which opens the
						// hint dialog; the null case uses -1 as its code.
						if (orderDetailResult == null) {
							onFail(-1, "orderDetail is null");
							return;
						}
						if (orderDetailResult.isResult()) {
							payedOrderDetails = orderDetailResult.getData();
							freshUI();
						} else {
							onFail(orderDetailResult.getCode(),
									orderDetailResult.getMessage());
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {

						// Each failure builds a new HintDialog and replaces the hintDialog
						// reference, so onResume only dismisses the latest one.
						showHintDialog();
						super.onFail(statusCode, msg);

					}

					@Override
					public void onFinish() {
						super.onFinish();
						stopGlobalLoading();
					}
				});
	}

	/**
	 * The dialog cannot be closed by back or by an outside tap, so the user must choose a button.
	 * The left button opens the wireless settings and leaves the dialog showing; the right one
	 * dismisses it and finishes the activity.
	 */
	private void showHintDialog() {
		hintDialog = new HintDialog(this, R.style.HintDialog);
		hintDialog.show();
		hintDialog.setLeftText("设置");
		hintDialog.setDialogHint("加载数据失败，请检查您的网络！");
		hintDialog.setRightText("取消");
		hintDialog.setCancelable(false);
		hintDialog.setCanceledOnTouchOutside(false);
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 无线设置界面
				Intent intent;
				// Above API level 10 the public wireless-settings action is used. Older systems
				// get an explicit component naming the settings app's WirelessSettings activity,
				// opened with the VIEW action.
				if (Build.VERSION.SDK_INT > 10) {
					intent = new Intent(
							android.provider.Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);

			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * 每次回到界面时重新加载订单详情
	 */

	@Override
	protected void onResume() {

		// Returning from the settings screen resumes this page, so a dialog left from a failed
		// load is closed before the retry.
		if (hintDialog != null) {
			hintDialog.dismiss();
		}
		getDetails();
		// onStop clears the keep-screen-on flag, so it is set again on each return.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();

		// 清除屏幕常亮
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 监听事件
	 */
	@Override
	public void onClick(View v) {
		// Until the details have loaded there is no number to call and no note to write.
		if (payedOrderDetails == null) {
			return;
		}
		switch (v.getId()) {
			case R.id.img_phone:
				// 调用系统拨打电话功能
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ payedOrderDetails.getCustomerMobile()));
				startActivity(intent);
				break;
			// Opens WriteFeelActivity with the order id only while getIsWriteFeel is 0; in any
			// other case the tap does nothing.
			case R.id.btn_bottom:
				if (payedOrderDetails.getIsWriteFeel() == 0) {
					intent = new Intent(this, WriteFeelActivity.class);
					intent.putExtra("orderId", payedOrderDetails.getOrderId());
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 刷新界面
	 */
	private void freshUI() {

		// Only status 5 and status 6 set a label; any other value leaves the status text
		// unchanged.
		if (payedOrderDetails.getOrderStatus() == 5) {
			tv_order_status.setText("待评价");
		} else if (payedOrderDetails.getOrderStatus() == 6) {
			tv_order_status.setText("已完成");
		}
		// A value of 0 means no note has been written yet: the button is labelled and the
		// llBottomView bar is shown. Any other value hides both.
		if (payedOrderDetails.getIsWriteFeel() == 0) {
			btn_bottom.setText("写心得");
			findViewById(R.id.llBottomView).setVisibility(View.VISIBLE);
		} else {
			btn_bottom.setVisibility(View.GONE);
			findViewById(R.id.llBottomView).setVisibility(View.GONE);
		}

		tv_wait_time.setText("等待时间：" + payedOrderDetails.getWaitTime() + "分钟");
		tv_wait_cost.setText("等待费用：" + payedOrderDetails.getWaitCost() + "元");

		tv_distance.setText("行驶公里数："
				+ payedOrderDetails.getDistanceKm() + "公里");

		tv_price.setText("订单金额：" + payedOrderDetails.getOrderPrice() + "元");

		tvCarNumber.setText(payedOrderDetails.getCustomerMobile());
		vLine.setVisibility(View.VISIBLE);

		// getDetails runs on every resume, so the steps are built only while the list is empty.
		// Without this guard each reload would append five more.
		if (list.size() <= 0) {
			getOrderStates(payedOrderDetails);
		}

		// A new adapter is set on each refresh, but it wraps the same list instance.
		OrderProgessAdapter adapter = new OrderProgessAdapter(this, list);
		lvOrderDetails.setAdapter(adapter);

		tv_name.setText(payedOrderDetails.getCustomerName());
		tv_order_code.setText("订单编号：" + payedOrderDetails.getOrderCode());
		ImageLoader.getInstance().displayImage(payedOrderDetails.getCustomerPhoto() + IMG_SIZE,
				img_head, CyrevikLJDriverApplication.options);
	}

	private void readJson(JSONObject json) {
		try {
			json.getBoolean("result");
			json.getString("message");
			String data = json.getString("data");
			Log.i("jsonlog", data);
			payedOrderDetails = JsonUtils.shareJsonUtils().parseJson2Obj(data,
					OrderDetails.class);
		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	/**
	 * Appends five steps in a fixed order: accepted, arrived, charging, ended and paid, each timed
	 * from the matching field of res. The arrived step also carries the start place, and the ended
	 * step carries the end place. list is not cleared here, so it must only be called on an empty
	 * list, as freshUI does.
	 */
	public void getOrderStates(OrderDetails res) {
		OrderProgessBean acceptBean = new OrderProgessBean();
		acceptBean.setTime(res.getApplyTime());
		acceptBean.setProgess(getResources().getString(R.string.order_state_accept));
		list.add(acceptBean);

		OrderProgessBean arriveBean = new OrderProgessBean();
		arriveBean.setTime(res.getArriveTime());
		arriveBean.setProgess(getResources().getString(R.string.order_state_arrive));
		arriveBean.setStartAddress(res.getStartPlace());
		list.add(arriveBean);

		OrderProgessBean chargingBean = new OrderProgessBean();

		chargingBean.setProgess(getResources().getString(R.string.order_state_charging));
		chargingBean.setTime(res.getStartTime());
		
		list.add(chargingBean);

		OrderProgessBean endBean = new OrderProgessBean();
		endBean.setProgess(getResources().getString(R.string.order_state_end));
		endBean.setEndAddress(res.getEndPlace());
		endBean.setTime(res.getEndTime());
		list.add(endBean);

		OrderProgessBean payBean = new OrderProgessBean();
		payBean.setProgess(getResources().getString(R.string.order_state_pay));
		payBean.setTime(res.getPayTime());
		list.add(payBean);

	}

}
