/*
 * Shows pushed orders as swipeable cards and lets the driver grab one. onCreate binds the views,
 * creates a fresh MsgManagers, and loadData turns each message from it into an inflated page,
 * keeping only orders younger than three minutes while a non-zero driver id is known. The pages go
 * into data, which MyPagerAdapter serves to the ViewPager. Tapping a card's button finishes the
 * activity and calls requestOrderConfirmInfo, which on success removes the order from the shared
 * pushed list, opens its details and posts the result on the event bus. The activity also finishes
 * itself whenever it is paused.
 */
package com.cyrevik.lj.driver.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.OnBaseCallBack;
import com.cyrevik.lj.driver.callback.OnEventBusOrderCallback;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.msg.MsgBean;
import com.cyrevik.lj.driver.msg.MsgManagers;
import com.cyrevik.lj.driver.pojo.BaseBean;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.OrderMessageBase;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.utils.DateUtil;
import com.cyrevik.lj.driver.utils.ZoomOutPageTransformer;
import com.cyrevik.lj.driver.view.order.OrderDetailsActivity;
import com.lg.common.libary.event.ManagedEventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AcceptOrderActivity extends Activity implements View.OnClickListener {

	private LayoutInflater inflate;
	private MyPagerAdapter adapter;
	/**
	 * Static and replaced on every onCreate, so code reading it sees the instance from the most
	 * recent launch.
	 */
	public static MsgManagers managers = null;
	@InjectView(R.id.viewpage)
	public ViewPager vPager;
	@InjectView(R.id.pager_container)
	public LinearLayout pager_container;

	public AlertDialog mDialog;

	private int pos = 0;
	private List<View> data = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_onetoone);
		ButterKnife.inject(this);
		managers = new MsgManagers();
		inflate = LayoutInflater.from(this);
		// Pages are built before init creates the adapter, so getCount already sees them when the
		// pager is first laid out.
		loadData();
		// Keeps up to two pages on each side of the current one attached, so neighbouring cards
		// stay built.
		vPager.setOffscreenPageLimit(2);
		this.init();
	}

	// 初始化
	private void init() {

		adapter = new MyPagerAdapter();
		vPager.setPageTransformer(true, new ZoomOutPageTransformer());
		vPager.setAdapter(adapter);
		// The negative margin pulls adjacent pages 10 pixels closer, so they overlap slightly.
		vPager.setPageMargin(-10);
		// Touches on the surrounding container are forwarded to the pager, so a swipe that starts
		// outside the pager's own bounds still moves the pages.
		pager_container.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return vPager.dispatchTouchEvent(event);
			}
		});

	}

	ArrayList<MsgBean> res = new ArrayList<MsgBean>();

	@SuppressLint("InflateParams")
	private void loadData() {
		res = managers.getMsgList();
		data.clear();
		pager_container = (LinearLayout) findViewById(R.id.pager_container);
		pager_container.setVisibility(View.VISIBLE);
		// data was already cleared, so a null list leaves the pager with no pages.
		if (res == null)
			return;
		Log.i("PUSH_MSG", "订单总数" + res.size());
		for (int i = 0; i < res.size(); i++) {
			final MsgBean bean = res.get(i);
			View view;
			final Button btn_acp_order;
			final int index = i;
			String curTime = DateUtil.getCurDateTime();
			long orderAge = 0;
			if (bean.getCreatedDate() != null) {
				// orderAge stays 0 when the message has no creation date, so such orders always
				// pass the age check below.
				orderAge = DateUtil.compareDateStr(bean.getCreatedDate(), curTime);
			}
			DriverInfo driverInfo = DriverInfoManager.getInstance().getDriverInfo();
			// The 180000 limit equals three minutes in milliseconds; orders that are too old, or
			// any order while driver info or its id is missing or 0, are skipped and get no page.
			if ((orderAge < (180000)) && (driverInfo != null)
					&& (driverInfo.getDriverId() != null)
					&& (driverInfo.getDriverId() != 0)) { // 3min内有效

				// Type 1 uses the compact layout that shows only the underlined start place; all
				// other types use the detailed layout with title, time, start and end.
				if (bean.getOrderType() == 1) {

					view = inflate.inflate(R.layout.page_item_normal, null);
					btn_acp_order = (Button) view
							.findViewById(R.id.btn_acp_order);
					TextView calltime = (TextView) view
							.findViewById(R.id.normal_add_end_tv);
					calltime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					calltime.setText(bean.getStartPlace());
				} else {
					view = inflate.inflate(
							R.layout.page_item_subscribe_normal, null);
					btn_acp_order = (Button) view
							.findViewById(R.id.btn_acp_order);
					RelativeLayout rl = (RelativeLayout) view
							.findViewById(R.id.order_sub_rl);
					TextView time = (TextView) view
							.findViewById(R.id.normal_time_tv);
					TextView orderTitle = (TextView) view
							.findViewById(R.id.order_title_tv);
					TextView calltime = (TextView) view
							.findViewById(R.id.normal_add_start_tv);
					calltime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					calltime.setText(bean.getStartPlace());
					TextView startSite = (TextView) view
							.findViewById(R.id.normal_end_tv);
					startSite.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					startSite.setText(bean.getEndPlace());
					time.setText(bean.getStartTime());
					time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					// Types other than 1, 3, 4 and 5 keep the title text and background from the
					// layout.
					switch (bean.getOrderType()) {
					case 1:
						orderTitle.setText("普通订单 ");
						rl.setBackgroundResource(R.drawable.order_sub_short_bg);
						break;
					case 3:
						orderTitle.setText("预约订单");
						rl.setBackgroundResource(R.drawable.order_sub_short_bg);
						break;
					case 4:
						orderTitle.setText("商务代驾 ");
						rl.setBackgroundResource(R.drawable.order_sub_long_bg);
						break;
					case 5:
						orderTitle.setText("长途订单");
						rl.setBackgroundResource(R.drawable.order_sub_short_bg);
						break;

					}
				}
				btn_acp_order.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Finishing first closes the card screen; the grab request still runs and
						// its callback opens the details screen on success.
						AcceptOrderActivity.this.finish();
						requestOrderConfirmInfo(bean, index, bean
								.getOrderType());
					}
				});
				setPage(bean, view);
				data.add(view);
			}
		}

	}

	// 播放系统音乐
	private void playSystemMusic() {
		// Plays the device's default notification sound once.
		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
				notification);
		r.play();
	}

	// 确认抢单接口
	public void requestOrderConfirmInfo(MsgBean msgBean, int index,
			int ordertype) {

		// A null message does nothing; otherwise the driver id is taken from DriverInfoManager,
		// the same source loadData checked.
		if (msgBean != null) {
			final int orderId = msgBean.getOrderId();
			long driverCode = DriverInfoManager.getInstance().getDriverInfo()
					.getDriverId();
			LgDrvRequest.requestOrderConfirmInfo(getApplicationContext(),
					orderId, driverCode, new OnBaseCallBack() {

						@Override
						public void onSuccess(BaseBean baseBean) {
							super.onSuccess(baseBean);
							// A null response is routed to onFail with code -1, and no event is
							// posted.
							if (baseBean == null) {
								onFail(-1, "baseBean is null!");
							} else {
								// Only a positive result shows the toast, prunes the pushed list
								// and opens details; the event-bus post after this block runs for
								// every non-null response, successful or not.
								if (baseBean != null && baseBean.isResult()) {
									Toast.makeText(AcceptOrderActivity.this,
											"抢单成功", Toast.LENGTH_SHORT).show();

									// Removal goes through the iterator, so every matching entry
									// can be dropped during the walk without breaking the
									// iteration.
									Iterator<OrderMessageBase> iter = LgDrvRequest.pushedInOrderList
											.iterator();
									while (iter.hasNext()) {
										OrderMessageBase s = iter.next();
										if (s.getOrderCode().equals(orderId)) {
											iter.remove();
										}
									}

									toOrderDetailsActivity(orderId);
								}
								// 确认订单推送成功
								ManagedEventBus.getInstance().post(
										new OnEventBusOrderCallback(orderId,
												baseBean.isResult(), baseBean
														.getMessage(), 1,
												ordertype));
							}
						}

						@Override
						public void onFail(int statusCode, String msg) {
							super.onFail(statusCode, msg);
						}

						@Override
						public void onFinish() {
							// Runs when the request ends; stopGlobalLoading skips dismissal while
							// the activity is finishing.
							super.onFinish();

							// 关闭loading框
							stopGlobalLoading();
						}
					});
		}
	}

	private void toOrderDetailsActivity(int orderId) {
		Intent intent = new Intent(this, OrderDetailsActivity.class);
		intent.putExtra("orderId", orderId);
		startActivity(intent);
	}

	/**
	 * Serves the prebuilt views in data directly: instantiateItem adds the page's view to the
	 * container and returns that same view as the page key, which isViewFromObject checks by
	 * identity, and destroyItem removes it again.
	 */
	class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(data.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 这个方法用来实例化页卡
			container.addView(data.get(position), 0);
			return data.get(position);
		}

	}

	private void setPage(MsgBean base, View view) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the pager from data; data itself is rebuilt only in onCreate, not here.
		adapter.notifyDataSetChanged();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any pause, such as opening another screen or pressing home, finishes the activity, so a
		// later return does not resume it.
		AcceptOrderActivity.this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 屏蔽菜单键
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Consuming the menu key here stops it from reaching the default handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showGlobalLoading(String text) {
		try {
			// The loading layout is set on the dialog's window after show(), replacing the default
			// alert layout; any exception is printed and leaves no dialog shown.
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this,
					R.style.LG_Lj_loading_dialog));
			mDialog = builder.create();
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
			Window window = mDialog.getWindow();
			window.setContentView(R.layout.lg_lj_loading_dialog);
			TextView textView = (TextView) window
					.findViewById(R.id.lg_lj_loading_progress_dialog_text);
			textView.setText(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showGlobalLoading() {
		// Clears the field, then shows the loading dialog with the default text.
		mDialog = null;
		showGlobalLoading("请稍后");

	}

	public void stopGlobalLoading() {
		try {
			if (!isFinishing()) {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
