/*
 * Runs the screen for an order in progress and ends it. On setup it starts RunningOrderService
 * with the order id and code. Confirming the dialog stops that service and reads the distance
 * saved under the order id, divided by 1000. It then posts that distance with the current address
 * to get the price. A non-null reply opens ReportOrderActivity with the start place, distance,
 * price and order id. Back is swallowed.
 */
package com.cyrevik.lj.driver.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.callback.RequestCallback;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.ReportOrderGetPriceResultBase;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.service.RunningOrderService;
import com.cyrevik.lj.driver.widget.dialog.HintDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ReportOrderGetPriceActivity extends LJBaseActivity implements RequestCallback {

	@InjectView(R.id.tv_start_detail)
    public TextView tv_start_detail;
    @InjectView(R.id.btn_get_price)
    public Button btn_get_price;
    /**
     * Taken from the intent and only passed on to ReportOrderActivity; the screen itself shows the
     * location address.
     */
    private String startPlace;
    Intent collectIntent;
    
	@Override
	protected int getContainerView() {
		return R.layout.lg_lj_activity_report_order_get_price;
	}

	@Override
	protected void initViews() {
		final LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		// With the left button removed and back swallowed in onKeyDown, the screen is left only
		// through the price flow.
		getToolBar().removeLeftBtn();
		startPlace = getIntent().getStringExtra("startPlace");
		btn_get_price.setOnClickListener(this);
		
		tv_start_detail.setText(locationManager.getLocAddress());
		
		collectIntent = new Intent(ReportOrderGetPriceActivity.this, RunningOrderService.class);
        collectIntent.putExtra("orderId", getIntent().getIntExtra("orderId", -1));
        collectIntent.putExtra("orderCode", getIntent().getStringExtra("orderCode"));
        // The service receives orderId, -1 if absent, and orderCode; closeOrder stops it.
        startService(collectIntent);
	}
	@Override
	public String getHeaderTitle() {
		return getResources().getString(R.string.title_get_price);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Rounds to one decimal with "#.0", e.g. 3.14 gives "3.1".
	 */
	public String retain(double f){
		  DecimalFormat df = new DecimalFormat("#.0"); // 保留一位小数
		  return df.format(f);
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_price:
			showHintDialog();
			break;
		default:
			break;
		}
	}
	
	private void showHintDialog(){
		final HintDialog hintDialog = new HintDialog(this, R.style.HintDialog);
		hintDialog.show();
		hintDialog.setLeftText("确认");
		hintDialog.setRightText("取消");
		hintDialog.setDialogHint("是否到达目的地，结束计费？");
		hintDialog.setLeftOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
				// Only the left "confirm" button ends the order; the right button just closes the
				// dialog.
				closeOrder();
			}
		});
		hintDialog.setRightOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hintDialog.dismiss();
            }
        });
	}
	
	private void closeOrder(){
		// A fresh intent naming the same service class is enough for stopService to find it.
		collectIntent = new Intent(ReportOrderGetPriceActivity.this, RunningOrderService.class);
        collectIntent.putExtra("orderId", getIntent().getIntExtra("orderId", -1));
		stopService(collectIntent);
		
		// The preferences file is named after the order id, e.g. order 57 reads file "57", or "-1"
		// with no extra.
		SharedPreferences sharedPreferences = getSharedPreferences("" + getIntent().getIntExtra("orderId", -1), Activity.MODE_PRIVATE);
		String strDistance = sharedPreferences.getString("distance", "0");
		String totalDistance = null;
		
		if(strDistance !=null) {
			// Locale.US keeps '.' as the decimal separator, so Double.valueOf below can parse the
			// text. "#0.##" keeps up to two decimals, e.g. "2500" becomes 2.5 and then "2.5".
			DecimalFormat format = new DecimalFormat("#0.##", new DecimalFormatSymbols(Locale.US));
	        double length = Float.parseFloat(strDistance) / 1000;
	        Log.i("trace", "距离 = " + length);
	        totalDistance =format.format(length);
	        Log.i("trace", "totalDistance = " + totalDistance);
		}
		// Fallback used when no distance string was read.
		if (totalDistance ==null) {
			totalDistance = "0.0";
		}

		int orderId = getIntent().getIntExtra("orderId", -1);
		final LocationManager locationManager = LocationManager.getInstance(getApplicationContext());
		LgDrvRequest.reportOrderGetPrice(this, orderId,Double.valueOf(totalDistance), locationManager.getLocAddress(),this);
	}
	@Override
	public void onSuccess(Object o) {
    	// A null reply is ignored and the screen stays open.
    	if (o !=null) {
    		ReportOrderGetPriceResultBase result = (ReportOrderGetPriceResultBase)o;
    		Intent intent = new Intent(ReportOrderGetPriceActivity.this, ReportOrderActivity.class);
    		intent.putExtra("startPlace", startPlace);
    		// These extras are the ones ReportOrderActivity reads when orderTypeFlag is not
    		// "orderType".
    		intent.putExtra("distance", result.getData().getDistanceKm());
    		intent.putExtra("price", result.getData().getPrice());
    		intent.putExtra("orderId", result.getData().getOrderId());
			startActivity(intent);
    	}
	}
	@Override
	public void onFailure(String msg) {
		showToast(msg);
	}
	@Override
	public void onFinish() {
		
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

}
