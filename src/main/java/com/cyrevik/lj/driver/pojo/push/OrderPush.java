/*
 * Models a push message for drivers and also defines local SQLite storage for such messages.
 * Instances are parsed from the push JSON and carry a type code, alert text, content and a MsgBean
 * payload. Being Serializable lets an instance be put into a Bundle. The static strings give the
 * msginfo table's DDL, its column names and an insert trigger that trims the table.
 */
package com.cyrevik.lj.driver.pojo.push;

import com.cyrevik.lj.driver.msg.MsgBean;

import java.io.Serializable;

/**
 * 司机推送消息
 */
public class OrderPush implements Serializable {

    public static String TABLE_NAME_MSGINFO = "msginfo";
    /**
     * Creates the msginfo table with an autoincrementing _id, and its column names match the
     * underscore constants below. createTime is declared VARCHAR, so the trigger's ORDER BY on it
     * compares text values.
     */
    public static String msginfo_sql = "CREATE TABLE "
            + TABLE_NAME_MSGINFO
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, orderType VARCHAR, msgType VARCHAR, orderCode VARCHAR, startTime INTEGER, startPlace VARCHAR, orderId VARCHAR, driverId VARCHAR,createTime VARCHAR, endPlace VARCHAR); ";

    public static final String _ID = "_id";// 数据id
    public static final String _ORDERID = "orderId"; // 订单id
    public static final String _ORDERCODE = "orderCode";// 订单编码
    public static final String _STARTTIME = "startTime";// 订单创建时间
    public static final String _STARTPLACE = "startPlace";// 上车地点
    public static final String _TIME = "createTime";// 创建时间
    public static final String _ORDERTYPE = "orderType";// 订单类型,顺风车或专车
    public static final String _MSGTYPE = "msgType";// 消息类型,抢单／抢单成功／撤单
    public static final String _DRIVERID = "driverId";// 司机id
    public static final String _ENDPLACE = "endPlace";// 到达地点

    // 插入后只保留最新的 TOTALCOUNT 条消息
    public static final String msg_update_on_insert_sql = "CREATE TRIGGER msg_update_on_insert AFTER INSERT ON "
            + TABLE_NAME_MSGINFO
            + " BEGIN  DELETE FROM "
            + TABLE_NAME_MSGINFO
            + " WHERE _id IN(SELECT _id FROM "
            + TABLE_NAME_MSGINFO
            + " ORDER BY " +
            OrderPush._TIME + " DESC " +
            " LIMIT -1 OFFSET "
            + OrderPush.TOTALCOUNT
            + "); END;";
    /**
     * Because this is a compile-time constant, the trigger string above already holds 200 even
     * though it is declared after it. With LIMIT -1 OFFSET 200, the trigger deletes every row past
     * the 200 newest by createTime. For example, the 201st insert removes the row with the oldest
     * createTime.
     */
    private static final int TOTALCOUNT = 200;

    /**
     * Type code that MyCustomReceiver branches on. There, 0 stores the push and opens the order
     * screen, 6 and 7 delete the stored message for the same order, and 2 triggers a logout
     * broadcast.
     */
    public int pushMessageType;
    public String alert;
    public String content;
    /**
     * Payload passed to the notification and matched by order id when a stored message is removed.
     */
    public MsgBean data;

    public int getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public MsgBean getData() {
        return data;
    }

    public void setData(MsgBean data) {
        this.data = data;
    }
}
