/*
 * Lets the user type a place name, searches points of interest in the current city with the Baidu
 * POI search, lists the matches and, on a tap, plans a route from the current location to the
 * chosen place. Typing two or more characters calls searchInCity, and PoiResultListener then fills
 * poiResults (what the list shows) and infos (the matching PoiInfo objects) in the same order, so
 * one row position indexes both. onItemClick stores the tapped PoiInfo in endLocation, records the
 * address in a static history of at most five entries and calls startMap. startMap plans a route
 * only once the navigation engine started from initViews is ready, and a planned route opens
 * BNDemoGuideActivity with the start node.
 */
package com.cyrevik.lj.driver.view.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.base.LJBaseActivity;
import com.cyrevik.lj.driver.adapter.AddressAdapter;
import com.cyrevik.lj.driver.manager.LocationManager;
import com.cyrevik.lj.driver.pojo.AddressItemBase;
import com.cyrevik.lj.driver.utils.MapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InputAddressActivity extends LJBaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	@InjectView(R.id.list_addresses)
	public ListView search_address_list;
	@InjectView(R.id.searchInput)
	public EditText searchInput;
	@InjectView(R.id.btn_back)
	public ImageButton btn_back;
	private Intent intent;
	/**
	 * Static, so the history is shared by every instance of this activity and outlives any one of
	 * them for as long as the process runs; addToSearchHistory caps it at five entries.
	 */
	private static List<AddressItemBase> searchHistory = new ArrayList<AddressItemBase>();
	private ArrayList<AddressItemBase> addressList;
	private AddressAdapter historyAdapter;
	private AddressSearchAdapter searchAdapter;
	private PoiSearch poisearch = null;
	/**
	 * Backs the result list; AddressSearchAdapter reads it directly, so each change must be
	 * followed by notifyDataSetChanged.
	 */
	private List<AddressItemBase> poiResults = new ArrayList<AddressItemBase>();

	@Override
	protected int getContainerView() {
		return R.layout.activity_locate_for_make_order_now;
	}

	@Override
	protected void initViews() {
		// The returned instance is discarded; the call is made only for its effect with the
		// application context.
		LocationManager
				.getInstance(getApplicationContext());
		historyAdapter = new AddressAdapter(InputAddressActivity.this,
				searchHistory, 2);
		searchAdapter = new AddressSearchAdapter();
		// The list shows search results only; its taps go to onItemClick.
		search_address_list.setAdapter(searchAdapter);
		search_address_list.setOnItemClickListener(InputAddressActivity.this);
		searchInput.addTextChangedListener(watcher);
		poisearch = PoiSearch.newInstance();
		poisearch.setOnGetPoiSearchResultListener(new PoiResultListener());
		btn_back.setOnClickListener(this);
		intent = getIntent();
		// Navigation is set up only when external storage is mounted and the app folder exists,
		// because initNavi puts its data and native library path there.
		if (initDirs()) {
			initNavi();
		}
	}

	private String edText;
	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			edText = s.toString().trim();
			// Needs at least two characters after trimming: "a" empties the list, while "ab"
			// starts a search.
			if (edText != null && edText.length() >= 2) {
				locationManager = LocationManager
						.getInstance(InputAddressActivity.this);
				String area = locationManager.getCityName();
				// Falls back to a fixed city name when the location manager has none.
				if (area == null) {
					area = "深圳市";
				}
				// Asks for the first page (index 0) of up to 20 matches; the answer arrives later
				// in PoiResultListener.
				poisearch.searchInCity((new PoiCitySearchOption().city(area)
						.pageCapacity(20).pageNum(0).keyword(edText)));
				// The loading indicator is closed by stopGlobalLoading in either callback of
				// PoiResultListener.
				showGlobalLoading();
			} else {
				if (searchAdapter == null) {
					showToast("内容不能为空");
				} else {
					poiResults.clear();
					searchAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	public class PoiResultListener implements OnGetPoiSearchResultListener {

		@Override
		public void onGetPoiResult(PoiResult result) {
			stopGlobalLoading();
			// infos ends up holding the POIs shown, in the order of poiResults. onItemClick takes
			// the route end point from it at the tapped row.
			infos = result.getAllPoi();
			try {
				if (infos == null) {
					poiResults.clear();
					showToast("搜索不到对应的地址.");
				} else {
					poiResults.clear();
					List<PoiInfo> shown = new ArrayList<PoiInfo>();
					for (PoiInfo poiInfo : infos) {
						// A POI is skipped when its name is empty or it has no coordinates; for
						// example, 20 results with 3 lacking a location give 17 rows.
						if (!"".equals(poiInfo.name) && poiInfo.location != null) {
							AddressItemBase addrb = new AddressItemBase();
							addrb.setTitle(poiInfo.name);
							addrb.setAddress(poiInfo.address);
							addrb.setLatitude(poiInfo.location.latitude);
							addrb.setLongitude(poiInfo.location.longitude);
							poiResults.add(addrb);
							shown.add(poiInfo);
						}
					}
					infos = shown;
					// When every POI was filtered out, the list is hidden and the user is told
					// nothing was found.
					if (poiResults.size() == 0) {
						showToast("搜索不到对应的地址.");
						search_address_list.setVisibility(View.GONE);
					} else {
						search_address_list.setVisibility(View.VISIBLE);
					}
				}
				// Runs on both branches so the list also empties when the response held no POIs.
				searchAdapter.notifyDataSetChanged();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			stopGlobalLoading();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; it closes the activity.
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		}

	}

	/**
	 * ListView的点击事件
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 3 picks infos.get(3) here and poiResults.get(3) below, which is the same place.
		if (infos != null) {
			endLocation = infos.get(position);
		} else if (searchHistory != null) {

		}
		switch (parent.getId()) {
		case R.id.list_addresses:
			// Hides the results before navigation is attempted.
			search_address_list.setVisibility(View.GONE);
			AddressItemBase add = poiResults.get(position);
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("address", add);
			data.putExtras(bundle);
			// The chosen address enters the history before route planning starts, whether or not
			// planning can run.
			addToSearchHistory(add);
			startMap();
			break;
		default:
			break;
		}
	}

	public void startMap() {
		// If the navigation engine is not ready, the tap only records history and hides the list.
		if (BaiduNaviManager.isNaviInited()) {
			routeplanToNavi(BNRoutePlanNode.CoordinateType.GCJ02);
		}
	}

	AddressItemBase eBean;

	LocationManager locationManager;

	/**
	 * infos and endLocation are shared by the search callback, the tap handler and
	 * routeplanToNavi, which reads endLocation's coordinates and city.
	 */
	List<PoiInfo> infos;
	PoiInfo endLocation;

	/**
	 * Holds a row's text view so recycled rows skip findViewById.
	 */
	class CachView {
		TextView addressTextview;

	}

	/**
	 * Lists poiResults, one row per entry, showing only its address.
	 */
	private class AddressSearchAdapter extends BaseAdapter {
		/**
		 * One holder field is reused for each getView call and always points at the holder of the
		 * row being bound.
		 */
		CachView cv = null;

		@Override
		public View getView(int position, View conterView, ViewGroup vg) {
			// A new row is inflated and tagged with its holder only when no recycled view is
			// passed in.
			if (conterView == null) {
				cv = new CachView();
				conterView = getLayoutInflater().inflate(
						R.layout.listview_item_address, null);
				cv.addressTextview = (TextView) conterView
						.findViewById(R.id.addressTextview);
				conterView.setTag(cv);
			} else {
				cv = (CachView) conterView.getTag();
			}
			cv.addressTextview.setText(getItem(position).getAddress());

			return conterView;
		}

		@Override
		public int getCount() {
			return poiResults.size();
		}

		@Override
		public AddressItemBase getItem(int position) {
			return poiResults.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

	}

	/**
	 * Keeps at most five entries: with five present, the entry at index 4 is removed and the new
	 * one appended, so the count stays five. A null address is ignored.
	 */
	private void addToSearchHistory(AddressItemBase add) {
		if (add != null) {
			if (searchHistory.size() < 5) {
				searchHistory.add(add);
			} else {
				searchHistory.remove(4);
				searchHistory.add(add);
			}
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean isShowToolBar() {
		return false;
	}

	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	private static final String APP_FOLDER_NAME = "BNSDKDemo";
	private String mSDCardPath = null;

	/**
	 * Returns false when external storage is not mounted or creating the folder throws; otherwise
	 * true, after creating the folder if it was absent.
	 */
	private boolean initDirs() {
		mSDCardPath = getSdcardDir();
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	String authinfo = null;

	private void initNavi() {
		// The native library path and the SDK base directory both sit under the storage path set
		// by initDirs, so this must run only after initDirs succeeds.
		BaiduNaviManager.getInstance().setNativeLibraryPath(
				mSDCardPath + "/BaiduNaviSDK_SO");
		BaiduNaviManager.getInstance().init(this, mSDCardPath, APP_FOLDER_NAME,
				new BaiduNaviManager.NaviInitListener() {
					@Override
					public void onAuthResult(int status, String msg) {
						// Status 0 means the key check passed; any other status stores the failure
						// text with the message.
						if (0 == status) {
							authinfo = "key校验成功!";
						} else {
							authinfo = "key校验失败, " + msg;
						}
						InputAddressActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							}
						});
					}

					public void initSuccess() {
					}

					public void initStart() {
					}

					// Only a failed initialization is reported to the user.
					public void initFailed() {
						Toast.makeText(InputAddressActivity.this, "百度导航引擎初始化失败",
								Toast.LENGTH_SHORT).show();
					}
				}, null);
	}

	private String getSdcardDir() {
		// Returns the external storage root only when its state is mounted; otherwise null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/*
	 * 规划路线并启动导航
	 */
	private void routeplanToNavi(BNRoutePlanNode.CoordinateType coType) {
		// Each branch fills sNode and eNode; the navigator launches only when both are set, so the
		// default case launches nothing.
		BNRoutePlanNode sNode = null;
		BNRoutePlanNode eNode = null;

		switch (coType) {
		case GCJ02: {
			// 国测局经纬度坐标系 coType
			locationManager = LocationManager.getInstance(InputAddressActivity.this);
			// GCJ02 uses the POI's longitude and latitude as they are.
			eNode = new BNRoutePlanNode(endLocation.location.longitude,
					endLocation.location.latitude, endLocation.city, null,
					coType);

			// A stored longitude of Double.MIN_VALUE makes the start fall back to fixed
			// coordinates, keeping the current city name.
			if (locationManager.getLgtd()==Double.MIN_VALUE) {
				sNode = new BNRoutePlanNode(113.922903, 22.496604, locationManager
						.getCityName(), null, coType);
			}
			else
			{

			sNode = new BNRoutePlanNode(locationManager.getLgtd(),
					locationManager.getLttd(), locationManager.getCityName(),
					null, coType);
			}
			break;
		}
		case BD09_MC: {
			// 百度墨卡托坐标系 coType
			locationManager = LocationManager
					.getInstance(InputAddressActivity.this);
			// In this branch both points go through MapUtils.lonLat2Mercator: the start from the
			// stored location, the end from endLocation or, when that is null, from eBean.
			double[] sMap = MapUtils.lonLat2Mercator(
					locationManager.getLgtd(), locationManager.getLttd());
			sNode = new BNRoutePlanNode(sMap[0], sMap[1],
					locationManager.getCityName(), null, coType);

			double[] eMap = new double[2];
			if (endLocation == null) {
				if (eBean != null) {
					eMap = MapUtils
							.lonLat2Mercator(eBean.getLongitude(), eBean.getLatitude());
				}
			} else {
				eMap = MapUtils
						.lonLat2Mercator(endLocation.location.longitude, endLocation.location.latitude);
			}

			if (eMap.length > 0) {
				eNode = new BNRoutePlanNode(eMap[0], eMap[1], endLocation.city, null,
						coType);
			}

			break;
		}
		default:
			;
		}
		if (sNode != null && eNode != null) {
			// The list holds the start node first and the end node second.
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			BaiduNaviManager.getInstance().launchNavigator(this,
					list, // 传入 BNRoutePlanNode 列表
					1, true, new DemoRoutePlanListener(sNode));
		}
	}

	/**
	 * Keeps the start node so the guide screen receives it.
	 */
	public class DemoRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

		private BNRoutePlanNode mBNRoutePlanNode = null;

		public DemoRoutePlanListener(BNRoutePlanNode node) {
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			// Passes the start node to BNDemoGuideActivity under ROUTE_PLAN_NODE.
			Intent intent = new Intent(InputAddressActivity.this,
					BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);

		}

		@Override
		public void onRoutePlanFailed() {
			

			// A failed plan only shows a toast and leaves this activity open.
			showToast("导航失败");

		}
	}

	/**
	 * Every method here does nothing, and the two int methods return 0.
	 */
	private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {
		@Override
		public int getTTSState() {
			return 0;
		}

		@Override
		public int playTTSText(String speech, int bPreempt) {
			return 0;
		}

		@Override
		public void phoneHangUp() {
		}

		@Override
		public void phoneCalling() {
		}

		@Override
		public void pauseTTS() {
		}

		@Override
		public void initTTSPlayer() {
		}

		@Override
		public void resumeTTS() {
		}

		@Override
		public void stopTTS() {
		}

		@Override
		public void releaseTTSPlayer() {
		}
	};

}
