/*
 * Handles push broadcasts. It extracts the push payload from the intent through PushManager,
 * parses it into an OrderPush with JsonUtils, and branches on pushMessageType. Type 0 stores the
 * push through MsgManagers, shows a notification if the store succeeded and a driver with an id is
 * held, then opens AcceptOrderActivity. Types 6 and 7 delete the first stored message with the
 * same order id and open that activity again. Type 2 re-broadcasts the MSG_RECEIVE action for
 * logout. Any exception during parsing or handling is caught and logged, so that push is dropped.
 */
package com.cyrevik.lj.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.cyrevik.lj.driver.activity.AcceptOrderActivity;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.msg.MsgBean;
import com.cyrevik.lj.driver.msg.MsgManagers;
import com.cyrevik.lj.driver.msg.NotificationManagers;
import com.cyrevik.lj.driver.pojo.DriverInfo;
import com.cyrevik.lj.driver.pojo.push.OrderPush;
import com.lg.common.libary.json.JsonUtils;
import com.lg.common.push.PushManager;

import java.util.ArrayList;
import java.util.logging.Handler;

/**
 * @Description: 推送消息接收
 */
public class MyCustomReceiver extends BroadcastReceiver {

    /**
     * Action string of the broadcast sent for push type 2; components registered for this action
     * carry out the logout.
     */
    public static final String MSG_RECEIVE = "com.lg.driver.msg_login";

    private static final String TAG = "MyCustomReceiver";
    public Handler handler;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.e("PUSH_MSG", "收到推送_start");

            String action = intent.getAction();

            String channelName = intent.getExtras().getString(
                    "com.avos.avoscloud.Channel");

            String extData = PushManager.getInstance().obtainData(context,
                    intent);

            // If parsing fails, or returns null and the next line dereferences it, the exception
            // ends up in the catch at the bottom.
            OrderPush pushRes = JsonUtils.shareJsonUtils().parseJson2Obj(extData,OrderPush.class);

            int pushType = pushRes.getPushMessageType();


            if (pushType == 0) {
                MsgManagers msgManager = new MsgManagers();

                // saveOrderPush returns a long, and only a value above -1 counts as a successful
                // save for the notification check below.
                long res =msgManager.saveOrderPush(pushRes);

                DriverInfo mInfo = DriverInfoManager.getInstance()
                        .getDriverInfo();

                // A notification is sent only when the save succeeded and DriverInfoManager holds
                // a driver whose id is neither null nor 0; otherwise the push is stored silently.
                if (res > -1 && mInfo != null
                        && mInfo.getDriverId() != null
                        && mInfo.getDriverId() != 0) {

                    NotificationManagers mManagers = new NotificationManagers(context);
                    mManagers.sendNotice(pushRes.getData());
                }

                Intent msgIntent = new Intent(context,AcceptOrderActivity.class);
                // A receiver's context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK. The activity is opened whether or not the notification
                // was sent.
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(msgIntent);

            } else if (pushType == 6 || pushType ==7) {

                MsgManagers msgManager = new MsgManagers();

                ArrayList<MsgBean> msgList = msgManager.getMsgList();
                if (pushRes != null) {

                    // Scans the stored messages in order and deletes only the first one whose
                    // order id matches the push, then stops.
                    for (int i = 0; i < msgList.size(); i++) {

                        if (msgList.get(i).getOrderId() == pushRes.getData().getOrderId()) {
                            // 删除该订单对应的消息
                            msgManager.delMsg(msgList.get(i));
                            Log.i("PUSH_MSG", "关闭弹框");
                            break;
                        }

                    }
                    // AcceptOrderActivity is started again after the deletion, with the same
                    // new-task flag as for type 0.
                    Intent msgIntent = new Intent(context,AcceptOrderActivity.class);
                    msgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msgIntent);
                }
                Message msg = new Message();
                Bundle b = new Bundle();

                b.putSerializable("pushRes", pushRes);
                msg.setData(b);
            }
            else if(pushType == 2){

                //退出登录
                Log.i("PUSH_MSG", "退出登录");
                // Implicit broadcast with only the MSG_RECEIVE action and no extras.
                Intent logoutIntent = new Intent();
                logoutIntent.setAction(MSG_RECEIVE);
                context.sendBroadcast(logoutIntent);


            }
        } catch (Exception e) {
            // Every exception lands here, not only JSON errors, and is logged at debug level. The
            // push is not retried.
            Log.d(TAG, "JSONException: " + e.getMessage());
        }
    }

    // 调用系统铃声
    private void playSystemMusic(Context context) {

        // Plays the default notification sound once through a Ringtone obtained for that sound's
        // URI.
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(context, notification);
        r.play();
    }
}
