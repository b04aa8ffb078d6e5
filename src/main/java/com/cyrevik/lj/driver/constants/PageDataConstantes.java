/*
 * Supplies the user-facing texts and option arrays for the login, password, verification-code and
 * profile-upload screens, and every member is a public static constant.
 */
package com.cyrevik.lj.driver.constants;

public class PageDataConstantes {
	public static final String RES_WRONG = "信息提交失败  ！";
	/**
	 * The 6 to 32 length range exists only in these message strings, so changing the rule means
	 * editing both this text and PWD_WRONG_OLD.
	 */
	public final static String PWD_WRONG = "新密码不能少于6位或多于32位！";
	public final static String PWD_WRONG_EQUALS = "两次输入的密码不一致";
	public final static String CODE_WRONG = "验证码错误！";
	public final static String UPDATE_PWD_WRONG = "修改密码失败！";
	public final static String PWD_WRONG_OLD = "原密码不能少于6位或多于32位！";
	public final static String PWD_EQUAL = "两次密码不一致！";
	public static final String KEY_WOMAN = "女";
	public static final String KEY_MAN = "男";
	public final static String KEY_SUBMIT_SUCCESS = "提交成功";
	public final static String KEY_SUBMIT_FAIL = "提交失败";
	public static final String WRONG_PIC = "请选择头像 ！";

	public final static String CHANGE_PWD_SUCCESS = "修改密码成功,请重新登陆";

	public static final String CODE_SUCCESS = "发送验证码成功";
	public static final String CODE_FAIL = "发送验证码失败,请重试";
	/**
	 * Follows a seconds count, so a count of 45 reads as 45 followed by this text.
	 */
	public static final String CODE_TEXT = "s后重新发送";
	public static final String CODE_BT = "重新发送";
	// 上传资料
	public static final String SUBMIT = "提交";
	public static final String pic_caram = "重拍";
	/**
	 * Has the same three actions as DataConstants.picPaht but with longer labels, in the same
	 * order: album, camera, cancel.
	 */
	public static final String[] picPaht = { "从相册选择", "拍摄照片", "取消" };
	public final static String PARAM_GOODCAR = "请选择熟悉的驾驶车型";
	public final static String PARAM_LACK = "请填写信息";
	public final static String PARAM_ICON = "请修改头像";
	/**
	 * Index 0 is male and index 1 is female, the reverse of the order in which KEY_WOMAN and
	 * KEY_MAN are declared.
	 */
	public static final String[] sex = { "男", "女" };
	public static final String PICK = "选择";
	public static final String[] carType = { "轿车", "MPV-商务车", "SUV-越野", "跑车",
			"面包车", "皮卡" };
	public static final String[] carTypeMin = { "A1", "A2", "A3", "B1", "B2",
			"B3", "C1", "C2", "C3" };
	public static final String COMMIT_STATE = "代理商正在审核资料...";
	public static final String ID_WRONG = "请填写正确的身份证号码";
	public static final String PHONE_WRONG = "请填写正确的手机号码";

}
