/*
 * Holds integer status codes as compile-time constants in one class.
 */
package com.melvorix.onebuy.rider.base.net.subscribe;

public class MySP {
	/**
	 * 加载成功码
	 */
	public static final int LOAD_SUCCESS_CODE = 0;
	/**
	 * 未能在数据库中查到token值
	 */
	public static final int TOKEN_EMPTY = 102;

	public static final int CLEARLOGIN = 9999;
}
