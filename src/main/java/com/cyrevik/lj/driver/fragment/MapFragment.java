/*
 * Shows a Baidu map centred on the LocationManager position and, while the cbGoBack checkbox is
 * checked, overlays either nearby drivers fetched through LgDrvRequest or bus stops from a
 * PoiSearch, depending on which RadioGroup tab is checked. Toggling the checkbox or switching tabs
 * starts the fetch, and each result handler clears the map and redraws markers from one reused
 * inflated view, snapshotted to a bitmap for each item. Location events from ManagedEventBus
 * re-centre the map. Resume, pause and destroy are forwarded to MapView, and the screen stays on
 * between onStart and onStop.
 */
package com.cyrevik.lj.driver.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.callback.OnBDLocationCallBack;
import com.cyrevik.lj.driver.callback.OnNearDriverCallback;
import com.cyrevik.lj.driver.config.AppConfig;
import com.cyrevik.lj.driver.fragment.base.LJBaseFragment;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.NearDriverForUser;
import com.cyrevik.lj.driver.pojo.driver.NearDriverResult;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.event.ManagedEventBus;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.widget.GeneralToolBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MapFragment extends LJBaseFragment implements
		RadioGroup.OnCheckedChangeListener,
		BaiduMap.OnMapStatusChangeListener {

	public MapView mMapView;
	/**
	 * Holds the last known fix, which is null until LocationManager or a location event supplies
	 * one; the my-location button checks it before use.
	 */
	public BDLocation mBDLocation = null;
	private BaiduMap mBaiduMap;
	/**
	 * Starts at LATLNGZOOMTAG (16), and only onMapStatusChange changes it.
	 */
	private Float lastZoom = AppConfig.LATLNGZOOMTAG;
	public BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_geo);
	public LocationManager mLocationManager;
	public RadioButton mRboNearDriver;
	public RadioButton mRboNearBus;
	public RadioGroup mRgTab;
	public ImageView mNearDriverLine;
	public ImageView mNearBusLine;
	public ImageView mImgMyLocation = null;
	public RelativeLayout mRlHint;
	public ImageView mImgCloseHint;
	private CheckBox mCbGoBack;

	// 地图上的公交站信息
	public List<PoiInfo> mTransInfos;
	public GeneralToolBar mToolBar;
	public List<NearDriverForUser> mNearDriverForUsers;

	/**
	 * Only toggles the buttons' View selected state, which is separate from the RadioGroup checked
	 * state that onCheckedChanged reacts to; it also hides the hint banner.
	 */
	private View.OnClickListener mListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rboNearDriver:
				mRboNearDriver.setSelected(true);
				mRboNearBus.setSelected(false);
				break;
			case R.id.rboNearBus:
				mRboNearBus.setSelected(true);
				mRboNearDriver.setSelected(false);
				break;
			case R.id.imgCloseHint:
				mRlHint.setVisibility(View.GONE);
				break;
			}
		}
	};

	/**
	 * Reacts to the cbGoBack checkbox: checking it loads overlays for whichever tab is checked and
	 * hides the hint, while unchecking it shows the hint and removes every overlay from the map.
	 */
	public CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			int checkId = mRgTab.getCheckedRadioButtonId();
			if (isChecked) {
				if (checkId == R.id.rboNearDriver) {
					obtainNearDriver();
				} else {
					searchNearInfo();
				}
				mRlHint.setVisibility(View.GONE);

			} else {
				mRlHint.setVisibility(View.VISIBLE);
				mBaiduMap.clear();
			}
		}
	};

	@Override
	protected int getContainerView() {
		return R.layout.fragment_map;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registering here lets onEventMainThread receive location events until onDestroy
		// unregisters the fragment.
		ManagedEventBus.getInstance().register(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// 保持屏幕常亮
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Binds views and listeners, then sets up the map; initMapViewParams must run before
	 * initMapData, because initMapData writes to mBaiduMap, which only initMapViewParams assigns.
	 */
	@Override
	protected void initViews(View rootView) {

		mRgTab = (RadioGroup) rootView.findViewById(R.id.rgTab);
		mRboNearDriver = (RadioButton) rootView
				.findViewById(R.id.rboNearDriver);
		mRboNearBus = (RadioButton) rootView.findViewById(R.id.rboNearBus);
		mRboNearDriver.setSelected(true);
		mRboNearDriver.setOnClickListener(mListner);
		mRboNearBus.setOnClickListener(mListner);

		mMapView = (MapView) rootView.findViewById(R.id.baiduMap);
		mCbGoBack = (CheckBox) rootView.findViewById(R.id.cbGoBack);
		mImgMyLocation = (ImageView) rootView.findViewById(R.id.imgMyLocation);

		mRlHint = (RelativeLayout) rootView.findViewById(R.id.rlHint);
		mImgCloseHint = (ImageView) rootView.findViewById(R.id.imgCloseHint);
		mImgCloseHint.setOnClickListener(mListner);
		// An alpha of 150 out of 255 makes the banner background about 59 percent opaque.
		mRlHint.getBackground().setAlpha(150);
		// The hint's visibility starts in step with the checkbox, the same rule
		// mCheckedChangeListener applies on later changes.
		if (mCbGoBack.isChecked()) {
			mRlHint.setVisibility(View.GONE);
		} else {
			mRlHint.setVisibility(View.VISIBLE);
		}

		mRgTab.setOnCheckedChangeListener(this);

		mCbGoBack.setOnCheckedChangeListener(mCheckedChangeListener);
		mToolBar = getToolBar();
		mToolBar.removeLeftBtn();

		initMapViewParams();

		initMapData();

		mImgMyLocation.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing happens until a fix exists, and the map is animated to the fix rather
				// than jumped.
				if (mBDLocation != null) {
					LatLng ll = new LatLng(mBDLocation.getLatitude(),
							mBDLocation.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		});
	}

	/** 初始化地图 */
	public void initMapViewParams() {
		mBaiduMap = mMapView.getMap();
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		mMapView.showZoomControls(false);
		// Raises the zoom three levels above the map's starting level.
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomBy(3));
	}

	@Override
	public void onStop() {
		// Undoes the keep-screen-on flag added in onStart.
		super.onStop();
		// 取消屏幕常亮
		getActivity().getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/** 初始化地图数据 */
	public void initMapData() {

		mLocationManager = LocationManager.getInstance(getApplicationContext());
		mBDLocation = mLocationManager.getBdLocation();

		// Without a fix the accuracy circle falls back to 100, and the heading is fixed at 100
		// degrees; the position comes from LocationManager rather than from mBDLocation.
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(mBDLocation == null ? 100f : mBDLocation.getRadius())
				// 方向信息，顺时针0-360
				.direction(100).latitude(mLocationManager.getLttd())
				.longitude(mLocationManager.getLgtd()).build();
		// 设置定位数据
		mBaiduMap.setMyLocationData(locData);
		LatLng ll = new LatLng(mLocationManager.getLttd(),
				mLocationManager.getLgtd());
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		mBaiduMap.animateMapStatus(u);
	}

	/**
	 * 接受定位回调
	 * 
	 * @param onBDLocationCallBack
	 */
	public void onEventMainThread(OnBDLocationCallBack onBDLocationCallBack) {
		// Ignores null events and events without a location; otherwise initMapData re-centres the
		// map using the coordinates it reads from LocationManager.
		if (onBDLocationCallBack != null
				&& onBDLocationCallBack.getBdLocation() != null) {
			mBDLocation = onBDLocationCallBack.getBdLocation();
			initMapData();
		}
	}

	/** 请求附近司机列表 */
	public void obtainNearDriver() {
		// Only onFinish stops the loading indicator; onSuccess and onFail leave it running.
		showGlobalLoading();
		LgDrvRequest.requenstNearDriver(getApplicationContext(),
				mLocationManager.getLttd(), mLocationManager.getLgtd(),
				new OnNearDriverCallback() {
					@Override
					public void onSuccess(NearDriverResult nearDriverResult) {
						// The result list replaces the stored drivers and is drawn after the whole
						// map is cleared.
						mNearDriverForUsers = nearDriverResult.getDrivers();
						addInfosOverlay(mNearDriverForUsers);
					}

					@Override
					public void onFinish() {
						stopGlobalLoading();
					}

					@Override
					public void onFail(int statusCode, String msg) {
						// On failure the message text is shown as a toast and the current overlays
						// stay as they are.
						showToast(msg);
					}
				});

	}

	private PoiSearch mPoisearch;

	/** 附近公交站信息 */
	public void searchNearInfo() {

		// One search serves every request; onDestroy releases it.
		if (mPoisearch == null) {
			mPoisearch = PoiSearch.newInstance();
		}

		PoiNearbySearchOption opttion = new PoiNearbySearchOption();
		opttion.keyword("公交站");
		opttion.pageNum(0);
		// The first page (index 0), up to 10 stops, within a 2000 m radius of the LocationManager position.
		opttion.pageCapacity(10);
		opttion.radius(2000);

		showMapLoading(true);
		LatLng ll = new LatLng(mLocationManager.getLttd(),
				mLocationManager.getLgtd());
		opttion.location(ll);
		// Each call installs a new listener that replaces the last one, so any result that arrives
		// is handled by the most recently set listener.
		mPoisearch
				.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

					@Override
					public void onGetPoiResult(PoiResult result) {
						// The stop list is both kept in mTransInfos and drawn, and
						// addTransportOverlay accepts a null list.
						mTransInfos = result.getAllPoi();
						addTransportOverlay(result.getAllPoi());
						showMapLoading(false);
					}

					@Override
					public void onGetPoiDetailResult(PoiDetailResult result) {
						Log.e("12", result.getName());
						showMapLoading(false);
					}

				});
		mPoisearch.searchNearby(opttion);

	}

	/**
	 * Looks up the two underline views again on each change, resets both to grey, then highlights
	 * the one under the checked tab; data is fetched only while cbGoBack is checked.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		mNearDriverLine = (ImageView) getView().findViewById(
				R.id.imgNearDriverLine);
		mNearBusLine = (ImageView) getView().findViewById(R.id.imgNearBusLine);

		int defaultColor = Color.parseColor("#CCCCCC");// default
		int selectColor = Color.parseColor("#6EB1FA");// select

		mNearDriverLine.setBackgroundColor(defaultColor);
		mNearBusLine.setBackgroundColor(defaultColor);

		switch (checkedId) {
		case R.id.rboNearDriver:
			mNearDriverLine.setBackgroundColor(selectColor);
			if (mCbGoBack.isChecked())
				obtainNearDriver();
			break;
		case R.id.rboNearBus:
			mNearBusLine.setBackgroundColor(selectColor);
			if (mCbGoBack.isChecked())
				searchNearInfo();
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
		}
		// Once mBaiduMap is null, the overlay methods skip drawing if a driver or bus-stop result
		// arrives after destruction.
		if (mBaiduMap != null) {
			mBaiduMap = null;
		}
		if (mPoisearch != null) {
			mPoisearch.destroy();
		}
		ManagedEventBus.getInstance().unregister(this);
	}

	@Override
	public String getHeaderTitle() {
		return "地图";
	}

	public void showMapLoading(boolean isShow) {
	}

	/***
	 * 
	 * 添加地图上的公交车信息
	 */
	OverlayTransport transport = null;

	/**
	 * Holds the single bus-stop marker view, which is inflated once and refilled for every stop.
	 */
	class OverlayTransport {
		View root;
		TextView nameView;
		TextView tohome;
	}

	public void addTransportOverlay(List<PoiInfo> transInfos) {
		if (mBaiduMap != null) {
			mBaiduMap.clear();
			if (transport == null) {
				transport = new OverlayTransport();
				transport.root = getActivity().getLayoutInflater().inflate(
						R.layout.baidu_component_transport, null);
				View bg = transport.root.findViewById(R.id.rlNearBusBg);
				bg.getBackground().setAlpha(100);
				transport.nameView = (TextView) transport.root
						.findViewById(R.id.nameView);
				transport.tohome = (TextView) transport.root
						.findViewById(R.id.tohome);
			}
			// A search that found nothing or failed gives no list, and the map is left cleared.
			for (int i = 0; transInfos != null && i < transInfos.size(); i++) {
				PoiInfo poiInfo = transInfos.get(i);
				transport.nameView.setText(poiInfo.name);
				transport.tohome.setText(poiInfo.address);

				// fromView snapshots the view as it is at this moment, which is why the texts are
				// set first; each marker gets its own bitmap even though the view is shared.
				BitmapDescriptor mIconMaker = BitmapDescriptorFactory
						.fromView(transport.root);
				OverlayOptions overlayOptions = new MarkerOptions()
						.position(poiInfo.location).icon(mIconMaker).zIndex(5);

				mBaiduMap.addOverlay(overlayOptions);

			}
		}

	}

	/***
	 * 
	 * 添加地图上司机的坐标
	 */
	OverlayView overlayView = null;

	/**
	 * Follows the same reuse pattern as OverlayTransport, with an added avatar image.
	 */
	class OverlayView {
		View root;
		ImageView headview;
		TextView nameView;
		TextView tohome;
	}

	/***
	 * 
	 * @param drivers
	 *            添加地图上司机的坐标
	 */
	public void addInfosOverlay(List<NearDriverForUser> drivers) {
		if (mBaiduMap != null) {
			mBaiduMap.clear();
			if (overlayView == null) {
				overlayView = new OverlayView();
				overlayView.root = getActivity().getLayoutInflater().inflate(
						R.layout.baidu_component_driver, null);
				overlayView.headview = (ImageView) overlayView.root
						.findViewById(R.id.headview);
				overlayView.nameView = (TextView) overlayView.root
						.findViewById(R.id.nameView);
				overlayView.tohome = (TextView) overlayView.root
						.findViewById(R.id.tohome);
			}
			for (NearDriverForUser driver : drivers) {
				LatLng latLng = new LatLng(driver.getLatitude(),
						driver.getLongitude());
				overlayView.nameView.setText(driver.getName());
				overlayView.tohome.setText("回 " + driver.getBackhomeAddress());

				// 加载头像
				String IMG_SIZE = "@"
						+ getResources().getDimensionPixelSize(R.dimen.x180)
						+ "w_"
						+ getResources().getDimensionPixelSize(R.dimen.x180)
						+ "h";
				// The photo URL gets a size suffix built from R.dimen.x180 in pixels, so if that
				// dimension is 180 px the URL ends in @180w_180h.
				ImageLoader.getInstance().displayImage(
						driver.getPhoto() + IMG_SIZE, overlayView.headview,
						CyrevikLJDriverApplication.options);
				BitmapDescriptor mIconMaker = BitmapDescriptorFactory
						.fromView(overlayView.root);
				OverlayOptions overlayOptions = new MarkerOptions()
						.position(latLng).icon(mIconMaker).zIndex(5);
				// Casting the result to Marker lets the driver be stored under the key info in the
				// marker's extra-info Bundle, so a marker can be mapped back to its
				// NearDriverForUser.
				Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
				Bundle bundle = new Bundle();
				bundle.putParcelable("info", driver);
				marker.setExtraInfo(bundle);

			}
		}

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {

	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {

	}

	/**
	 * Tracks the zoom in lastZoom while both the new and the previous levels are above
	 * MAXLATLNGZOOMTAG (7), and otherwise resets it to 8. For example, from 16, zooming to 12
	 * stores 12; zooming out to 5 stores 8; zooming back to 10 stores 10, since both 10 and 8
	 * exceed 7.
	 */
	@Override
	public void onMapStatusChange(MapStatus status) {

		if (status.zoom > AppConfig.MAXLATLNGZOOMTAG
				&& this.lastZoom > AppConfig.MAXLATLNGZOOMTAG) {
			synchronized (lastZoom) {
				if (status.zoom != lastZoom) {
					lastZoom = status.zoom;

				}
			}
		} else {
			synchronized (lastZoom) {
				lastZoom = AppConfig.MAXLATLNGZOOMTAG + 1;

			}
		}
	}

}
