/*
 * Shows the app's modal dialogs from one shared instance: a progress dialog with text and
 * animation, a confirm dialog with one or two buttons, a single-button notice and a logout prompt.
 * Each kind is held in its own field so a later call can check it. A new progress dialog replaces
 * the old one, which is closed first, while the other three kinds ignore a new request while their
 * current dialog is still showing. Button taps are reported through OnDialogBtnClickCallback, true
 * for the positive button and false for the negative one, and dismissal through
 * OnDialogDismissCallback. The overloads resolve resource ids and default button texts, then
 * funnel into one builder method per dialog kind.
 */
package com.melvorix.onebuy.rider.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;

public class DialogUtils {

    /**
     * Only the most recent progress dialog is kept; showing another closes this one first.
     */
    private ProgressAlertDialog mProgressDialog;
    /**
     * Current confirm dialog; while it is showing, further confirm requests are dropped.
     */
    private AlertDialog mConfirmDialog;
    /**
     * Current single-button notice; while it is showing, further notice requests are dropped.
     */
    private AlertDialog mAlertDialog;
    /**
     * Current logout prompt; while it is showing, further logout requests are dropped.
     */
    private AlertDialog mLogoutAlertDialog;
    /**
     * Created lazily by getInstance and then reused, so the dialog fields above are shared by
     * every caller.
     */
    private static DialogUtils mDialogUtils;

    /**
     * 获取DialogUtil的实例
     * @return
     */
    public static DialogUtils getInstance() {
        // The instance is built only on the first call; every later call returns that same object.
        if (mDialogUtils == null) {
            LogUtil.i("fagafsadfsdfas", "nullllllllllll");
            mDialogUtils = new DialogUtils();
        } else {
            LogUtil.i("fagafsadfsdfas", "nottttttt null");
        }
        return mDialogUtils;
    }

    /*****************************************************************************/
    /**************************加载数据、等待动画*************************************/
    /*****************************************************************************/
    /**
     * 加载中
     * @param context
     */
    public void showProgressDialog(Context context) {
        // Uses the shared loading string as the text under the animation.
        showProgressDialog(context, R.string.loading);

    }

    /**
     * 加载中
     * @param context
     * @param resId
     */
    public void showProgressDialog(Context context, int resId) {
        // Resolves the resource id to text so that all progress overloads end in the same String
        // path.
        showProgressDialog(context, context.getResources().getString(resId));
    }

    /**
     * 加载中
     * @param context
     * @param title
     */
    public void showProgressDialog(Context context, String title) {
        // Closing first keeps a single progress dialog on screen before its reference is
        // overwritten.
        closeProgressDialog();
        // The two-argument constructor ends up cancelable with the back key but not by touching
        // outside.
        mProgressDialog = new ProgressAlertDialog(context, title);
        mProgressDialog.show();
    }

    /**
     * 加载中
     * @param context
     * @param message
     * @param isCancelable
     * @param isCancelOutside
     */
    public void showProgressDialog(Context context, String message, Boolean isCancelable, Boolean isCancelOutside) {
        closeProgressDialog();
        mProgressDialog = new ProgressAlertDialog(context, message, isCancelable, isCancelOutside);
        mProgressDialog.show();
    }

    /**
     * 关闭Dialog
     */
    public void closeProgressDialog() {
        // The null check covers the case where no progress dialog was ever shown, so calling this
        // with nothing on screen does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reports only the progress dialog, not the confirm, notice or logout dialogs.
     */
    public boolean isShowing() {
        return (mProgressDialog != null && mProgressDialog.isShowing());
    }


    /*****************************************************************************/
    /**************************普通确认对话框*****************************************/
    /*****************************************************************************/

    /**
     * 普通提示对话框：两个按钮，确定并取消
     *
     * @param context
     * @param messageId        提示内容id
     * @param callback
     */
    public void showDialog(Context context, int messageId, final OnDialogBtnClickCallback callback) {
        // Falls back to the shared OK and Cancel strings for the two buttons.
        showDialog(context, messageId, R.string.dialog_ok, R.string.dialog_cancel, callback);
    }


    /**
     * 普通提示对话框：两个按钮，确定并取消
     * @param context
     * @param messageId        提示内容id
     * @param positiveId        确定按钮显示的文字内容id
     * @param negativeId        取消按钮显示的文字内容id
     * @param callback            结果回调
     */
    public void showDialog(final Context context, int messageId, int positiveId, int negativeId, final OnDialogBtnClickCallback callback) {
        showDialog(context, context.getString(messageId), context.getString(positiveId), context.getString(negativeId),
                callback);
    }

    /**
     * 普通提示对话框：两个按钮，确定并取消
     * @param context
     * @param message
     * @param callback
     */
    public void showDialog(Context context, String message, final OnDialogBtnClickCallback callback) {
        showDialog(context, message, context.getString(R.string.dialog_ok), context.getString(R.string.dialog_cancel),
                callback);
    }

    /**
     * 普通提示对话框：
     * @param context
     * @param message
     * @param positiveFrt
     * @param callback
     */
    public void showDialog(Context context, String message, String positiveFrt, final OnDialogBtnClickCallback callback) {
        // No title, and the cancel button is still shown with the default cancel text.
        showDialog(context, null, message, positiveFrt, context.getString(R.string.dialog_cancel), false, callback);
    }

    /**
     * 普通提示对话框：两个按钮，确定并取消
     * @param context
     * @param message
     * @param positiveFrt
     * @param negativeFrt
     * @param callback
     */
    public void showDialog(Context context, String message, String positiveFrt, String negativeFrt, final OnDialogBtnClickCallback callback) {
        showDialog(context, null, message, positiveFrt, negativeFrt, false, callback);
    }

    /**
     * 普通提示对话框：两个按钮，确定并取消
     * @param context
     * @param title
     * @param message
     * @param positiveFrt
     * @param negativeFrt
     * @param isHideCancel     是否隐藏取消按钮
     * @param callback
     */
    public void showDialog(Context context, String title, String message, String positiveFrt, String negativeFrt,
                           boolean isHideCancel, final OnDialogBtnClickCallback callback) {
        // Same dialog without a dismiss callback.
        showDialog(context, title, message, positiveFrt, negativeFrt, isHideCancel, callback, null);
    }


    /**
     * 普通提示对话框：两个按钮，确定并取消
     * @param context
     * @param title
     * @param message
     * @param positiveFrt
     * @param negativeFrt
     * @param isHideCancel        是否隐藏取消按钮
     * @param callback
     * @param dismissCallback    对话框消失的回调
     */
    public void showDialog(Context context, String title, String message, String positiveFrt, String negativeFrt,
                           boolean isHideCancel, final OnDialogBtnClickCallback callback, final OnDialogDismissCallback dismissCallback) {
        // While a confirm dialog is up, the new request returns without showing anything and
        // without calling either callback.
        if (null != mConfirmDialog && mConfirmDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Empty or null title means no title bar, only the message.
        if (!android.text.TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // A positive tap reports true; the dialog then closes, which also runs the dismiss
        // listener below.
        builder.setPositiveButton(positiveFrt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onDialogBtnClick(true);
                }
            }
        });
        // When isHideCancel is true, negativeFrt is unused and only the positive button appears.
        if (!isHideCancel) {
            builder.setNegativeButton(negativeFrt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDialogBtnClick(false);
                    }
                }
            });
        }
        // Runs on every dismissal, whether after either button or the back key, so dismissCallback
        // can fire in addition to the button callback.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onDialogDismiss();
                }
            }
        });
        mConfirmDialog = builder.create();
        // Outside touches do not close it, but the back key still can because cancelable is left
        // at its default; in that case only the dismiss callback runs.
        mConfirmDialog.setCanceledOnTouchOutside(false);
        mConfirmDialog.show();
    }


    /*****************************************************************************/
    /**************************普通提示文字样式*****************************************/
    /*****************************************************************************/

    /**
     * 提示信息对话框：显示单个按钮，提示上传中
     * @param context
     */
    public void showDialog(Context context) {
        // Shows the shared uploading message in the single-button notice.
        showDialog(context, context.getString(R.string.uploading));
    }
    /**
     * 提示信息对话框：显示单个按钮
     * @param context
     * @param messageId        提示内容id
     */
    public void showDialog(Context context, int messageId) {
        showDialog(context, context.getString(messageId));
    }

    /**
     * 提示信息对话框：显示单个按钮
     * @param context
     * @param message            提示内容
     */
    public void showDialog(Context context, String message) {
        // 如果对话框已经显示，则不重复显示
        if (null != mAlertDialog && mAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The null listener means OK just closes the dialog, and no caller code is notified.
        builder.setMessage(message).setPositiveButton(R.string.dialog_ok, null).setCancelable(false);
        mAlertDialog = builder.create();
        //设置点击返回键不能取消
        mAlertDialog.setCancelable(false);
        //设置点击外部不能取消
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }



    /*****************************************************************************/
    /**************************退出登录对话框*****************************************/
    /*****************************************************************************/



    /**
     * 退出登录提示信息对话框：确定按钮，可选取消按钮
     * @param context
     * @param message
     * @param isShow                是否显示取消按钮
     * @param callback
     */
    public void showLogoutDialog(Context context, String message, boolean isShow, final OnDialogBtnClickCallback callback) {
        // 如果对话框已经显示，则不重复显示
        if (null != mLogoutAlertDialog && mLogoutAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onDialogBtnClick(true);
                }
            }
        });
        // Only when isShow is true does a cancel button appear, reporting false to the callback.
        if (isShow) {
            builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDialogBtnClick(false);
                    }
                }
            });
        }
        // With back key and outside touches disabled below, the prompt closes only through its
        // buttons.
        mLogoutAlertDialog = builder.create();
        //设置点击返回键不能取消
        mLogoutAlertDialog.setCancelable(false);
        //设置点击外部不能取消
        mLogoutAlertDialog.setCanceledOnTouchOutside(false);
        mLogoutAlertDialog.show();
    }

    /**
     * 进度对话框：文字+动画效果显示
     */
    private static class ProgressAlertDialog extends AlertDialog {

        //对话框使用的布局
        private int mLayoutRes = R.layout.dialog_custom_progress_layout;
        /**
         * Text shown under the animation; null or empty hides the text view instead.
         */
        private String mTitle;

        protected ProgressAlertDialog(Context context, String message) {
            // Chains to the three-argument form, which passes true and false on, so this dialog is
            // back-key cancelable but not by an outside touch.
            this(context, message, true);
        }

        protected ProgressAlertDialog(Context context, String message, Boolean isCancelable) {
            this(context, message, true, false);
        }

        protected ProgressAlertDialog(Context context, String message, Boolean isCancelable, Boolean isCancelOutside) {
            // Built with the app's custom dialog style rather than the default alert look.
            super(context, R.style.custom_dialog_style);
            this.mTitle = message;
            //设置dialog是否可以消失
            setCancelable(isCancelable);
            //点击dialog外的区域是否可以消失
            setCanceledOnTouchOutside(isCancelOutside);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            //显示R里面dialog_custom_progress_layout视图
            setContentView(mLayoutRes);
            //控件id为tvText的控件
            TextView text = findViewById(R.id.tvText);
            //当加载信息为空的时候
            if (android.text.TextUtils.isEmpty(mTitle)) {
                //隐藏控件
                text.setVisibility(View.GONE);
            }
            //当不空的时候，加载并显示控件
            else {
                //控件显示信息
                text.setText(mTitle);
                //显示控件
                text.setVisibility(View.VISIBLE);
            }

        }
    }
}
