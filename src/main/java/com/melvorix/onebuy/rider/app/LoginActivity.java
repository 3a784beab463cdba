package com.melvorix.onebuy.rider.app;

import android.content.Context;
import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.ui.BaseLoadActivity;
import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.widget.PwdEditText;

/**
 * Launcher screen: logs the rider in with phone and password, then opens the home screen.
 */
public class LoginActivity extends BaseLoadActivity<LoginPresent> implements LoginView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    PwdEditText et_pwd;
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Drops the token and opens the login screen on a fresh task, so back cannot return to the
     * screens of the old session.
     */
    public static void startActivityLogout(Context context) {
        // TOKEN is set to "" rather than removed, so TOKEN.get() returns "" and not the
        // preference's default.
        PreferencesConfig.TOKEN.set("");
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK only works together with NEW_TASK. NEW_TASK also lets a non-activity context
        // start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.bg_window));
        setStatusBar(R.color.colorPrimary);
        setStatusBarTextColor(true);
        // Only the phone is trimmed; the password is sent exactly as typed.
        tv_login.setOnClickListener(v -> mPresenter.login(et_phone.getText().toString().trim(), et_pwd.getText().toString()));
    }

    @Override
    protected LoginPresent createPresenter() {
        return new LoginPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void loginSuccess() {
        // finish() runs after the home screen starts, so back from the home screen leaves the app
        // instead of returning to login.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
