/*
 * Shows short centered toasts through one reused Toast created with the application-wide context
 * ModelApp.sContext. A new message replaces the text of the existing toast instead of queueing
 * another toast behind it.
 */
package com.melvorix.onebuy.rider.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.melvorix.onebuy.rider.app.ModelApp;

/**
 * Toast土司工具类
 */

public class ToastUtils {

    //复用的Toast实例
    private static Toast mToast;

    //定义仅显示1次的土司
    public static final void showToast(String s) {

        if (mToast == null) {
            //使用全局的Context创建Toast
            mToast = Toast.makeText(ModelApp.sContext, s, Toast.LENGTH_SHORT);
        }
        else {
            //设置Toast的文字
            mToast.setText(s);
        }
        //设置Toast显示的位置
        mToast.setGravity(Gravity.CENTER, 0, 0);
        //显示Toast
        mToast.show();
    }

    //定义仅显示1次的土司
    public static final void showToast(int resId) {
        // Shares the same Toast instance as the String overload, so the two forms also replace
        // each other's text.
        if (mToast == null) {
            mToast = Toast.makeText(ModelApp.sContext, resId, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(resId);
        }
        //设置Toast显示的位置
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }
}
