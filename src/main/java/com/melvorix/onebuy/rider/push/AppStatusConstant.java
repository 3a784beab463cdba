/*
 * Holds integer status codes and action codes, plus a string key named for the home action.
 * Statuses and actions are separate sets of values: 2 and -1 are statuses, while 0 and 1 are
 * actions.
 */
package com.melvorix.onebuy.rider.push;

public class AppStatusConstant {
    /**
     * 进入到前台
     */

    public static final int STATUS_NORMAL = 2;

    public static final String KEY_HOME_ACTION = "key_home_action";
    /**
     * 退到到后台
     * <p>
     * 程序在内存清理的时候执行
     */
    public static final int STATUS_FORCE_KILLED = -1;
    /**
     * 返回到 HomeActivity
     */
    public static final int ACTION_BACK_TO_HOME = 0;

    /**
     * 重新启动 App
     */

    public static final int ACTION_RESTART_APP = 1;
}
