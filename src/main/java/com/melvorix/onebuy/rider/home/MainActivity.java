/*
 * Runs the rider's main screen: three order lists in a ViewPager that is kept in step with a
 * TabLayout and three radio buttons, a side drawer with the stored profile and links to other
 * screens, and an on/off-duty switch behind the toolbar title. The duty flag lives in
 * PreferencesConfig.WORKSTATUS. Tapping the title shows SeleteOpenClosePop, which is given this
 * activity as its OpenCloseCallback. open() and close() ask MainPresent to change the status only
 * when the flag differs from the choice. changeStatusSuccess then stores the new flag and starts
 * or stops a 10-second timer that starts BDLocationService. Separately, a sticky LOCATION_UPDATA
 * bus message sends the stored coordinates through the presenter.
 */
package com.melvorix.onebuy.rider.home;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.ui.BaseLoadActivity;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.googlemap.service.BDLocationService;
import com.melvorix.onebuy.rider.home.adapter.ViewpagerAdapter;
import com.melvorix.onebuy.rider.home.presnt.MainPresent;
import com.melvorix.onebuy.rider.home.view.MainView;
import com.valnono.utils.CircleImageView;
import com.valnono.utils.GlideUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseLoadActivity<MainPresent> implements MainView, OpenCloseCallback {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private ViewpagerAdapter viewpagerAdapter;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.rb_container)
    RadioGroup rb_container;
    @BindView(R.id.rb_title1)
    RadioButton rb_title1;
    @BindView(R.id.rb_title2)
    RadioButton rb_title2;

    @BindView(R.id.rb_title3)
    RadioButton rb_title3;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.iv_drawer)
    ImageView iv_drawer;

    @BindView(R.id.nav_view)
    NavigationView nav_view;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.iv_msg)
    ImageView iv_msg;

    @BindView(R.id.rl_relax)
    RelativeLayout rl_relax;
    private LinearLayout drawerContent;

    /**
     * Wall-clock millis of the last back press that showed the exit toast; onKeyDown compares
     * against it.
     */
    private long mExitTime;

    /**
     * The order in this list is the page index that the page listener and click() rely on: 0
     * waiting order, 1 waiting meal, 2 waiting deliver.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private WaitingOrderFragment waitingOrderFragment;
    private WaitingMealFragment waitingMealFragment;
    private WaitingDeliverFragment waitingDeliverFragment;
    private LinearLayout ll_today;
    private LinearLayout ll_history;
    private LinearLayout ll_evaluate;
    private LinearLayout ll_pocket;
    private LinearLayout ll_setting;
    /**
     * Built on the first title tap and reused after that.
     */
    private SeleteOpenClosePop mOpenClosePop;
    /**
     * These drawer-header views are found in initDrawerView through the inflated header rather
     * than bound by annotation.
     */
    TextView tv_phone;
    TextView tv_name;
    CircleImageView profile_image;
    RelativeLayout rl_info;

    /**
     * Set by startLocationPolling and cleared only by going off duty. Both start paths check it
     * for null, so one timer runs at a time.
     */
    Subscription locationSubscription;

    @Override
    protected MainPresent createPresenter() {
        return new MainPresent();
    }

    @Override
    protected void init() {
        // Because the subscriber is sticky, registering here delivers the latest sticky BusMessage
        // at once. onDestroy undoes the registration.
        EventBus.getDefault().register(this);

        initDrawerView();

        waitingOrderFragment = new WaitingOrderFragment();
        waitingMealFragment = new WaitingMealFragment();
        waitingDeliverFragment = new WaitingDeliverFragment();
        fragments.add(waitingOrderFragment);
        fragments.add(waitingMealFragment);
        fragments.add(waitingDeliverFragment);


        viewpagerAdapter = new ViewpagerAdapter(getSupportFragmentManager(), fragments);

        viewpager.setAdapter(viewpagerAdapter);
        tablayout.setupWithViewPager(viewpager);
        // Any exception from titling the tabs is swallowed so init still goes on to wire pages and
        // duty state.
        try {
            mPresenter.setTabTitles(tablayout);
        } catch (Exception e) {

        }
        // Keeps the radio buttons in step when the page changes by swipe: 0 checks the first, 1
        // the second, and any other position the third.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    rb_title1.setChecked(true);
                else if (position == 1) rb_title2.setChecked(true);
                else rb_title3.setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On start, the title and polling follow the stored flag, so a rider still on duty resumes
        // polling without sending a new status request.
        if (PreferencesConfig.WORKSTATUS.get()) {
            toolbar_title.setText(R.string.setting_open);
            if (locationSubscription == null)
                startLocationPolling();
        } else {
            toolbar_title.setText(R.string.setting_close);

        }

        toolbar_title.setOnClickListener(v -> {
            if (mOpenClosePop == null)
                mOpenClosePop = new SeleteOpenClosePop(mContext, this);
            mOpenClosePop.showPopupWindow();
        });
    }


    @Override
    public void open() {
        // Sends "1" only when currently off duty, and close() sends "0" only when on duty, so
        // choosing the current state sends no request.
        if (!PreferencesConfig.WORKSTATUS.get())
            mPresenter.workStatusChange("1");
    }

    @Override
    public void close() {
        if (PreferencesConfig.WORKSTATUS.get())
            mPresenter.workStatusChange("0");
    }

    /**
     * Applies the status the request asked for ("0" off duty, "1" on duty), so a repeated answer
     * changes nothing. Going off duty stops polling and going on duty starts it.
     */
    @Override
    public void changeStatusSuccess(String status) {
        if ("0".equals(status)) {
            PreferencesConfig.WORKSTATUS.set(false);
            toolbar_title.setText(R.string.setting_close);
            if (locationSubscription != null) {
                locationSubscription.unsubscribe();
                locationSubscription = null;
            }
        } else {
            PreferencesConfig.WORKSTATUS.set(true);
            toolbar_title.setText(R.string.setting_open);
            if (locationSubscription == null)
                startLocationPolling();
        }
        waitingOrderFragment.onResume();
    }


    private void initDrawerView() {
        // The header layout is inflated into the drawer and cast to LinearLayout, so its root must
        // be a LinearLayout or this throws ClassCastException.
        drawerContent = (LinearLayout) nav_view.inflateHeaderView(R.layout.nav_header_main);
        ll_today = drawerContent.findViewById(R.id.ll_today);
        ll_history = drawerContent.findViewById(R.id.ll_history);
        ll_evaluate = drawerContent.findViewById(R.id.ll_evaluate);
        ll_pocket = drawerContent.findViewById(R.id.ll_pocket);
        ll_setting = drawerContent.findViewById(R.id.ll_setting);
        rl_info = drawerContent.findViewById(R.id.rl_info);
        tv_phone = drawerContent.findViewById(R.id.tv_phone);
        tv_name = drawerContent.findViewById(R.id.tv_name);
        profile_image = drawerContent.findViewById(R.id.profile_image);
        // Builds the head-image address the same way as the profile screen: commas are stripped
        // from the stored value and the result is appended to the download prefix.
        GlideUtils.loadheadImage(mContext,
                "http://www.files.example/onebuy-platform/n/file/download/"
                + PreferencesConfig.HEADIMG.get().replace(",", ""), profile_image);
        tv_name.setText(PreferencesConfig.NICKNAME.get());
        tv_phone.setText(PreferencesConfig.HORSEPHONE.get());

        rl_info.setOnClickListener(v -> {
        });
        ll_today.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, TodayOrderActivity.class));
        });
        ll_history.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, HistoryOrderActivity.class));
        });
        ll_evaluate.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, EvaluateActivity.class));
        });
        ll_pocket.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, PocketActivity.class));
        });
        ll_setting.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, SettingActivity.class));
        });
        // iv_msg belongs to the main layout, not the drawer header, but its click is wired here
        // with the other navigation links.
        iv_msg.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, MsgActivity.class));
        });

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }


    /**
     * The drawer icon opens the drawer; each radio button moves the pager to the matching index in
     * fragments.
     */
    @OnClick({R.id.iv_drawer, R.id.rb_title1, R.id.rb_title2, R.id.rb_title3})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_drawer:
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.rb_title1:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rb_title2:
                viewpager.setCurrentItem(1);
                break;
            case R.id.rb_title3:
                viewpager.setCurrentItem(2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // While the drawer is open, back only closes it; otherwise default handling runs.
        if (drawer_layout.isDrawerOpen(Gravity.START)) {
            drawer_layout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Delivered on the main thread; any what other than LOCATION_UPDATA is ignored. Longitude is
     * passed before latitude.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage busMessage) {
        switch (busMessage.what) {
            // location update request
            case BusMessage.LOCATION_UPDATA:
                mPresenter.updataLocation(PreferencesConfig.LON.get(), PreferencesConfig.LAT.get());
                break;
        }
    }

    /**
     * interval(0, 10 s) ticks at once and then every 10 seconds; take caps it at 36,000,000 ticks,
     * about 360,000,000 seconds. Each tick starts BDLocationService. Errors and completion are
     * ignored, and the subscription is also handed to the presenter.
     */
    public void startLocationPolling() {
        locationSubscription =
                Observable
                        .interval(0, 10, TimeUnit.SECONDS)
                        .take(36000000)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                BDLocationService.start(mContext);
                            }
                        });
        mPresenter.addSubscription(locationSubscription);
    }

    @Override
    protected void onDestroy() {
        // The guard skips unregistering when init never registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Returns true when back was handled here so the system does not also act on it. For
        // example, a press at 5000 ms after a toast at 3500 ms is 1500 ≤ 2000 and finishes the
        // screen.
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && !drawer_layout.isDrawerOpen(Gravity.START)) {
            // With the drawer open, back goes on to onBackPressed, which closes it. A second back
            // press within 2000 ms finishes the screen. Because mExitTime starts at 0, the first
            // press always shows the toast.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, R.string.exit_app, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            ret = true;
        } else {
            // Other keys, and back while the drawer is open, go to default handling; for back that
            // reaches onBackPressed, which closes the drawer.
            ret = super.onKeyDown(keyCode, e);
        }
        return ret;
    }
}
