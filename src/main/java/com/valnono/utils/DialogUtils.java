/*
 * Shows and tracks the app's dialogs through one shared instance: a custom progress spinner, a
 * confirm dialog whose buttons report to a callback, a plain OK-only notice and a logout prompt.
 * Each kind of dialog is kept in its own field, and every show method checks that field first. A
 * new spinner replaces any spinner still open, while the other kinds ignore a new request while
 * one of their own is on screen. Overloads that take resource ids or fewer texts resolve their
 * strings through the Context and fall through to the fullest variant.
 */
package com.valnono.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {


    /**
     * Created lazily by getInstance. Every caller shares this instance, and so shares the dialog
     * references below.
     */
    private static DialogUtils mDialogUtils = null;  //引用单例

    private ProgressAlertDialog mProgressDialog; // 默认加载layout的dialog
    private AlertDialog mAlertDialog; // 普通的AlertDialog
    private AlertDialog mConfirmDialog;  // 点击按钮自动dismiss的dialog
    private AlertDialog mLogoutAlertDialog;  //登录退出弹出的框

    public static DialogUtils getInstance(){

        if (mDialogUtils == null){
            LogUtil.i("fagafsadfsdfas","nullllllllllll");
            mDialogUtils = new DialogUtils();
        }else {
            LogUtil.i("fagafsadfsdfas","nottttttt null");

        }

        return mDialogUtils;
    }

    /**
     * 显示转圈圈Dialog
     * @param context
     */
    public void showProgressDialog(Context context) {
        showProgressDialog(context, R.string.loading);
    }
    public void showProgressDialog(Context context, int id) {
        String title = context.getResources().getString(id);
        showProgressDialog(context, title);
    }

    public void showProgressDialog(Context context, String title) {
        // Closing the old spinner before the field is overwritten keeps at most one spinner on
        // screen.
        closeProgressDialog();
        mProgressDialog = new ProgressAlertDialog(context, title);
        mProgressDialog.show();
    }

    public void showProgressDialog(Context context, String title,Boolean isShowCancel,Boolean out) {
        closeProgressDialog();
        // isShowCancel becomes the dialog's cancelable flag, and out decides whether a touch
        // outside the dialog closes it.
        mProgressDialog = new ProgressAlertDialog(context, title,isShowCancel,out);
        mProgressDialog.show();
    }
    /**
     * 关闭转圈圈Dialog
     */
    public void closeProgressDialog() {
        // Dismisses the spinner but keeps the reference. Later checks use isShowing, not a null
        // test, to tell whether a spinner is open.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Reports on the progress spinner only, not on the other dialog kinds.
     */
    public boolean isShowing(){
        if (null != mProgressDialog && mProgressDialog.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 设置对话框按钮监听启口
     */
    public void showDialog(Context context, int resId, final OnDialogBtnClickCallback onDialogBtnClickCallback) {
        showDialog(context, resId, R.string.dialog_ok, R.string.dialog_cancel, onDialogBtnClickCallback);
    }

    public void showDialog(Context context, int resId, int posId, int negId, final OnDialogBtnClickCallback onDialogBtnClickCallback) {
        showDialog(context, context.getString(resId), context.getString(posId), context.getString(negId), onDialogBtnClickCallback);
    }

    public void showDialog(Context context, String msg, final OnDialogBtnClickCallback onDialogBtnClickCallback) {
        showDialog(context, msg, context.getString(R.string.dialog_ok), context.getString(R.string.dialog_cancel), onDialogBtnClickCallback);
    }


    /**
     * 自定义"确定"按钮文字
     * @param context
     * @param msg
     * @param posTxt
     * @param onDialogBtnClickCallback
     */
    public void showDialog(Context context, String msg, String posTxt, final OnDialogBtnClickCallback onDialogBtnClickCallback) {
        // A cancel button with the default cancel text is kept, because isSingle is false.
        showDialog(context,null,msg, posTxt, context.getString(R.string.dialog_cancel), false, onDialogBtnClickCallback);
    }

    public void showDialog(Context context, String msg, String posTxt, String negTxt, final OnDialogBtnClickCallback onDialogBtnClickCallback) {
        showDialog(context,null, msg, posTxt, negTxt, false, onDialogBtnClickCallback);
    }

    public void showDialog(Context context,String title, String msg, String posTxt, String negTxt, boolean isSingle, final OnDialogBtnClickCallback callback) {
        showDialog(context,title,msg,posTxt,negTxt,isSingle,callback,null);
    }

    public void showDialog(Context context,String title, String msg, String posTxt, String negTxt, boolean isSingle, final OnDialogBtnClickCallback callback,final OnDialogDismissCallback dismissCallback) {
        // While a confirm dialog is already showing, the call returns without showing anything and
        // never calls this callback.
        if (null == mConfirmDialog || !mConfirmDialog.isShowing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // A null or empty title leaves the dialog without a title.
            if (!android.text.TextUtils.isEmpty(title)){
                builder.setTitle(title);
            }
            builder.setMessage(msg);
            builder.setPositiveButton(posTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        // true marks the positive button. AlertDialog dismisses itself after a
                        // button press, so the dismiss callback runs afterwards as well.
                        callback.onDialogBtnClick(true);
                    }
                }
            });
            // With isSingle set, the negative button is left out, so the button callback can only
            // ever receive true.
            if(!isSingle){
                builder.setNegativeButton(negTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onDialogBtnClick(false);
                        }
                    }
                });
            }
            // Runs on every dismissal, including a back press. A back press closes this dialog
            // without any button callback, because the dialog stays cancelable and only touches
            // outside are blocked.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissCallback != null) {
                        dismissCallback.onDialogDismiss();
                    }
                }
            });
            mConfirmDialog = builder.create();
            mConfirmDialog.setCanceledOnTouchOutside(false);
            mConfirmDialog.show();
        }
    }

    /**
     * 显示只有"确定"按钮的提示AlertDialog
     * @param context
     * @param msg
     */
    public void showDialog(Context context, String msg){
        // Follows the same reuse rule as the confirm dialog, but in its own field, so a notice can
        // appear while a confirm dialog is open.
        if (mAlertDialog == null || !mAlertDialog.isShowing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // With a null listener, OK only closes the notice, and setCancelable(false) blocks the
            // back key, so OK is the only way out.
            builder.setMessage(msg)
                    .setPositiveButton(R.string.dialog_ok,null)
                    .setCancelable(false);
            mAlertDialog = builder.create();
            mAlertDialog.setCancelable(false);
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();

        }
    }
    public void showDialog(Context context){
        // The form without a message shows the uploading text string.
        showDialog(context,context.getString(R.string.uploading));
    }

    public void showDialog(Context context , int id){
        showDialog(context,context.getString(id));
    }

    /**
     * 登录后,账号退出
     * @param context
     * @param msg
     * @param isShowNegativeBtn  是否显示取消按钮
     */
    public void showLogoutDialog(Context context,String msg, boolean isShowNegativeBtn, final OnDialogBtnClickCallback callback){
        // Uses a separate field, so a logout prompt can show while a confirm dialog or notice is
        // open, and repeated logout calls produce only one prompt.
        if (null == mLogoutAlertDialog || !mLogoutAlertDialog.isShowing()){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(msg);
            builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (callback != null) {
                        callback.onDialogBtnClick(true);
                    }
                }
            });

            // Without the negative button, and with cancel disabled, the user can only confirm.
            if (isShowNegativeBtn){
                builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onDialogBtnClick(false);
                        }
                    }
                });
            }
            mLogoutAlertDialog = builder.create();
            mLogoutAlertDialog.setCancelable(false);
            mLogoutAlertDialog.setCanceledOnTouchOutside(false);
            mLogoutAlertDialog.show();
        }
    }

    /**
     * A spinner dialog drawn from a custom layout and style. Its title is applied in onCreate,
     * which runs on the first show.
     */
    private static class ProgressAlertDialog extends AlertDialog{
        private int mLayoutRes = R.layout.dialog_custom_progress_layout;
        private String mTitle;
        protected ProgressAlertDialog(Context context, String title) {
            // Reaches the four-argument constructor with cancelable true and touch-outside false.
            this(context, title, true);
        }

        protected ProgressAlertDialog(Context context, String title, Boolean cancel) {
            // The cancel argument is not passed on; this constructor always gives cancelable true
            // and touch-outside false.
            this(context, title, true,false);
        }


        protected ProgressAlertDialog(Context context, String title, Boolean cancel,Boolean out) {
            super(context,R.style.custom_dialog_style);
            mTitle = title;
            setCancelable(cancel);
            setCanceledOnTouchOutside(out);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must contain a TextView with id tvText, or findViewById returns null and
            // the next line throws.
            setContentView(mLayoutRes);
            TextView titleTextView = findViewById(R.id.tvText);
            // An empty title hides the text view so that it takes no space.
            if (android.text.TextUtils.isEmpty(mTitle)){
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setText(mTitle);
                titleTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
