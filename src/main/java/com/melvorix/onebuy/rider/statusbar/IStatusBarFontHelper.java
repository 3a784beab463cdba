package com.melvorix.onebuy.rider.statusbar;

import android.app.Activity;

/**
 * 状态栏字体变色辅助类接口
 *
 */
public interface IStatusBarFontHelper {

    /**
     * 设置状态栏字体颜色
     *
     * @param activity 需要设置的页面
     * @param dark     是否是要把状态字体变黑
     * @return 是否成功设置状态栏字体
     */
    boolean setStatusBarLightMode(Activity activity, boolean dark);
}
