/*
 * Holds constants only: base server addresses for local, test and production hosts, and endpoint
 * URLs built by appending a path to a base. Most endpoints are built on SERVER_URL, usually with
 * an app/N or appUpload/N path. Six use SERVER_FACE with api/ paths, and one uses
 * SERVER_COMMON_URL. Every endpoint is a compile-time constant that is inlined into the classes
 * using it, so switching environment means changing the base constant and recompiling those
 * classes. The interface also holds the sp values for verification codes and two integer gender
 * codes.
 */
package com.cyrevik.lj.driver.request;

public interface RequestParamsURL {

	//本地
	public final static String BASEURL_YEPENG = "http://192.168.7.6:8080/";

	/**
	 * No endpoint in this interface is built on this host or the other development and test bases.
	 * Pointing endpoints at one of them means making SERVER_URL, SERVER_FACE or SERVER_COMMON_URL
	 * reference it.
	 */
	public final static String BASEURL_ZHAODUN = "http://192.168.7.55:8080/";
	//本地
	public final static String BASEURL_COMMON_DV = "http://192.168.3.2:8013/";
	//本地
	public final static String BASEURL_XIAOPENG = "http://192.168.7.36:8080/";
	//测试服务
	public final static String BASEURL_COMMON_TEST = "http://tcp.driverapp.example/";

	public final static String BASEURL_TEST = "http://tlj.driverapp.example/";

	//测试服务器(真实)
	public final static String SERVER_TEST_REAL = "http://nlj.driverapp.example:11330/";
	public final static String SERVER_COMMON_TEST_REAL = "http://ncp.driverapp.example:11330/";
	//业务服务
	public final static String SERVER_URL = "http://mng.driverapp.example/";//正式服务
	/**
	 * Holds the same string as SERVER_URL, so the api/ endpoints built on it reach the same host
	 * as the app/ endpoints. Changing only one of the two constants would split them across hosts.
	 */
	public final static String SERVER_FACE = "http://mng.driverapp.example/";

	/**
	 * CENTER_SERVER_FACE holds the same string as SERVER_COMMON_URL. Only SERVER_COMMON_URL feeds
	 * an endpoint here, CURRENT_LOCATION_REQUEST.
	 */
	public final static String CENTER_SERVER_FACE = "http://common.driverapp.example/";
	public final static String SERVER_COMMON_URL = "http://common.driverapp.example/";

	/**
	 * 发送验证码
	 */
	public final static String CHECKCODE_REQUEST = SERVER_URL + "app/9";

	/**
	 * 验证验证码
	 */
	public final static String CHECKCODECHECK_REQUEST = SERVER_FACE
			+ "api/mobileMessage/check";


	/**
	 * Each base ends with a slash, so every suffix starts without one; this constant is SERVER_URL
	 * followed by app/171. DRIVER_PRICE_DETAIL_REQUEST instead ends in an open query,
	 * price?cityCode=, so callers must append the city code themselves.
	 */
	public final static String PHONE_CHECK = SERVER_URL + "app/171";
	/**
	 * 修改密码
	 */
	public final static String PWD_UPDATE = SERVER_URL + "app/172";

	/**
	 * 司机登录
	 */
	public final static String LOGIN_REQUEST = SERVER_URL + "app/105";


	/**
	 * 注销登录
	 */
	public final static String DRIVER_EXIT = SERVER_URL + "app/173";



	/**
	 * 注册
	 */
	public final static String SIGNIN_REQ_STEP1 = SERVER_URL
			+ "app/101";

	/**
	 * 注册
	 */
	public final static String SIGNIN_REQ_STEP2 = SERVER_URL
			+ "appUpload/102";

	/**
	 * 注册
	 */
	public final static String SIGNIN_REQ_STEP3 = SERVER_URL
			+ "appUpload/103";

	/**
	 * 获取司机信息
	 */
	public final static String DRIVER_INFO = SERVER_URL + "app/150";


	/**
	 * 开启服务拿到实时位置
	 */

	 public final static String CHANGE_WORK_STATUS = SERVER_URL + "app/110";

	/**
	 * 上传位置信息
	 */
    public final static String UPDATE_LOCATION = SERVER_URL + "app/114";

    /**
     * 获取司机工作状态
     */
    public final static String GET_WORK_STATUS = SERVER_URL + "app/152";



	/**
	 * 服务状态改变
	 */
	public final static String CHANGE_DRIVER_STATUS = SERVER_URL + "app/112";

	/**
	 * 获取司机状态
	 */
	public final static String GET_DRIVER_STATUS = SERVER_URL + "app/151";



    /**
	 * 消息列表-得到司机消息列表
	 */
	public final static String DRIVER_MESSAGE_LIST_REQUEST = SERVER_URL
			 + "app/115";
	/**
	 * 重置密码需要的验证码的sp
	 */
	public final static String RESETPW_CHECKCODE_SP = "2";
	/**
	 * 更新司机信息
	 */
	public final static String UPDATE_DRIVER_INFO = SERVER_URL + "appUpload/153";
	/**
	 * 重置密码
	 */
	public final static String RESETPASSWORD_REQUEST = SERVER_FACE
			+ "api/customer/resetPwd";
	/**
	 * 修改密码
	 */
	public final static String DIVERCEKEY_MY = SERVER_URL + "app/117";
	/**
	 * 重置支付密码需要验证码的sp
	 */
	public final static String RESETPAYPW_CHECKCODE_SP = "3";
	/**
	 * 司机信息--用于查司机信息
	 */
	public final static String driverInfo_REQUEST = SERVER_FACE
			+ "api/customer/query";


	/**
	 * 司机信息--用于保存司机信息
	 */
	public final static String SAVEdriverInfo_REQUEST = SERVER_FACE
			+ "api/customer/save";

	/**
	 * 用户绑定手机号
	 */
	public final static String BINDPHONE_REQUEST = SERVER_FACE
			+ "api/customer/bindMobile";
	/**
	 * 绑定手机号需要验证码的sp
	 */
	public final static String BINDMOBILE_CHECKCODE_SP = "4";
	/**
	 * 重置支付密码
	 */
	public final static String RESETPAYPASSWORD_REQUEST = SERVER_FACE
			+ "api/customer/resetPayPwd";

	/**
	 * 报价消息接口
	 */
	public final static String DRIVER_PRICE_DETAIL_REQUEST = SERVER_URL
			+ "price?cityCode=";

	/**
	 * 上传坐标
	 */
	public final static String CURRENT_LOCATION_REQUEST = SERVER_COMMON_URL
			+ "api/area/location";// common

	/**
	 * 上传服务意见
	 */
	public final static String DRIVER_FEEDBACK_REQUEST = SERVER_URL + "app/108";

	/**
	 * 司机结束报告订单-获取费用明细
	 */
	public final static String REPORT_ORDER_GET_PRICE = SERVER_URL + "app/353";

	/**
	 * 司机抢单
	 */
	public final static String ACCEPT_ORDER = SERVER_URL + "app/358";

	/**
	 * 司机到达上车点，可能
	 */
	public final static String ARRIVE_START_PLACE = SERVER_URL + "app/359";

	/**
	 * 司机结束报告订单
	 */
	public final static String REPORT_ORDER = SERVER_URL + "app/354";

	/**
	 * 司机到达下车点
	 */
	public final static String ARRIVE_END_PLACE = SERVER_URL + "app/361";
	
	/**
	 * 经过订单支付确认之后
	 */
	public final static String REQ_PAY_SUCCESS = SERVER_URL + "app/362";
	/**
	 * 获取订单详情 
	 */
	public final static String ORDER_DETAIL = SERVER_URL + "app/364";
	
	/**
	 * 获取历史订单
	 */
	public final static String ORDER_LIST = SERVER_URL + "app/365";
	/**
	 * 保存意见观点 司机上传订单评论
	 */
	public final static String POINT_SAVE = SERVER_URL + "app/374";
	/**
	 * 更新订单实时位置
	 */
	public final static String UPDATE_DRIVER_ORDER_LOCATION = SERVER_URL + "app/371";
	/**
	 * 获取司机共有多少提现金额
	 */
	public final static String DRIVER_DRAW_CASH_REQUEST = SERVER_URL + "app/120";
	
	/**
	 * 获取所有的交易明细
	 */
	public final static String TRANSACTION_RECORD_ALL_REQUEST = SERVER_URL + "app/122";
	
	/**
	 * 获取收入明细
	 */
	public final static String TRANSACTION_RECORD_EARNING_REQUEST = SERVER_URL + "app/123";
	
	
	/**
	 * 获取正在提现的明细
	 */
	public final static String TRANSACTION_RECORD_WITHDRAW_REQUEST = SERVER_URL +"app/124";
	
	/**
	 * 获取账户金额
	 */
	public final static String DRIVER_INFO_REQUEST = SERVER_URL +"app/111";
	
	/**
	 * 历史交易明细
	 */
	public final static String TRANSACTION_DETAIL_REQUEST = SERVER_URL +"app/125";
	
	/**
	 * 删除消息
	 */
	public final static String DRIVER_MESSAGE_DELETE_REQUEST = SERVER_URL +"app/119";
	
	/**
	 * 费用支付
	 */
	public final static String GET_PAY_ORDER = SERVER_URL + "app/121";
	
	
	/**
	 * 充值---增加余额
	 */
	public final static String DRIVER_RECHARGE_REQEUST =SERVER_URL +"baofu/driverRecharge";
	
	/**
	 * 报送订单开始
	 */
	public final static String REPORT_ORDER_START =SERVER_URL +"app/352";
	
	/**
	 * 开始计费
	 */
	public final static String START_CHARGE = SERVER_URL + "app/360";
	

	
	/**
	 * 附近司机
	 */
	public final static String REQ_NEAR_DRIVER = SERVER_URL + "app/100";



	/**
	 * Gender codes stored as ints. MALE is 0, so an int field that was never assigned reads as
	 * MALE rather than as unset.
	 */
	public final static int FEMALE = 1;


	public final static int MALE = 0;


}
