/*
 * Holds the driver app's process-wide state in static fields and sets up shared services when the
 * process starts. onCreate stores the instance, initialises the map SDK and the common library,
 * starts push registration, then fills the user fields from the private "account" preferences and
 * builds the shared image options. The static getters for driver id, icon, session and device id
 * reload from preferences when their field is still 0 or empty, so they depend on onCreate having
 * stored the instance first. The push callback saves the returned installation id under
 * "deviceid", the same key that loadLocalData reads back.
 */
package com.cyrevik.lj.driver;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.cyrevik.lj.driver.activity.MainActivity;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.LGCommonApplication;
import com.lg.common.push.OnPusCallBack;
import com.lg.common.push.PushManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

public class CyrevikLJDriverApplication extends LGCommonApplication {
	/**
	 * Set in onCreate; getContext returns this field as is, and loadLocalData reads its
	 * preferences through it.
	 */
	private static CyrevikLJDriverApplication application;
	/**
	 * Shared image display settings, built at the end of onCreate and null before that.
	 */
	public static DisplayImageOptions options;

	public static Context getContext() {
		return application;
	}

	public static CyrevikLJDriverApplication getInstance() {
		if (application == null) {
			application = new CyrevikLJDriverApplication();
		}
		return application;
	}

	/**
	 * Returns the cached id and asks the telephony service only when it is null or empty; because
	 * loadLocalData also fills deviceID from preferences, a stored value is returned instead of
	 * the telephony id.
	 */
	public static String getDdeviceID() {
		if (deviceID == null || deviceID.equals("")) {
			TelephonyManager tmManager = (TelephonyManager) getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceID = tmManager.getDeviceId();
		}
		return deviceID;
	}

	public static boolean isCommute() {
		return commute;
	}

	// 司机服务器Id
	private static int driverId = 0;

	/**
	 * Zero means not yet known: it triggers a reload from preferences, and the result stays 0 if
	 * no "driverId" was ever saved.
	 */
	public static int getdriverId() {
		if (driverId == 0) {
			loadLocalData();
		}
		return driverId;
	}

	private static Boolean isLogin = false;

	public static Boolean getIsLogin() {
		return isLogin;
	}

	public static void setIsLogin(Boolean isLogin) {
		CyrevikLJDriverApplication.isLogin = isLogin;// 判断是否在线，是否可抢单
	}

	/**
	 * A separate instance used only to call init(this) in onCreate.
	 */
	public LGCommonApplication mLGCommonApplication = new LGCommonApplication();
	// 当前用户信息对象

	private static String userName = "";
	private static String userIcon = "";
	private static double userBalance = 0;
	private static String userSession = "";
	private static String userMobile = "";
	private static String deviceID = "";
	private static int systemMsgConfig;
	private static int pushMsgConfig;
	public static ArrayList<Activity> msgList = new ArrayList<Activity>();
	// 司机抢单弹窗开关
	public static boolean commute = true;

	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
		SDKInitializer.initialize(this);
		mLGCommonApplication.init(this);
		initPush();
		// Runs after application is set above, so getContext inside loadLocalData is non-null
		// here.
		loadLocalData();
		initImageLoader(getApplicationContext());

		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.icon)
				.showImageForEmptyUri(R.drawable.icon)
				.showImageOnFail(R.drawable.icon).cacheInMemory(true)
				.cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(180))
				.build();

	}

	public void initPush() {
		PushManager.getInstance()
				.init(CyrevikLJDriverApplication.this, MainActivity.class);
		PushManager.getInstance().startPush(getContext(), new OnPusCallBack() {
			@Override
			public void onLeanCloudResult(String installationId) {
				// Null or empty ids are ignored, so nothing is sent or saved until registration
				// returns a real id.
				if (installationId != null && !installationId.equals("")) {
					int deviceType = 0;
					Log.i("push", installationId);
					// The id is sent to the server with deviceType 0, then saved locally under
					// "deviceid" for loadLocalData.
					LgDrvRequest.requestDiverceKey(getApplicationContext(),
							installationId, deviceType);
					SharedPreferences sp = getSharedPreferences("account",
							Context.MODE_PRIVATE);
					sp.edit().putString("deviceid", installationId).commit();
				}
			}
		});
	}

	/**
	 * Overwrites driver id, name, session, mobile, icon and device id from the "account"
	 * preferences; balance, message configs and version code are left as they are. Missing keys
	 * give 0 or "", except the session.
	 */
	private static void loadLocalData() {
		Context ctx = getContext();
		if (application != null && ctx == null) {
			ctx = application.getApplicationContext();
		}
		SharedPreferences sp = ctx.getSharedPreferences("account",
				Context.MODE_PRIVATE);

		driverId = sp.getInt("driverId", 0);
		userName = sp.getString("name", "");
		// The "0" default keeps the session non-empty, so once this has run, getUserSession does
		// not reload again unless an empty string was stored.
		userSession = sp.getString("ss", "0");
		userMobile = sp.getString("mobile", "");
		userIcon = sp.getString("icon", "");
		deviceID = sp.getString("deviceid", "");
	}

	public static void setdriverId(int driverId) {
		CyrevikLJDriverApplication.driverId = driverId;
	}

	public static String getUserName() {
		return userName;
	}

	public static void setUserName(String userName) {
		CyrevikLJDriverApplication.userName = userName;
	}

	public static String getUserIcon() {
		// Because of trim(), an icon made only of spaces also counts as empty and causes a reload.
		if (userIcon.trim().equals("")) // 头像为空时从本地重新读取
		{
			loadLocalData();
		}

		return userIcon;
	}

	public static void setUserIcon(String userIcon) {
		CyrevikLJDriverApplication.userIcon = userIcon;
	}

	public static double getUserBalance() {
		return userBalance;
	}

	public static void setUserBalance(double userBalance) {
		CyrevikLJDriverApplication.userBalance = userBalance;
	}

	public static String getUserSession() {
		// Example: before loading, userSession is "" (length 0), so it reloads; with no "ss" saved
		// it becomes "0" and later calls return that without reloading.
		if (userSession.length() < 1) {
			loadLocalData();
		}
		return userSession;
	}

	public static void setUserSession(String userSession) {
		CyrevikLJDriverApplication.userSession = userSession;
	}

	public static String getUserMobile() {
		return userMobile;
	}

	public static void setUserMobile(String userMobile) {
		CyrevikLJDriverApplication.userMobile = userMobile;
	}

	public static int isSystemMsgConfig() {
		return systemMsgConfig;
	}

	public static void setSystemMsgConfig(int systemMsgConfig) {
		CyrevikLJDriverApplication.systemMsgConfig = systemMsgConfig;
	}

	public static int isPushMsgConfig() {
		return pushMsgConfig;
	}

	public static void setPushMsgConfig(int pushMsgConfig) {
		CyrevikLJDriverApplication.pushMsgConfig = pushMsgConfig;
	}

	/**
	 * Stays 1 until setVersionCode is called; nothing here reads it from the build.
	 */
	private static int versionCode = 1;

	// 设置当前app版本号
	public static void setVersionCode(int _v) {
		versionCode = _v;
	}

	public static void setCommute(boolean commute) {
		CyrevikLJDriverApplication.commute = commute;
	}

	public static int getVersionCode() {

		return versionCode;
	}

	@Override
	public void onLowMemory() {
		// Only logs a banner before passing the call on; none of the static fields is cleared
		// here.
		Log.e("runtesttag", "\n===================================");
		Log.e("runtesttag", "========!!!!!!!!!!!!!!!!!!=========");
		Log.e("runtesttag", "=                                 =");
		Log.e("runtesttag", "====系统内存过低,全局参数即将被回收========");
		Log.e("runtesttag", "=                                 =");
		Log.e("runtesttag", "===================================");
		super.onLowMemory();
	}

	@Override
	public void onTerminate() {
		Log.e("runtesttag", "\n===================================");
		Log.e("runtesttag", "========!!!!!!!!!!!!!!!!!!=========");
		Log.e("runtesttag", "=                                 =");
		Log.e("runtesttag", "====系统内存过低,application被回收======");
		Log.e("runtesttag", "=                                 =");
		Log.e("runtesttag", "===================================");
		super.onTerminate();
	}

	/**
	 * Unlike getDdeviceID, this never asks the telephony service; it only reloads from preferences
	 * when empty, so it returns "" if no id was ever saved.
	 */
	public static String getDeviceID() {
		if (deviceID.length() < 1) {
			loadLocalData();
		}
		return deviceID;
	}

	public static void setDeviceID(String _deviceID) {
		deviceID = _deviceID;
	}

}
