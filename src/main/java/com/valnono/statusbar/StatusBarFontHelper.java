/*
 * Detects which status-bar text-colour mechanism a device accepts and then switches the status-bar
 * text between dark and light through it. The two-argument setStatusBarMode probes once and
 * returns a type constant. Callers keep that value and pass it to setLightMode, setDarkMode or the
 * three-argument setStatusBarMode. Those methods only route to the matching helper and do no
 * probing of their own.
 */
package com.valnono.statusbar;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.IntDef;

import com.melvorix.onebuy.rider.statusbar.AndroidMHelper;
import com.melvorix.onebuy.rider.statusbar.FlymeHelper;
import com.melvorix.onebuy.rider.statusbar.MIUIHelper;
import com.valnono.utils.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusBarFontHelper {

    /**
     * This is a lint-only constraint on the type parameters. With SOURCE retention the annotation
     * is gone after compilation, so callers can still pass any int at runtime.
     */
    @IntDef({MIUI,FLYME,ANDROID_M,OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemType{}
    //系统类型
    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_M = 3;
    public static final int OTHER = -1;

    /**
     *  设置状态栏字体的颜色，需在Activity创建完成之后调用
     * @return 系统类型
     **/
    public static int setStatusBarMode(Activity activity, boolean statusMode){
        // The result stays 0 below API 19, or when every helper call returns false. Callers can
        // therefore get a value that is none of the declared constants, not even OTHER.
        int result = 0;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){ //API 19的设置
            // From API 23 the result is set without calling any helper, so on those devices this
            // overload leaves the status bar as it is and only the later mode call changes it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){ //API 23的设置
                result = ANDROID_M;
            }else if(new MIUIHelper().setStatusBarLightMode(activity, statusMode)){
                result = MIUI;
            }else if(new FlymeHelper().setStatusBarLightMode(activity, statusMode)){
                result = FLYME;
            }else if(new AndroidMHelper().setStatusBarLightMode(activity, statusMode)){
                result = ANDROID_M;
            }
        }
        return result;
    }

    /**
     * 设置为浅色模式，即状态栏文字为深色
     * @param type 系统类型
     **/

    public static void setLightMode(Activity activity, @SystemType int type){
        setStatusBarMode(activity, type, true);
    }

    /**
     * 设置为深色模式，即状态栏文字为白色
     * @param type 系统类型
     **/

    public static void setDarkMode(Activity activity, @SystemType int type){
        setStatusBarMode(activity, type, false);
    }

    /**
     * 状态栏字体颜色模式设置
     * @param activity 当前Activity
     * @param type 系统类型
     * @param isMode 模式（true：浅色模式，false：深色模式）
     */
    public static void setStatusBarMode(Activity activity, @SystemType int type, boolean isMode){
        if(activity != null){
            if(type == ANDROID_M){
                new AndroidMHelper().setStatusBarLightMode(activity, isMode);
            }else if(type == MIUI){
                // The log argument is evaluated even when logging is off, so the MIUI helper
                // already applies the mode here before the next line calls it again.
                LogUtil.i("sdfsdafsasdaf0000000",new MIUIHelper().setStatusBarLightMode(activity, isMode)+" ");
                new MIUIHelper().setStatusBarLightMode(activity, isMode);
            }else if(type == FLYME){
                new FlymeHelper().setStatusBarLightMode(activity, isMode);
            }
        }
    }

}
