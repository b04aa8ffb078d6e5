/*
 * Screen set up through LJBaseActivity hooks: getContainerView names the layout, and initViews
 * wires both buttons to this activity's onClick, then reads the "driverId" extra, which is 0 when
 * absent. Only the back button has an action, which closes the screen; every other click falls
 * through doing nothing.
 */
package com.cyrevik.lj.driver.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.InjectView;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;

public class DriverDetailsActivity extends LJBaseActivity {

	private Intent intent;

	@InjectView(R.id.btn_go_order)
	public Button btn_go_order;
	@InjectView(R.id.btn_back)
	public ImageButton btn_back;

	private long driverId = 0L;

	@Override
	protected int getContainerView() {
		return R.layout.activity_driver_details;
	}

	@Override
	protected void initViews() {
		btn_go_order.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		intent = getIntent();
		driverId = intent.getLongExtra("driverId", 0);
		 setViews();
	}

	private void setViews() {
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
}
