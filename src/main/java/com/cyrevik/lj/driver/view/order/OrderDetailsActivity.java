/*
 * Shows one driver order fetched from the server and moves it forward one status step per tap of
 * the bottom button. getDetails loads the order into mOrderDetail on each onResume, and onClick
 * picks the step from the stored status: 1 arrive at start, 2 start charging, 3 arrive at
 * destination, 4 confirm payment, 5 or 6 write a note. Each step's success callback writes the
 * server's new times and status into mOrderDetail before calling refreshUI, which reads them back,
 * so that order must hold. Starting to charge shortens the location interval and starts
 * RunningOrderService. Arrival stops the service and reads the distance from preferences named
 * after the order id.
 */
package com.cyrevik.lj.driver.view.order;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.ReportOrderActivity;
import com.cyrevik.lj.driver.activity.WriteFeelActivity;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.OnOrderDetailCallback;
import com.cyrevik.lj.driver.callback.OnStartChargeCallback;
import com.cyrevik.lj.driver.callback.OnStartPlaceCallBack;
import com.cyrevik.lj.driver.callback.PostCallback;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.ArriveEndResultBase;
import com.cyrevik.lj.driver.pojo.ChainageBean;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.OrderDetailResult;
import com.cyrevik.lj.driver.pojo.OrderDetails;
import com.cyrevik.lj.driver.pojo.PaySuccessResultBase;
import com.cyrevik.lj.driver.pojo.StartPlaceResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.service.RunningOrderService;
import com.cyrevik.lj.driver.utils.ToolUtils;
import com.cyrevik.lj.driver.view.map.InputAddressActivity;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 
 * 当前订单
 * 
 * 显示当前订单详情，并按订单状态推进订单流程
 * 
 */
public class OrderDetailsActivity extends LJBaseActivity {

	@InjectView(R.id.imgUserLogo)
	public ImageView imgUserLogo;

	@InjectView(R.id.tv_name)
	public TextView tv_name;

	@InjectView(R.id.img_phone)
	public ImageView img_phone;

	@InjectView(R.id.img_route_plan)
	public ImageView img_route_plan;

	@InjectView(R.id.btn_bottom)
	public Button btn_bottom;

	@InjectView(R.id.layout_acp)
	public RelativeLayout layout_acp;

	//应用时间
	@InjectView(R.id.tv_acp_order_time)
	public TextView tv_acp_order_time;

	@InjectView(R.id.layout_start)
	public RelativeLayout layout_start;

	@InjectView(R.id.tv_start_time)
	public TextView tv_start_time;

	@InjectView(R.id.tv_start_details)
	public TextView tv_start_details;

	@InjectView(R.id.layout_cost)
	public RelativeLayout layout_cost;

	//开始计费的时间
	@InjectView(R.id.tv_cost_order_time)
	public TextView tv_cost_order_time;

	@InjectView(R.id.layout_end)
	public RelativeLayout layout_end;

	@InjectView(R.id.tv_end_time)
	public TextView tv_end_time;

	@InjectView(R.id.tv_end_details)
	public TextView tv_end_details;

	//订单钱数
	@InjectView(R.id.tv_money_value)
	public TextView tv_money;

	//行驶距离
	@InjectView(R.id.tv_distance_value)
	public TextView tv_distance;

	@InjectView(R.id.layout_payed)
	public RelativeLayout layout_payed;

	@InjectView(R.id.tv_payed_order)
	public TextView tv_payed_order;

	//支付订单的时间
	@InjectView(R.id.tv_payed_order_time)
	public TextView tv_payed_order_time;
	
	
	@InjectView(R.id.tv_test)
	public TextView tvTest;

	/**
	 * Null until the first successful getDetails. The step methods and refreshUI all read or write
	 * it, so they run only after the load; onClick checks for this.
	 */
	public OrderDetails mOrderDetail;
	/** toolbar右侧按钮 **/
	public TextView btn_right;
	/** 用于定位的对象 **/
	public LocationManager mLocationManager = null;
	/** 该车当前订单Id **/
	public int mOrderId = -1;
	/** 当前订单类型 **/
	public int mOrderType;
	/** 加载图片的显示选项 **/
	public DisplayImageOptions mDisplayImageOptions;
	/** 订单状态的记录 **/
	private static int ORDER_STATUS = -1;
	/** 总记录路程 **/
	private String totalDistance = "0";
	private boolean isCycle = true;
	private ArrayList<ChainageBean> mList = new ArrayList<ChainageBean>();
	/** GPS未打开的Dialog **/
	private HintDialog gpsHintDialog;
	/** 网络未连接的Dialog **/
	private HintDialog hintDialog;
	/**
	 * Shut down with shutdownNow and set back to null in doDriverArrive when it is non-null.
	 */
	private ScheduledExecutorService service;
	private ScheduledExecutorService service2;
	private Long mRequestTime;
	
	/** 定位扫描时间 **/
	private int DEFAULT_SCAN_SPAN = 10000;
	
	/** 开始计费时的定位扫描时间 **/
	private int DEFAULT_SCAN_SPAN_START = 2000;

	/**
	 * The options show R.drawable.icon while loading, for an empty URI and on failure, cache in
	 * memory and on disk, and draw the bitmap with a 180-pixel corner radius.
	 */
	public OrderDetailsActivity() {
		// 初始化图片显示选项
		mDisplayImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon) // resource or drawable
				.showImageForEmptyUri(R.drawable.icon) // resource or drawable
				.showImageOnFail(R.drawable.icon) // resource or drawable
				.cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(180)).build();
	}

	/**
	 * 功能：设置当前流程的布局 参数：无 返回值：Activity的布局Id
	 */
	@Override
	protected int getContainerView() {
		return R.layout.activity_orderdetails;
	}

	/**
	 * 功能：设置toolbar中的字段 参数：无 返回值：toolbar的字段信息
	 */
	@Override
	public String getHeaderTitle() {
		return "当前订单";
	}

	/**
	 * 功能：初始化所有组件和服务 参数：无 返回值：无
	 */
	@Override
	protected void initViews() {
		// doDriverArrive and requetArrive read the current address from this instance; the charge
		// and arrival steps change its polling interval through getInstance.
		mLocationManager = LocationManager.getInstance(getApplicationContext());

		// The toolbar's right button is hidden here, and hidden again when charging starts.
		btn_right = getToolBar().getRightBtn();
		btn_right.setVisibility(View.GONE);

		// The activity is the listener for all three views, and onClick tells them apart by id.
		btn_bottom.setOnClickListener(this);

		img_phone.setOnClickListener(this);

		img_route_plan.setOnClickListener(this);

		// 设置屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 在当前的activity中注册eventBus
		ManagedEventBus.getInstance().register(this);
	}

	/**
	 * 功能：Activity激活时，检测GPS并重新加载订单详情 参数：无 返回值：无
	 */
	@Override
	protected void onResume() {
		// The GPS check runs on every resume. A driver coming back from the location settings
		// finds the dialog closed if GPS is now on, or gets a new dialog if it is still off.
		if (!ToolUtils.isGpsEnable(this)) {
			showGPSDialog();
		} else {
			if (gpsHintDialog != null) {
				gpsHintDialog.dismiss();
			}
		}

		// A network dialog left from an earlier failed load is closed before the retry below. The
		// retry opens a new one if it fails again.
		if (hintDialog != null) {
			hintDialog.dismiss();
		}
		// The order is reloaded on each resume, so the screen matches the server whenever the
		// activity returns, for example from a settings screen opened by a dialog.
		getDetails();
		// onStop clears the keep-screen-on flag, so it is set again on each return.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}

	/**
	 * 功能：请求订单详细表，如果失败，那么就会显示一个网络不可用的dialog 参数：无 返回值：无
	 */
	public void getDetails() {
		// The order id is read from the launching intent on every call. Without the extra it is
		// -1, and that value is still sent in the request.
		mOrderId = getIntent().getIntExtra("orderId", -1);
		DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
		// With no driver info, nothing is requested and no loading indicator appears.
		if (driverInfo != null) {
			long driverId = driverInfo.getDriverId();
			showGlobalLoading();
			LgDrvRequest.getOrderDetail(getApplicationContext(), driverId, mOrderId, new OnOrderDetailCallback() {

				@Override
				public void onSuccess(OrderDetailResult orderDetailResult) {
					// A null result or null data goes to onFail, which shows the network dialog
					// exactly as a transport failure does.
					if (orderDetailResult != null && orderDetailResult.getData() != null) {
						mOrderDetail = orderDetailResult.getData();
						// ORDER_STATUS is static, so every instance of this activity shares the
						// value written here.
						ORDER_STATUS = mOrderDetail.getOrderStatus();

						tv_name.setText(mOrderDetail.getCustomerName());// 设置顾客姓名
						
						tv_money.setText(mOrderDetail.getOrderPrice());// 设置订单钱数
						
						tv_distance.setText(mOrderDetail.getDistanceKm());// 设置行驶距离
						
						// The customer photo URL is built with a 180 by 180 size;
						// mDisplayImageOptions supplies the placeholders and the corner rounding.
						ImageLoader.getInstance().displayImage(
								Utils.createPriUrl(mOrderDetail.getCustomerPhoto(), 180, 180), imgUserLogo,
								mDisplayImageOptions); // 加载顾客头像
						
						if (mOrderDetail != null) {
							// The label names the next step for the loaded status. Status 6 and
							// unknown values leave the button text as it was.
							switch (ORDER_STATUS) {
							case 1:// 已接收未出发
								btn_bottom.setText("到达出发地点");
								break;
							case 2:// 已出发未到达
								btn_bottom.setText("开始计费");
								break;
							case 3:// 正在服务
								btn_bottom.setText("到达目的地");
								break;
							case 4:// 已经到达目的地
								btn_bottom.setText("确定用户付款");
								break;
							case 5:// 用户已付款，并未写心得
								btn_bottom.setText("写心得");
								break;
							default:
								break;
							}
							// Called after the label is set, so the timeline sections and the
							// button reflect the same status.
							refreshUI(mOrderDetail.getOrderStatus());
						}
					} else {
						onFail(-1, "orderDetailResult is null");
					}
				}

				@Override
				public void onFail(int statusCode, String msg) {
					// Besides the superclass handling, the driver is offered the wireless settings
					// or closing the screen.
					super.onFail(statusCode, msg);
					// 网络原因、服务器停机、服务器故障
					showHintDialog();
				}

				@Override
				public void onFinish() {
					stopGlobalLoading();
				}

			});

		}
	}

	/**
	 * 功能：显示一个网络异常的提示Dialog 参数：无 返回值：无
	 */
	private void showHintDialog() {
		hintDialog = new HintDialog(OrderDetailsActivity.this, R.style.HintDialog);
		hintDialog.show();
		hintDialog.setLeftText("设置");
		hintDialog.setDialogHint("加载数据失败，请检查您的网络！");
		hintDialog.setRightText("取消");
		// Back and outside taps can't dismiss it, so one of the two buttons must be chosen. Cancel
		// also finishes the activity.
		hintDialog.setCancelable(false);
		hintDialog.setCanceledOnTouchOutside(false);
		// Dialog监听事件
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Above API 10 the public wireless-settings action is used. Older systems get an
				// explicit component of the settings app with the VIEW action.
				Intent intent;
				// 根据系统版本进入无线网络设置
				if (Build.VERSION.SDK_INT > 10) {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
			}
		});
		// Dialog监听事件
		hintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				hintDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * 功能：Activity销毁时，取消注册的eventBus 参数：无 返回值：无
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in initViews, so PostCallback events are no longer delivered once
		// the activity is destroyed.
		ManagedEventBus.getInstance().unregister(this);
	}

	/**
	 * 功能：接收PostCallback发过来的EventBus，以公里显示其中的距离 参数：PostCallback 回调
	 * 返回值：无
	 */
	public void onEventMainThread(PostCallback cb) {

		// The distance is divided by 1000 and formatted with the pattern .0, which keeps one
		// fraction digit and no minimum integer digit. For example, 12345 gives 12.3km and 500
		// gives .5km. The separator follows the default locale.
		Double dis = cb.getDistance() / 1000.0;

		DecimalFormat df = new DecimalFormat(".0");

		String st = df.format(dis);
		tvTest.setText(st + "km");

	}

	/**
	 * 功能：请求后台修改司机的状态为已经到达约定地点 参数：无 返回值：无
	 */
	public void clickStartPlace() {
		// The start address from the loaded details is sent along with the arrival request.
		String startPlace = mOrderDetail.getStartPlace();
		showGlobalLoading();
		LgDrvRequest.requestArriveStartPlace(getApplicationContext(), mOrderId, startPlace,
				new OnStartPlaceCallBack() {

					@Override
					public void onSuccess(StartPlaceResult startPlaceResult) {
						// A null result goes through onFail, which here only shows the message as
						// a toast.
						if (startPlaceResult == null) {
							onFail(-1, "start place is null");
							return;
						}
						if (startPlaceResult.isResult()) {
							// The arrive time and status are copied into mOrderDetail before
							// refreshUI, because hideOrShowArrive reads the time from there.
							mOrderDetail.setArriveTime(startPlaceResult.getData().getArriveTime());
							mOrderDetail.setOrderStatus(startPlaceResult.getData().getOrderStatus());
							// 更新上层状态
							refreshUI(startPlaceResult.getData().getOrderStatus());
							// 到达此点，点击后更改按钮为开始计费
							btn_bottom.setText("开始计费");
						} else {
							// A refused request shows the server message. Status and button stay
							// unchanged, so the next tap repeats this step.
							onFail(startPlaceResult.getCode(), startPlaceResult.getMessage());
						}
					}

					@Override
					public void onFail(int statusCode, String msg) {
						showToast(msg);
					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}
				});
	}

	/**
	 * 功能：Activity停止，清除屏幕常亮 参数：无 返回值：无
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// 清除屏幕常亮
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * 功能：点击开始计费，请求后台更改司机状态为正在服务的状态 参数：无 返回值：无
	 */
	public void ClickStartChagre() {
	
		showGlobalLoading();
		// Nothing local changes unless the request succeeds. On failure only a toast appears and
		// the status stays 2.
		LgDrvRequest.requestStartCharge(getApplicationContext(), mOrderId, new OnStartChargeCallback() {
			@Override
			public void onSuccess(String startTime, int orderStatus) {
			    // While charging, location is polled every DEFAULT_SCAN_SPAN_START (2000) instead
			    // of DEFAULT_SCAN_SPAN (10000), which arrival restores. requestlocation is also
			    // called once.
			    LocationManager.getInstance(getApplicationContext()).startLocation(DEFAULT_SCAN_SPAN_START);
				
				LocationManager.getInstance(getApplicationContext()).requestlocation();		

				// The service gets the order id and code. doDriverArrive stops it and reads the
				// distance from the preferences file named after that same id.
				Intent collectIntent = new Intent(OrderDetailsActivity.this, RunningOrderService.class);
				collectIntent.putExtra("orderId", mOrderId);
				collectIntent.putExtra("orderCode", mOrderDetail.getOrderCode());
				startService(collectIntent);
				
				//更改按钮
				btn_right.setVisibility(View.GONE);
				// The server's start time and status are stored before refreshUI so that
				// hideOrShowStart shows the new time.
				mOrderDetail.setStartTime(startTime);
				mOrderDetail.setOrderStatus(orderStatus);
				refreshUI(orderStatus);
				btn_bottom.setText("到达目的地");
				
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
	}

	
	
	/**
	 * 功能：到达目的地，请求后台更改司机状态为已到达目的地或已经完成订单 参数：无 返回值：无
	 */
	public void doDriverArrive() {

		// Polling returns to DEFAULT_SCAN_SPAN before the arrival request is sent.
		LocationManager.getInstance(getApplicationContext()).startLocation(DEFAULT_SCAN_SPAN);
		
		Intent collectIntent = new Intent(this, RunningOrderService.class);
		collectIntent.putExtra("orderId", mOrderId);
		collectIntent.putExtra("orderCode", mOrderDetail.getOrderCode());
		// stopService picks the service by its class, so the extras on this intent don't affect
		// which service stops.
		stopService(collectIntent);
		
		Log.i("orderlog", "距离=" + totalDistance);
		//定时服务销毁
		if (service != null) {
			service.shutdownNow();
			service = null;
		}
		
		// 读取按订单记录的行驶距离（米）
		String distanceValue = getSharedPreferences(mOrderId+"", Activity.MODE_PRIVATE).getString("distance", "0");
		
		// The preferences file named after the order id holds the distance under the key distance,
		// with "0" as the default. The value is parsed as a float, divided by 1000 and formatted
		// with at most two decimals using US symbols, so a dot separator is sent. For example,
		// 15320 gives 15.32 and 0 gives 0. Float.parseFloat throws on text that is not a number.
		if(distanceValue!=null) {
			DecimalFormat format = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
			double lengthKM = Float.parseFloat(distanceValue)/1000;
			Log.i("orderlog", "距离 = " + lengthKM);
			totalDistance = format.format(lengthKM);
			Log.i("orderlog", "totalDistance = " + totalDistance);
		}
		
		if (totalDistance == null) {
			totalDistance = "0.0";
		}

		showGlobalLoading();

		// The end address sent is the location manager's current address, and the distance is the
		// kilometre string computed above.
		LgDrvRequest.requestDriverArrive(getApplicationContext(), mOrderId,
				mLocationManager.getLocAddress(),totalDistance, new RequestCallback() {

					@Override
					public void onSuccess(Object response) {

						// The response is cast to ArriveEndResultBase. A false result shows the
						// message and leaves status 3, so the driver can tap again.
						ArriveEndResultBase base = (ArriveEndResultBase) response;
						boolean result = base.isResult();
						String message = base.getMessage();
						if (result) {
							String endTime = base.getData().getEndTime();
							double price = base.getData().getPrice();
							int orderStatus = base.getData().getOrderStatus();
							mOrderDetail.setEndTime(endTime);
							mOrderDetail.setOrderStatus(orderStatus);

							// The price comes from the server, while the distance label shows the
							// locally computed figure rather than a server value.
							tv_money.setText("" + price);
							// 自己计算的距离
							tv_distance.setText(totalDistance);
							// The timeline's end place is the same current address that was sent
							// in the request.
							mOrderDetail.setEndPlace(mLocationManager.getLocAddress());
							refreshUI(orderStatus);
							btn_bottom.setText("用户已付款");

						} else {
							showToast(message);
						}

					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}

					@Override
					public void onFailure(String msg) {
						showToast(msg);
					}
				});

	}

	/**
	 * 功能：Arrive的回调处理，到达目的地请求 参数：无 返回值：无
	 */
	private void requetArrive() {

		// Sends the same arrival request as doDriverArrive but without a distance. It doesn't stop
		// the service, change the location interval or show the loading indicator.
		LgDrvRequest.requestDriverArrive(getApplicationContext(), mOrderId, mLocationManager.getLocAddress(),
				new RequestCallback() {

					@Override
					public void onSuccess(Object response) {
						ArriveEndResultBase base = (ArriveEndResultBase) response;
						boolean result = base.isResult();
						String message = base.getMessage();
						if (result) {
							String endTime = base.getData().getEndTime();
							double price = base.getData().getPrice();
							int orderStatus = base.getData().getOrderStatus();
							mOrderDetail.setEndTime(endTime);
							mOrderDetail.setOrderStatus(orderStatus);

							tv_money.setText(price + "");
							// Joins the server distance and the local one with a slash, for
							// example 12.5/12.32. totalDistance is still "0" unless doDriverArrive
							// has run.
							tv_distance.setText(base.getData().getDistanceKm() + "/" + totalDistance);
							mOrderDetail.setEndPlace(mLocationManager.getLocAddress());
							refreshUI(orderStatus);
							btn_bottom.setText("用户已付款");

						} else {
							showToast(message);
						}
					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}

					@Override
					public void onFailure(String msg) {
						showToast(msg);
					}
				});
	}

	/**
	 * 功能：确定用户付款，提示框确定后调用paySuccess() 参数：无 返回值：无
	 */
	public void confirmUserPay() {
		// The left button calls paySuccess and then closes the dialog. The right button only
		// closes it, leaving the status at 4.
		final HintDialog payHintDialog = new HintDialog(OrderDetailsActivity.this, R.style.HintDialog);
		payHintDialog.show();
		payHintDialog.setDialogHint("确定收到用户的付款了吗？");
		payHintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				paySuccess();
				payHintDialog.dismiss();
			}
		});

		payHintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payHintDialog.dismiss();
			}
		});
	}

	/**
	 * 功能：用户付款，请求后台把订单状态改为已经付款 参数：无 返回值：无
	 */
	public void paySuccess() {
		showGlobalLoading();
		// On a true result, the pay time and status are stored before refreshUI so that
		// hideOrShowPayed shows the time. Otherwise the server message appears as a toast.
		LgDrvRequest.requestOrderPaySuccess(getApplicationContext(), mOrderId, new RequestCallback() {

			@Override
			public void onSuccess(Object response) {
				PaySuccessResultBase base = (PaySuccessResultBase) response;
				if (base.isResult()) {
					mOrderDetail.setPayTime(base.getData().getPayTime());
					mOrderDetail.setOrderStatus(base.getData().getOrderStatus());
					refreshUI(base.getData().getOrderStatus());
					btn_bottom.setText("写心得");
				} else {
					showToast(base.getMessage());
				}
			}

			@Override
			public void onFinish() {
				stopGlobalLoading();
			}

			@Override
			public void onFailure(String msg) {
				showToast(msg);
			}
		});
	}

	/**
	 * 功能：页面内所有按钮的监听事件处理 参数：View实例
	 * 返回值：无
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_phone:
			// Until the details have loaded there is no number to call.
			if (mOrderDetail == null) {
				break;
			}
			showToast(mOrderDetail.getCustomerMobile());
			// ACTION_CALL dials without a confirmation screen and requires the CALL_PHONE
			// permission. The toast shows the number first.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mOrderDetail.getCustomerMobile()));
			startActivity(intent);
			break;
		case R.id.img_route_plan:
			// Opens the address input screen without extras.
			Intent inputIntent = new Intent();
			inputIntent.setClass(this, InputAddressActivity.class);
			startActivity(inputIntent);
			break;
		case R.id.btn_bottom:
			// This dispatches on the status held in mOrderDetail, which each successful step
			// updates. Each tap therefore performs exactly one step of the order, and none before
			// the details have loaded.
			if (mOrderDetail == null) {
				break;
			}
			switch (mOrderDetail.getOrderStatus()) {
			case 1:
				clickStartPlace();
				break;
			case 2:
				ClickStartChagre();
				break;
			case 3:
				doDriverArrive();
				break;
			case 4:
				confirmUserPay();
				break;
			case 5:
				// getIsWriteFeel 0 means no note exists yet, so WriteFeelActivity opens with the
				// order id; any other value only shows a toast that the note was written. Statuses
				// 5 and 6 behave the same way.
				if (mOrderDetail.getIsWriteFeel() == 0) {
					Intent intentWriteFeel = new Intent();
					intentWriteFeel.setClass(getApplicationContext(), WriteFeelActivity.class);
					intentWriteFeel.putExtra("orderId", mOrderDetail.getOrderId());
					startActivity(intentWriteFeel);
				} else {
					showToast("该订单已写心得");
				}
				break;
			case 6:
				if (mOrderDetail.getIsWriteFeel() == 0) {
					Intent intentWriteFeel = new Intent();
					intentWriteFeel.setClass(getApplicationContext(), WriteFeelActivity.class);
					intentWriteFeel.putExtra("orderId", mOrderDetail.getOrderId());
					startActivity(intentWriteFeel);
				} else {
					showToast("该订单已写心得");
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：当GPS未打开时，显示一个提示框 参数：无 返回值：无
	 */
	private void showGPSDialog() {
		// A new dialog is created on each call. Settings leaves the activity open, so onResume
		// checks GPS again on return; cancel closes the dialog and finishes the activity.
		gpsHintDialog = new HintDialog(OrderDetailsActivity.this, R.style.HintDialog);
		gpsHintDialog.show();
		gpsHintDialog.setLeftText("设置");
		gpsHintDialog.setDialogHint("GPS未打开，请打开您的GPS！");
		gpsHintDialog.setRightText("取消");
		gpsHintDialog.setCancelable(false);
		gpsHintDialog.setCanceledOnTouchOutside(false);
		gpsHintDialog.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent;
				// 进入定位设置（GPS开关所在的界面）；API 10 及以下（低于 minSdkVersion）
				// 仍按组件名进入无线网络设置
				if (Build.VERSION.SDK_INT > 10) {
					intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				} else {
					intent = new Intent();
					ComponentName component = new ComponentName("com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(component);
					intent.setAction("android.intent.action.VIEW");
				}
				startActivity(intent);
			}
		});
		gpsHintDialog.setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				gpsHintDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * 功能：订单类型为3时，进入上报订单页面 参数：无 返回值：无
	 */
	private void toReportOrderActivity() {
		// mOrderType is refreshed from the details on each call. Only type 3 opens
		// ReportOrderActivity, passing start and end place, distance, price, order id and a flag
		// string.
		mOrderType = mOrderDetail.getOrderType();
		if (mOrderType == 3) {
			Intent intent = new Intent(this, ReportOrderActivity.class);
			intent.putExtra("startPlace", mOrderDetail.getStartPlace());
			intent.putExtra("distance", mOrderDetail.getDistanceKm());
			intent.putExtra("price", mOrderDetail.getOrderPrice());
			intent.putExtra("orderId", mOrderDetail.getOrderId());
			intent.putExtra("flag", "orderType");
			intent.putExtra("endPlace", mOrderDetail.getEndPlace());
			startActivity(intent);
		}
	}

	/**
	 * 功能：根据服务器传过来的状态做显示层的隐藏和显示 参数：服务器当前订单状态 返回值：无
	 */
	private void refreshUI(int status) {
		// The apply time is always written. Each status reveals one more section: 2 shows arrival,
		// 3 adds start of charging, 4 adds the end, 5 adds payment. Status 1, 6 and other values
		// change no visibility, so the sections keep their last state.
		tv_acp_order_time.setText(mOrderDetail.getApplyTime());
		switch (status) {
		case 1:

			break;
		case 2:
			hideOrShowArrive(true);
			hideOrShowStart(false);
			hideOrShowEnd(false);
			hideOrShowPayed(false);
			break;
		case 3:
			hideOrShowArrive(true);
			hideOrShowStart(true);
			hideOrShowEnd(false);
			hideOrShowPayed(false);
			break;
		case 4:
			hideOrShowArrive(true);
			hideOrShowStart(true);
			hideOrShowEnd(true);
			hideOrShowPayed(false);
			break;
		case 5:
			// 展示车辆到达时间和出发地点
			hideOrShowArrive(true);
			// 展示车辆开始计费时间
			hideOrShowStart(true);
			// 展示结束时间和目的地
			hideOrShowEnd(true);
			// 展示订单支付
			hideOrShowPayed(true);
			break;

		}

	}

	/**
	 * 功能：是否展示到达出发地点的时间和地点 参数：是否可见 返回值：无
	 */
	private void hideOrShowArrive(boolean visible) {
		// The texts are read from mOrderDetail when the section is shown, so the arrive time and
		// start place must already be set there.
		if (visible) {
			layout_start.setVisibility(View.VISIBLE);
			tv_start_time.setText(mOrderDetail.getArriveTime());
			tv_start_details.setText(mOrderDetail.getStartPlace());
		} else {
			// INVISIBLE keeps the section's space in the layout, so the sections below don't move
			// up.
			layout_start.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 功能：是否展示开始计费的时间 参数：是否可见 返回值：无
	 */
	private void hideOrShowStart(boolean visible) {
		// Shows the start-of-charging time taken from mOrderDetail, which must already hold the
		// server value.
		if (visible) {
			layout_cost.setVisibility(View.VISIBLE);
			tv_cost_order_time.setText(mOrderDetail.getStartTime());
		} else {
			layout_cost.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 功能：是否展示结束时间和目的地 参数：是否可见 返回值：无
	 */
	private void hideOrShowEnd(boolean visible) {
		// Shows the end time and end place; after doDriverArrive the end place is the device's
		// current address.
		if (visible) {
			layout_end.setVisibility(View.VISIBLE);
			tv_end_time.setText(mOrderDetail.getEndTime());
			tv_end_details.setText(mOrderDetail.getEndPlace());
		} else {
			layout_end.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 功能：是否展示支付的时间 参数：是否可见 返回值：无
	 */
	private void hideOrShowPayed(boolean visible) {
		// Shows the pay time that paySuccess stored, or the one from the loaded details.
		if (visible) {
			layout_payed.setVisibility(View.VISIBLE);
			tv_payed_order_time.setText(mOrderDetail.getPayTime());
		} else {
			layout_payed.setVisibility(View.INVISIBLE);
		}
	}

}
