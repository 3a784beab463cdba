/*
 * Shows one message's time, title and content, which arrive as Intent extras set by the static
 * startActivity helper. It uses MsgPresent and implements MsgView, but init never asks the
 * presenter for data and both view callbacks are empty.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;
import com.melvorix.onebuy.rider.home.presnt.MsgPresent;
import com.melvorix.onebuy.rider.home.view.MsgView;
import com.melvorix.onebuy.rider.response.MsgListResponseData;

public class MsgDetailActivity extends ToolbarActivity<MsgPresent> implements MsgView {

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.tv_content)
    TextView tv_content;

    /**
     * The extra keys "time", "title" and "content" must match those read in init; if one side
     * changes alone, that field shows empty text.
     */
    public static void startActivity(Context context, String time, String title, String content) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(AppCompatResources.getDrawable(mContext, R.color.white));
        setStatusBar(R.color.colorPrimary);

        setStatusBarTextColor(true);
        toolBar = findViewById(R.id.toolBar);
        toolbar_title = findViewById(R.id.toolbar_title);

        toolbar_title.setText(R.string.msg_detail_title);

        super.init();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which leaves the TextView empty.
            tv_time.setText(intent.getStringExtra("time"));
            tv_content.setText(intent.getStringExtra("content"));
            tv_title.setText(intent.getStringExtra("title"));
        }


    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_msg_detail;
    }

    @Override
    protected MsgPresent createPresenter() {
        return new MsgPresent();
    }


    /**
     * Empty so that MsgView is satisfied; this screen never requests a list.
     */
    @Override
    public void listData(MsgListResponseData data) {

    }

    @Override
    public void error() {

    }
}
