/*
 * Keeps the current driver's info in one lazily created shared instance. refreshDriverDetailInfo
 * reloads it from the server by driver id and on success replaces it with the returned data,
 * marked as logged in.
 */
package com.cyrevik.lj.driver.manager;

import android.content.Context;

import com.cyrevik.lj.driver.callback.OnDriverInfoCallBack;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.DriverInfoRes;
import com.cyrevik.lj.driver.request.LgDrvRequest;

/**
 * 获取司机信息Manager
 */
public class DriverInfoManager {
	private static DriverInfoManager instance = null;
	private static DriverInfo mDriverInfo;

	private DriverInfoManager() {
	}

	/**
	 * 获取司机信息Manager
	 * 
	 * @return
	 */
	public static synchronized DriverInfoManager getInstance() {
		if (instance == null) {
			instance = new DriverInfoManager();
		}

		return instance;
	}

	/**
	 * 获取司机信息DriverInfo实体
	 * 
	 * @return
	 */
	public DriverInfo getDriverInfo() {
		return mDriverInfo;
	}
	/**
	 * 设置driver info
	 * @param driverInfo
	 */
	public void setDriverInfo(DriverInfo driverInfo){
		mDriverInfo=driverInfo;
	}

	
	/**
	 * Does nothing until driver info has been set, because the request needs its driver id.
	 */
	public void refreshDriverDetailInfo(Context context){
		if(mDriverInfo!=null){
			LgDrvRequest.requestDrirverInfo(context, mDriverInfo.getDriverId(), new OnDriverInfoCallBack(){
				@Override
				public void onSuccess(DriverInfoRes driverInfoRes) {
					// A null response or null data keeps the previous info.
					if(driverInfoRes!=null){
						if(driverInfoRes.getData()!=null){
							mDriverInfo=driverInfoRes.getData();
							mDriverInfo.setLogin(true);
						}
					}
				}
				
			});

		}
	}

}
