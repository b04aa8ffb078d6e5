/*
 * Tracks the device position through the Baidu LocationClient and holds the latest coordinates,
 * address, city, province and city code in one shared instance. getInstance creates it and calls
 * init, which fills those fields from the client's last known location or else from values cached
 * in ACache, with fixed defaults. startLocation configures periodic updates. Each callback writes
 * the coordinates to the "location" SharedPreferences. On a valid fix it also refreshes the
 * fields, caches them in ACache, uploads them through updateDriverLocation and posts an
 * OnBDLocationCallBack on the event bus. The upload also appends a line to a log file in
 * app-private storage, and both happen only while driver info is set.
 */
package com.cyrevik.lj.driver.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrevik.lj.driver.CyrevikLJDriverApplication;
import com.cyrevik.lj.driver.callback.OnBDLocationCallBack;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.event.ManagedEventBus;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

/**
 * 百度地图LocationManager,存储了相关定位信息
 */

public class LocationManager  {

	public static LocationManager mInstance;
	public LocationClient mLocationClient;

	public BDLocation mBdLocation;
	private BDLocation mylocation;
	/**
	 * Default coordinates, kept until a last known location, a cached value or a fix replaces
	 * them.
	 */
	private double lgtd = 113.922903;// 经度
	private double lttd = 22.496604;// 纬度
	private String address = "";// 当前城市名+地点名
	private String locAddress = "";// 当前详细地址
	private String provinceName;//当前省名称
	private String cityName = "深圳";// 详细城市信息 如 深圳市
	private String cityCode = null;// 城市编码
	public Context mContext;
	
	private boolean isUpdateLocation=false;
	public int count=0;
	
	//定位刷新时间间隔
		private int DEFAULT_SCAN_SPAN =10000;

	/**
	 * Only the first call's context is kept; later calls return the existing instance whatever
	 * context they pass.
	 */
	public synchronized static LocationManager getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LocationManager();
			mInstance.init(context);
		}
		return mInstance;
	}

	/**
	 * 初始化数据
	 * 
	 * @param cxt
	 */
	public void init(Context cxt) {
		this.mContext = cxt;
		// The client is created once, and the last known location is read only at that moment.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(cxt);
			mBdLocation = mLocationClient.getLastKnownLocation();
		}
		if (mBdLocation != null) {
			lttd = mBdLocation.getLatitude();
			lgtd = mBdLocation.getLongitude();
			locAddress = mBdLocation.getAddrStr();
			cityName = mBdLocation.getCity();
			provinceName=mBdLocation.getProvince();
			cityCode = mBdLocation.getCityCode();
		} else {
			try {
				// Reads back the values the location listener caches, so a restart without a last
				// known location resumes from the last good fix.
				String lttd_str_temp = ACache.get(cxt).getAsString(
						"lttd");
				String lgtd_str_temp = ACache.get(cxt).getAsString(
						"lgtd");
				locAddress = ACache.get(cxt).getAsString(
						"locAddress");
				cityName = ACache.get(cxt).getAsString(
						"cityName");
				provinceName = ACache.get(cxt).getAsString(
						"provinceName");
				cityCode = ACache.get(cxt).getAsString(
						"cityCode");
				// Missing cached text falls back to an empty address and fixed city and province
				// names; cityCode stays null.
				if (locAddress == null) {
					locAddress = "";
				}
				if (cityName == null) {
					cityName = "深圳";
				}
				if (provinceName == null) {
					provinceName = "广东";
				}
				// Empty or missing coordinate strings keep the defaults; a malformed latitude
				// throws before the longitude is parsed, so longitude keeps its previous value.
				if (lttd_str_temp != null&&!lttd_str_temp.equals("")) {
					lttd = Double.parseDouble(lttd_str_temp);
				}
				if (lgtd_str_temp != null&&!lgtd_str_temp.equals("")) {
					lgtd = Double.parseDouble(lgtd_str_temp);
				}

			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * 开始定位
	 */
	public void startLocation(int LocationTime) {
		// Does nothing while the client is running, so a second call neither adds a listener nor
		// changes the interval; call stopLocation first to apply a new one.
		if (mLocationClient != null && !mLocationClient.isStarted()) {
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			option.setIsNeedAddress(true);
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			
			// The interval comes from LocationTime; DEFAULT_SCAN_SPAN is not applied here.
			option.setScanSpan(LocationTime);

			mLocationClient.setLocOption(option);
			mLocationClient.registerLocationListener(new BDLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					Log.d("MAP",count++ +"");
					if (location != null) {
						lttd = location.getLatitude();
						lgtd = location.getLongitude();
					}
					//每次定位到数据都存入SP
					SharedPreferences mSharedPreferences = mContext.getSharedPreferences("location", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = mSharedPreferences.edit();

					editor.putString("longitude", lgtd+"");
					editor.putString("latitude", lttd+"");
					editor.putString("currentAddress", getLocAddress());
					editor.commit();
					
					// A null location or a latitude equal to Double.MIN_VALUE counts as failure:
					// fields, caches, upload and event are all skipped.
					if ((location == null)|| (location.getLatitude() == Double.MIN_VALUE)) {
						Log.i("BD_LOCATION", "定位失败");
					} else {
						mBdLocation = location;
						lttd = location.getLatitude();
						lgtd = location.getLongitude();
						// The address is replaced only by text that is non-empty and not the
						// literal "null", so a fix without an address keeps the last one; the same
						// check gates caching it.
						if (location.getAddrStr() != null&&!location.getAddrStr().equals("")&&!location.getAddrStr().equals("null")) {
							locAddress = location.getAddrStr();
						}
						cityName = location.getCity();
						provinceName=location.getProvince();
						cityCode = location.getCityCode();
						// These ACache entries are what init falls back on at the next start.
						ACache.get(mContext).put("lttd",""+lttd);
						ACache.get(mContext).put("lgtd", "" +lgtd);
						if (location.getAddrStr() != null&&!location.getAddrStr().equals("")&&!location.getAddrStr().equals("null")) {
						ACache.get(mContext).put("locAddress",""+locAddress);
						}
						ACache.get(mContext).put("cityName",""+cityName);
						ACache.get(mContext).put("provinceName",""+provinceName);
						ACache.get(mContext).put("cityCode", ""+cityCode);
					    // Rewrites the preferences now that the fields hold the new fix.
					    editor.putString("longitude", lgtd+"");
					    editor.putString("latitude", lttd+"");
					    editor.putString("currentAddress", getLocAddress());
					    editor.commit();
							// Uploading and posting come after caching, so subscribers that read
							// this manager see the updated fields.
							updateDriverLocation(lttd, lgtd);
						ManagedEventBus.getInstance().post(
								new OnBDLocationCallBack(location));
					}
				}

			});
			mLocationClient.start();
		}
	}
	
	/**
	 * 关闭定位
	 */

	public void stopLocation() {
		// The client object is kept, so startLocation can start it again later.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	public BDLocation getBdLocation() {
		return mBdLocation;
	}

	public void setmBdLocation(BDLocation mBdLocation) {
		this.mBdLocation = mBdLocation;
	}

	public double getLgtd() {
		return lgtd;
	}

	public void setLgtd(double lgtd) {
		this.lgtd = lgtd;
	}

	public double getLttd() {
		return lttd;
	}

	public void setLttd(double lttd) {
		this.lttd = lttd;
	}

	public BDLocation getMylocation() {
		return mylocation;
	}

	public void setMylocation(BDLocation mylocation) {
		this.mylocation = mylocation;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocAddress() {
		return locAddress;
	}

	public void setLocAddress(String locAddress) {
		// Null or empty input is ignored and the previous address is kept.
		if (locAddress != null&&!locAddress.equals("")) {
			this.locAddress = locAddress;
		}
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}


	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getDEFAULT_SCAN_SPAN() {
		return DEFAULT_SCAN_SPAN;
	}

	public void setDEFAULT_SCAN_SPAN(int dEFAULT_SCAN_SPAN) {
		DEFAULT_SCAN_SPAN = dEFAULT_SCAN_SPAN;
	}

	public void setIsStartUPdateLocation(boolean isUpdateLocation) {
		this.isUpdateLocation = isUpdateLocation;
	}
	
	
	/**
	 * 上传位置信息并写入定位日志
	 * @param latitude
	 * @param longitude
	 */
	public synchronized  void updateDriverLocation(double latitude,double longitude){
    		// With no driver info set, nothing is uploaded and no log line is written.
    		if(DriverInfoManager.getInstance().getDriverInfo()!=null){
    		long current = System.currentTimeMillis();
    		
    			Log.d("TAG", "driverId:"+DriverInfoManager.getInstance().getDriverInfo().getDriverId());
	    		  LgDrvRequest.updateLocation(mContext,null,DriverInfoManager.getInstance().getDriverInfo().getDriverId(), longitude, latitude);
	    		  
	    		  // The pattern includes milliseconds, so fixes that arrive close together still
	    		  // get distinct timestamps.
	    		  SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");  
	    		
    			try{
    			  // The folder is created under the app's files directory the first time it is
    			  // missing.
    			  File folder=new File(mContext.getFilesDir(),"cyrevik.daijia");
    			  
    			  if(!folder.exists())folder.mkdirs();//判断文件夹是否存在,不存在就新建
    			  
    			 File file=new File(folder,"Location_Driver_log.txt");
    	          //rw表示读写这个文件
    	            RandomAccessFile rf=new RandomAccessFile(file,"rw");
    	            // Seeking to the current length makes each call append one line instead of
    	            // overwriting the start of the file.
    	            long fileLength=rf.length();
    	            //往文件尾部开始写
    	            rf.seek(fileLength);
    	            //写一个字符串
    	            rf.writeBytes("Time:"+sdf.format(current)+" , " +"DriverID :" + CyrevikLJDriverApplication.getdriverId()+" , " +"location:"+latitude+"=="+longitude+"\n");
    	            rf.close();
    			}catch (Exception e) {
				e.printStackTrace();
    			}
    	         
	    }
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	
	public void requestlocation(){
		if(mLocationClient!=null){
			// Asks the client for a fix now; the result goes to the listener registered in
			// startLocation.
			mLocationClient.requestLocation();
		}
	}
	
	
	
}
