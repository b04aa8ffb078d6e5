/*
 * Activity hosting the Baidu navigation SDK's route guide. It labels the screen with the
 * handed-over start node when one is present, embeds the view the guide manager creates, and
 * closes when guidance ends. The guide manager receives this activity in onCreate and is released
 * in onDestroy.
 */
package com.cyrevik.lj.driver.view.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cyrevik.lj.driver.R;

import java.util.Locale;

/**
 * 导航界面: the start node handed over under InputAddressActivity.ROUTE_PLAN_NODE above the
 * navigation SDK's guide view, which shows the planned route to its end.
 */
public class BNDemoGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bn_guide);
		Bundle extras = getIntent().getExtras();
		// Missing extras or a missing key leave start null, and the label is left untouched.
		BNRoutePlanNode start = extras == null ? null
				: (BNRoutePlanNode) extras.getSerializable(InputAddressActivity.ROUTE_PLAN_NODE);
		// Locale.CHINA keeps '.' as the decimal mark; longitude comes before latitude, with six
		// decimals each.
		if (start != null) {
			((TextView) findViewById(R.id.bn_guide_start)).setText(String.format(Locale.CHINA,
					"起点：%s (%.6f, %.6f)", start.getName(), start.getLongitude(), start.getLatitude()));
		}
		View guideView = BNRouteGuideManager.getInstance().onCreate(this,
				new BNRouteGuideManager.OnNavigationListener() {
					@Override
					public void onNaviGuideEnd() {
						finish();
					}

					@Override
					public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
					}
				});
		// A null guide view is skipped, leaving the container empty.
		if (guideView != null) {
			((FrameLayout) findViewById(R.id.bn_guide_container)).addView(guideView,
					new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	protected void onDestroy() {
		// The SDK is released before super.onDestroy tears the activity down.
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}
}
