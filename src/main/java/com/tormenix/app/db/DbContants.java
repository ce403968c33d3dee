/*
 * Collects string constants, mostly key names for stored login and user values, each with a
 * distinct value. As static final literals they are inlined into using classes, which see a
 * changed value only after recompiling.
 */
package com.tormenix.app.db;

/**
 * 数据库存储值
 */
public class DbContants {
	public static final String USER_ID = "userid";  //登录id
	/**
	 * Token
	 */
	public static final String TOKEN = "token";
	/**
	 * 上次登录账号
	 */
	public static final String ACCOUNT = "account";
	/**
	 * 上次登录密码
	 */
	public static final String PWD = "pwd";
	public static final String UID = "uid";
	public static final String REGISTRATIONID = "registration_id";
	public static final String CHECK = "check";
	public static final String COUNT = "count";
	public static final String ISFIRST = "isFirst";
	public static final String ISLOGON = "is_login";
	public static final String REFRESH = "refresh";

	public final static String WX_APP_ID = "YOUR_WX_APP_ID";

	/**
	 * 判断微信支付是否回调，true已回调
	 */
	public final static String WX_PAY_CALLBACK = "wx_pay_callback";
}
