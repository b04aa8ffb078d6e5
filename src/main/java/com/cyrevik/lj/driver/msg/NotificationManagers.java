/*
 * Shows a new-order notification that opens AcceptOrderActivity with the message attached, and can
 * remove it again. All notices share one fixed id, so each new notice replaces the previous one.
 */
package com.cyrevik.lj.driver.msg;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrevik.lj.driver.R;
import com.cyrevik.lj.driver.activity.AcceptOrderActivity;

public class NotificationManagers {

	private NotificationManager mNotificationManager = null;
	private Context context;
	/**
	 * The shared id lets cancelNotice remove whatever notice sendNotice last posted.
	 */
	public static final int NOTIFY_ID = 556669;

	public NotificationManagers(Context context) {
			mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			this.context = context;
	}
	
	public void sendNotice(MsgBean msginfo) {
		if(null != msginfo){
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("msginfo", msginfo);
			intent.putExtras(bundle);
			intent.setClass(this.context, AcceptOrderActivity.class);
			
			// Order types 0, 1, 4 and 5 each pick a label. Any other type leaves it empty, so the
			// ticker shows empty brackets.
			String type = "";
			int orderType = msginfo.getOrderType();
			if(0 == orderType){
				type = "预约代驾";
			}else if(1 == orderType){
				type = "实时代驾";
			}else if(4 == orderType){
				type = "商务代驾";
			}else if(5 == orderType){
				type = "长途代驾";
			}
			String ticker = "您有新的【" +type+ "】订单";
			
			notifyMsg(ticker, this.context.getResources().getString(R.string.msg_new), intent);
		}
	}
	
	private void notifyMsg(String ticker, String title, Intent intent) {
		Notification notification = new Notification(R.drawable.ic_launcher, ticker, System.currentTimeMillis());
		notification.defaults |= Notification.DEFAULT_SOUND;
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras with the latest message.
		PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, ticker, pendingIntent);
		// Auto-cancel removes the notice once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		mNotificationManager.notify(NOTIFY_ID, notification);
	}
	
	public void cancelNotice(){
		mNotificationManager.cancel(NOTIFY_ID);
	}
}
