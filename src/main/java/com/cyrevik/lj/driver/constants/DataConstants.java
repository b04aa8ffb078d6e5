/*
 * Gathers shared string and int constants for dialog texts, intent and message keys, order types,
 * login states and LeanCloud credentials, with no behaviour of its own.
 */
package com.cyrevik.lj.driver.constants;

public class DataConstants {

	public static final String PCA_LIST = "发送验证码失败！";// 定义全局数据
	public static final int ORDER_TYPE_NORMAL = 1;
	public static final int ORDER_TYPE_NORMAL_SUB = 2;
	public static final int ORDER_TYPE_SHORT_SUB = 3;
	public static final int ORDER_TYPE_LONG_SUB = 4;
	public static final String PHONE = "phone";
	public static final String MSG = "msg";
	// 拍照弹框
	public static final String[] picPaht = { "相册", "拍摄", "取消" };
	public static final int PWD_FIND = 0;
	public static final int PWD_UPDATE = 1;
	// sharecard isfirstin
	public static final String SHARE_ISFIRSTIN = "isFirstIn";
	// LeanCloud
	public static final String LEAN_CLOUD_ID = "YOUR_LEAN_CLOUD_APP_ID";
	public static final String LEAN_CLOUD_KEY = "YOUR_LEAN_CLOUD_APP_KEY";

	public static final String QUIT_ACCOUNTS = "确认退出当前帐号吗？";
	public static final String CLEAR_CACHE = "确认清除缓存吗？";
	public static final String MONEY_SURE = "确定收到用户的付款了吗？";

	public final static String SURE = "确定";

	public final static String CANCEL = "取消";

	public final static String DRIVER_ID = "";

	/**
	 * The five login states are consecutive ints from -1 to 3, and no two share a value.
	 */
	public static final int LOGIN_NO_REG = -1;// 未登录
	public static final int LOGIN_REG_NO = 0;// 待注册 (待登录)
	public static final int LOGIN_CHECK_WRONG = 1;// 信息审核错误
	public static final int LOGIN_CHECK = 2;// 等待信息审核
	public static final int LOGIN_SUCCESS = 3;// 已登陆

	public static final String CLEAR_CACHE_SUCEESS_HINT = "成功数据清除！";
	public static final String CLEAR_CACHE_HINT = "数据清除中，请稍后！";
	public static final String INTENT_MSG = "intentMsg";
	public static final int HANDLER_MSG = 100; // 数据设置handler
	public static final int WORK_NO = 0;

	public static final String DEL_MSG = "确认要删除选中的消息吗？";

	// 本地图片前缀
	public static final String LOCAL_FILE = "file://";

	public static final String V = "V";

}
