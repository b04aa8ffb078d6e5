/*
 * Stores order push messages for the current driver in a local table and reads them back. The
 * constructor opens the database helper and copies the driver id once from DriverInfoManager.
 * saveOrderPush and getMsgList do nothing when no driver is known. A saved row's id is written
 * back into the message as its message id, and delMsg later uses that id to delete the row on a
 * background thread.
 */
package com.cyrevik.lj.driver.msg;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;

import com.cyrevik.lj.driver.db.DBHelper;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.push.OrderPush;

import java.util.ArrayList;

public class MsgManagers {

	/**
	 * Stays 0 unless driver info existed at construction; later logins are not picked up by an
	 * existing instance.
	 */
	private Long driverId = 0L;
	private DBHelper dbhelper;
	
	private DriverInfo driverInfo;
	
	/**
	 * Opens the database helper here, so every later call on this instance uses an already opened
	 * helper.
	 */
	public MsgManagers(){
		dbhelper = new DBHelper();
		dbhelper.open();
		
		driverInfo = DriverInfoManager.getInstance().getDriverInfo();
		
		if (driverInfo != null) driverId = driverInfo.getDriverId();
	}
	
	/**
	 * Returns the new row id, or -1 when the push is null or no driver is known. The payload's
	 * fields plus the push type and the driver id go into one row.
	 */
	public long saveOrderPush(OrderPush msgPush){
		long res = -1;
		if(null == msgPush
				|| null == driverInfo 
				|| 0 == driverId){
			return res;
		}
		MsgBean msginfo = msgPush.getData();
		int msgType = msgPush.getPushMessageType();
		
		ContentValues values = new ContentValues();
		values.put("msgType", msgType);
		values.put("orderType", msginfo.getOrderType());
		values.put("orderCode", msginfo.getOrderCode());
		values.put("orderId", msginfo.getOrderId());
		values.put("startTime", msginfo.getStartTime());
		values.put("startPlace", msginfo.getStartPlace());
		values.put("endPlace", msginfo.getEndPlace());
		values.put("createTime", msginfo.getCreatedDate());
		values.put("driverId", driverId);
		
		res = this.dbhelper.insert(OrderPush.TABLE_NAME_MSGINFO, "", values);
		
		// A non-negative row id becomes the message id, cast to int; for example, row 12 gives
		// msgId 12, which delMsg needs in order to find the row.
		if(res > -1){
			int msgid = (int) res;
			try{
				msginfo.setMsgId(msgid);
			}catch(Exception e){
			}
		}
		return res;
	}
	
	public void delMsg(final MsgBean msginfo){
		// A msgId of 0 means the message was never saved or read back, so there is no row to
		// delete.
		if(null != msginfo && 0 != msginfo.getMsgId()){
			try{
				
				// The delete runs on a background thread, so the row may still exist when delMsg
				// returns.
				new AsyncTask<Void, Void, Void>(){
					@Override
					protected Void doInBackground(Void... params) {
						String whereClause = "_id=?";
						String[] whereArgs = {String.valueOf(msginfo.getMsgId())};
						dbhelper.delete(OrderPush.TABLE_NAME_MSGINFO, whereClause, whereArgs);
						return null;
					}
				}.execute();
			}catch(Exception e){
				
			}
		}
	}
		
	/**
	 * Returns null when no driver is known or the query or build throws. Otherwise it returns this
	 * driver's rows, newest createTime first, with an empty list when there are none.
	 */
	public ArrayList<MsgBean> getMsgList(){
		ArrayList<MsgBean> list = null;
		if(null != driverInfo && 0 != driverId){
			String where = "driverId=?";
			String orderBy = "createTime desc";
			String[] whereArgs = {String.valueOf(driverId)};
			Cursor cursor = null;
			try{
				cursor = this.dbhelper.query(OrderPush.TABLE_NAME_MSGINFO, null, where, whereArgs, null, null, orderBy);
				list = build(cursor);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// Closes the cursor on both success and failure, since build has already copied
				// everything it needs.
				if(null != cursor){
					cursor.close();
				}
			}
		}
		return list;
	}
	
	/**
	 * Column indexes are looked up once before the loop. msgType and driverId are not copied into
	 * the beans.
	 */
	private	ArrayList<MsgBean> build(Cursor cursor){
		ArrayList<MsgBean> list = new ArrayList<MsgBean>();
		if(null != cursor && cursor.getCount() > 0){
			int msgidPos = cursor.getColumnIndex("_id");
			int orderidPos = cursor.getColumnIndex("orderId");
			int orderCodePos = cursor.getColumnIndex("orderCode");
			int orderTypePos = cursor.getColumnIndex("orderType");
			int startTimePos = cursor.getColumnIndex("startTime");
			int startPlacePos = cursor.getColumnIndex("startPlace");
			int endPlacePos = cursor.getColumnIndex("endPlace");
			int createTimePos = cursor.getColumnIndex("createTime");
			// moveToNext starts from before the first row, so the first call lands on row one.
			while(cursor.moveToNext()){
				MsgBean msginfo = new MsgBean();
				msginfo.setMsgId(cursor.getInt(msgidPos));
				msginfo.setOrderId(cursor.getInt(orderidPos));
				msginfo.setOrderCode(cursor.getString(orderCodePos));
				msginfo.setOrderType(cursor.getInt(orderTypePos));
				msginfo.setStartTime(cursor.getString(startTimePos));
				msginfo.setStartPlace(cursor.getString(startPlacePos));
				msginfo.setEndPlace(cursor.getString(endPlacePos));
				msginfo.setCreatedDate(cursor.getString(createTimePos));
				
				list.add(msginfo);
			}
		}
		return list;
	}

}
