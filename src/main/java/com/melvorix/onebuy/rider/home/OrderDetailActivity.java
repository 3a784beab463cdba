/*
 * Shows one delivery order to a rider: it asks the presenter for the order detail, fills the
 * customer, shop, goods, fee and order-number views, and counts down to the deadline in `extra8`.
 * The status string in `type` drives both the labels and visibility set by initBtnText and which
 * presenter call the single action button makes. Each success callback moves `type` to the next
 * status and posts sticky EventBus refresh messages for the order lists; all but the abnormal
 * report then close the screen. The order detail and the first location fix both call addPoints,
 * which draws nothing until the shop and customer points exist. An orientation sensor, registered
 * in onResume and removed in onStop, turns the rider's location icon.
 */
package com.melvorix.onebuy.rider.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.callback.CallbackOne;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.ui.BaseLoadActivity;
import com.melvorix.onebuy.rider.bean.OrderReceiverInfoBean;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.presnt.OrderDetailPresent;
import com.melvorix.onebuy.rider.home.view.OrderDetailView;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;
import com.melvorix.onebuy.rider.response.OrderDetailResponseDataInfo;
import com.melvorix.onebuy.rider.response.OrderListDetailBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.valnono.utils.DateUtil;
import com.valnono.utils.DialogUtils;
import com.valnono.utils.LogUtil;
import com.valnono.utils.TextUtils;
import com.valnono.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseLoadActivity<OrderDetailPresent> implements OrderDetailView, SensorEventListener {

    @BindView(R.id.iv_userphone)
    ImageView iv_userphone;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_user_loc_address)
    TextView tv_user_loc_address;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;
    @BindView(R.id.iv_shopphone)
    ImageView iv_shopphone;
    @BindView(R.id.tv_abnormal)
    TextView tv_abnormal;
    @BindView(R.id.ll_clock)
    LinearLayout ll_clock;
    @BindView(R.id.tv_operation)
    TextView tv_operation;
    @BindView(R.id.tv_clock_detail)
    TextView tv_clock;
    /**
     * Status code from the server, "0" until the detail arrives; initBtnText tells apart "5", "7",
     * "8", "11" and "12" and treats any other value as the default layout.
     */
    private String type = "0";   //订单状态

    //文字输出
    @BindView(R.id.tv_shopname)
    TextView tv_shopname;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_goods_num)
    TextView tv_goods_num;
    @BindView(R.id.tv_deliever_amount)
    TextView tv_deliever_amount;
    @BindView(R.id.tv_goods_total)
    TextView tv_goods_total;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.recyclerview)
    LinearLayout ll_goods;
    @BindView(R.id.iv_move)
    ImageView iv_move;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_no)
    TextView tv_no;

    /**
     * Read from the "id" extra in init and passed to every presenter call; getStringExtra gives
     * null when the extra is absent.
     */
    private String id = "";  //订单id
    /**
     * Stays null until orderDetail runs, and also when the response carries no info object.
     */
    OrderDetailResponseDataInfo data;  //详情对象
    /**
     * Created on the first tap of the abnormal button and reused for later taps.
     */
    private AbnormalPop abnormalPop;

    /**
     * Before a new timer is started, the running one is cancelled; onDestroy cancels it too, so no
     * tick updates a destroyed screen.
     */
    public CountDownTimer countDownTimer;

    /**
     * 开始
     *
     * @param context
     * @param id      订单id
     */
    public static void startActivity(Context context, String id, String lat, String lon, String mLat, String mLon) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("mLat", mLat);
        intent.putExtra("mLon", mLon);
        context.startActivity(intent);
    }

    /**
     * Timers keyed by the clock view's hash code.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    @Override
    protected void init() {
        setStatusBar(R.color.colorPrimaryDark);
        setStatusBarTextColor(false);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        mInflater = LayoutInflater.from(mContext);
        mMapView = findViewById(R.id.bmapView);
        //自定义显示
        mBaiduMap = mMapView.getMap();
        // FOLLOWING mode keeps the map centred on the rider's location icon as new location data
        // is set.
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 gives a flat, untilted map.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mBaiduMap.setMyLocationEnabled(true);
        initMap();
        mPresenter.orderDetail(id);
    }

    /**
     * 设置按钮文字
     */
    private void initBtnText() {
        switch (type) {
            case "5"://待接单
                tv_status.setText(R.string.home_title_1);
                tv_operation.setText(R.string.order_detail_accept);
                // Before the order is accepted the customer address is hidden behind a hint, and
                // the call buttons, report button and clock are hidden.
                TextUtils.setText(tv_user_address, getString(R.string.order_detail_address_hint));
                tv_abnormal.setVisibility(View.GONE);
                iv_shopphone.setVisibility(View.GONE);
                iv_userphone.setVisibility(View.GONE);
                ll_clock.setVisibility(View.GONE);
                break;
            case "8"://配送中
                tv_status.setText(R.string.home_title_3);
                tv_operation.setText(R.string.order_detail_arrival);
                TextUtils.setText(tv_user_address, userAddress);
                TextUtils.setText(tv_user_loc_address, userLocAddress);
                tv_abnormal.setVisibility(View.VISIBLE);
                iv_shopphone.setVisibility(View.VISIBLE);
                iv_userphone.setVisibility(View.VISIBLE);
                ll_clock.setVisibility(View.VISIBLE);
                break;
            case "12"://异常
                tv_status.setText(R.string.home_title_5);
                tv_operation.setText(R.string.home_title_5);
                tv_operation.setOnClickListener(null);
                TextUtils.setText(tv_user_address, userAddress);
                TextUtils .setText(tv_user_loc_address, userLocAddress);
                tv_abnormal.setOnClickListener(null);
                iv_shopphone.setVisibility(View.VISIBLE);
                iv_userphone.setVisibility(View.VISIBLE);
                ll_clock.setVisibility(View.GONE);
                break;
            case "11"://取货中
            // "11" and "7" share the pickup layout and the same action.
            case "7":
                tv_status.setText(R.string.home_title_2);
                tv_operation.setText(R.string.order_detail_meal);
                TextUtils.setText(tv_user_address, userAddress);
                TextUtils.setText(tv_user_loc_address, userLocAddress);
                tv_abnormal.setVisibility(View.VISIBLE);
                iv_shopphone.setVisibility(View.VISIBLE);
                iv_userphone.setVisibility(View.VISIBLE);
                ll_clock.setVisibility(View.VISIBLE);
                break;
            // Any status not listed, such as "15" set by arrivalSuccess, shows the finished layout
            // with no clock.
            default:
                tv_status.setText(R.string.home_title_4);
                tv_operation.setText(R.string.home_title_4);
                TextUtils.setText(tv_user_address, userAddress);
                tv_abnormal.setVisibility(View.VISIBLE);
                iv_shopphone.setVisibility(View.VISIBLE);
                iv_userphone.setVisibility(View.VISIBLE);
                ll_clock.setVisibility(View.GONE);
                break;
        }
        //操作
        RxView.clicks(tv_operation).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            switch (type) {
                case "5"://接单
                    mPresenter.confirmObtainorder(id);
                    break;
                case "7"://取货
                    mPresenter.alreadyObtaingoods(id);
                    break;
                case "11"://取货
                    mPresenter.alreadyObtaingoods(id);
                    break;
                case "8"://送达
                    mPresenter.confirmOrderreach(id);
                    break;
                default:
                    break;
            }
        });


    }

    /**
     * Filled from the first receiver in orderDetail; both stay null when the receiver list is
     * empty or missing.
     */
    private String userAddress;
    private String userLocAddress;


    @Override
    public void orderDetail(OrderDetailResponseData dataInfo) {
        data = dataInfo.info;
        // When info is null, `type` keeps its earlier value and the whole block below is skipped.
        if (data != null) type = data.orderStatus;
        if(dataInfo.getOrderReceiverInfo()!= null && dataInfo.getOrderReceiverInfo().size() > 0){
            OrderReceiverInfoBean infoBean = dataInfo.getOrderReceiverInfo().get(0);
            //用户信息
            if (infoBean.getSex() == 1) {
                TextUtils.setText(tv_name, infoBean.getLinkMan() + mContext.getString(R.string.gentlemen));
            } else if (infoBean.getSex() == 2) {
                TextUtils.setText(tv_name, infoBean.getLinkMan() + mContext.getString(R.string.ladies));
            } else {
                TextUtils.setText(tv_name, mContext.getString(R.string.other));
            }

            userAddress = infoBean.getExtra1();
            userLocAddress= infoBean.getDetailAddress();


            //拨打用户电话
            iv_userphone.setOnClickListener(v -> {
                // The dialer opens only after the rider confirms; ACTION_DIAL fills in the number
                // without placing the call.
                DialogUtils.getInstance().showDialog(mContext, R.string.sure_call, isPositive -> {
                    if (isPositive) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri uri = Uri.parse("tel:" + infoBean.getLinkPhone());
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    }
                });
            });
        }

        if (data != null) {
            // Milliseconds left until the deadline parsed from extra8; a deadline 90 seconds away
            // gives 90000, and a past one gives a negative value, which shows overtime at once.
            long betweenDate = DateUtil.dateToStamp(data.extra8) - System.currentTimeMillis();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            try {
                if (betweenDate > 0) {
                    countDownTimer = new CountDownTimer(betweenDate, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining time with no zero padding: 3725000 ms is 3725
                            // s, giving h = 1, then 125 s left in the hour gives m = 2 and s = 5,
                            // shown as "1:2:5".
                            long totalSeconds = millisUntilFinished / 1000;
                            long hours = totalSeconds / 3600;
                            long secondsInHour = totalSeconds % 3600;
                            int h = (int) hours;
                            int m = (int) (secondsInHour / 60);
                            int s = (int) (secondsInHour % 60);
                            StringBuffer sBuffer = new StringBuffer();
                            sBuffer.append(h);
                            sBuffer.append(":");
                            sBuffer.append(m);
                            sBuffer.append(":");
                            sBuffer.append(s);
                            if (!android.text.TextUtils.isEmpty(sBuffer.toString())) {
                                tv_clock = findViewById(R.id.tv_clock_detail);
                                tv_clock.setText(sBuffer.toString());
                            }
                        }

                        @Override
                        public void onFinish() {
                            // Runs when the countdown reaches zero.
                            tv_clock.setText(R.string.overtime);
                        }
                    }.start();
                    countDownMap.put(tv_clock.hashCode(), countDownTimer);
                } else {
                    tv_clock.setText(R.string.overtime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            tv_shopname.setText(data.merchantName);
            // The count is the number of goods entries, not the sum of their buy quantities: two
            // entries of three items each show "x2".
            tv_goods_num.setText(TextUtils.appendText("x" ,dataInfo.goodsList.size() + ""));
            //商品清单
            //添加布局
            for (int i = 0; i < dataInfo.goodsList.size(); i++) {
                // Each row is inflated against ll_goods without attaching, then added, so rows
                // keep the container's layout params and are appended after any rows already
                // there.
                LinearLayout item = (LinearLayout) mInflater.inflate(R.layout.adapter_goods_item, ll_goods, false);
                OrderListDetailBean bean = dataInfo.goodsList.get(i);
                TextView tv_goods_name = item.findViewById(R.id.tv_name);
                TextView tv_num = item.findViewById(R.id.tv_num);
                tv_goods_name.setText(bean.goodsName);
                tv_num.setText(TextUtils.appendText("x",bean.buyNum));
                ll_goods.addView(item);
            }

            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            //配送编号
            tv_number.setText(data.orderNo);
            tv_copy.setOnClickListener(view -> {
                // Copies whatever the number view shows at tap time, under the clip label "copy
                // from".
                ClipData clipData = ClipData.newPlainText("copy from", tv_number.getText());
                mClipboardManager.setPrimaryClip(clipData);
                ToastUtils.showToast(R.string.copy_success);
            });

            tv_abnormal.setOnClickListener(view -> {
                if (abnormalPop == null) {
                    abnormalPop = new AbnormalPop(mContext, new CallbackOne() {
                        @Override
                        public void callback(String content) {
                            //订单异常 12
                            if (!android.text.TextUtils.isEmpty(content)) {
                                // An empty reason sends nothing; a non-empty one reports the order
                                // with status "12".
                                mPresenter.orderAbnormal(id,"12",content);
                            }
                        }
                    });
                }
                abnormalPop.showPopupWindow();

            });

            //商户电话
            iv_shopphone.setOnClickListener(v -> {
                DialogUtils.getInstance().showDialog(mContext, R.string.sure_call, isPositive -> {
                    if (isPositive) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The shop phone comes from extra6 of the order info.
                        Uri uri = Uri.parse("tel:" + data.extra6);
                        intent.setData(uri);
                        mContext.startActivity(intent);
                    }
                });
            });


            TextUtils.setText(tv_address,data.extra7);
            //配送费用
            TextUtils.setText(tv_deliever_amount,TextUtils.appendText(getString(R.string.unit_renminbi),data.realAmount));

            // Runs after userAddress and userLocAddress are set above, so the status layout shows
            // them.
            initBtnText();

            // The customer point comes from latitude/longitude and the shop point from
            // mlatitude/mlongitude.
            llCustomer = new LatLng(data.latitude, data.longitude);
            llShop = new LatLng(data.mlatitude, data.mlongitude);
            // Also called on the first location fix; whichever comes second finds both shop and
            // customer points set, and redraws from the newest position.
            addPoints();
        }

    }

    @Override
    public void confirmSuccess() {
        type = "7";
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGORDER_UPDATA));
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGMEAL_UPDATA));


        mPresenter.orderDetail(id);

        finish();
    }

    @Override
    public void obtainSuccess() {
        type = "8";
        initBtnText();
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGMEAL_UPDATA));
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGDELIVER_UPDATA));
        finish();
    }

    @Override
    public void arrivalSuccess() {
        type = "15";
        initBtnText();
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGDELIVER_UPDATA));
        finish();
    }

    @Override
    public void abnormalSuccess() {
        type = "12";
        abnormalPop.dismiss();
        initBtnText();
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGORDER_UPDATA));
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGMEAL_UPDATA));
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGDELIVER_UPDATA));
    }

    @Override
    protected OrderDetailPresent createPresenter() {
        return new OrderDetailPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }


    /**
     * 地图相关
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private LayoutInflater mInflater;
    private SensorManager mSensorManager;
    /**
     * Last orientation reading, kept so small changes can be ignored in onSensorChanged.
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private float mCurrentAccuracy;
    private MyLocationData locData;
    /**
     * Starts from the last stored position, so addPoints has a rider point before the first fix;
     * parseDouble throws if the stored string is not a number.
     */
    private double mCurrentLat = Double.parseDouble(PreferencesConfig.LAT.get());
    private double mCurrentLon = Double.parseDouble(PreferencesConfig.LON.get());
    private MyLocationConfiguration.LocationMode mCurrentMode;
    LatLng llCustomer;
    LatLng llShop;
    LatLng ll_me;

    /**
     * Configures a high-accuracy Baidu location client with address, description and POI data and
     * GPS on. The listener is registered before start so no result is missed.
     */
    protected void initMap() {
        //声明LocationClient类
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption mOption = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        mOption.setCoorType("WGS84");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        mOption.setScanSpan(0);  //连续定位时间间隔

        //可选，设置是否需要地址信息，默认不需要
        mOption.setIsNeedAddress(true);

        //可选，设置是否需要地址描述
        mOption.setIsNeedLocationDescribe(true);

        //可选，设置是否需要设备方向结果
        mOption.setNeedDeviceDirect(false);

        //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        mOption.setLocationNotify(false);

        //可选，默认true，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        mOption.setIgnoreKillProcess(true);

        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        mOption.setIsNeedLocationDescribe(true);
        //可选，是否需要周边POI信息，默认为不需要，即参数为false
        mOption.setIsNeedLocationPoiList(true);

        //可选，默认false，设置是否收集CRASH信息，默认收集
        mOption.SetIgnoreCacheException(false);

        //可选，默认false，设置是否开启Gps定位
        mOption.setOpenGps(true);

        //可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        mOption.setIsNeedAltitude(false);

        mLocClient.setLocOption(mOption);
        //开启定位
        mLocClient.start();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            LogUtil.i("222gasfasdfasdfasgasfasd","onReceiveLocation" + location.getLongitude()+"    "+location.getLatitude());
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            PreferencesConfig.LAT.set(mCurrentLat+"");
            PreferencesConfig.LON.set(mCurrentLon+"");
            EventBus.getDefault().post(new BusMessage(BusMessage.LOCATION_UPDATA));
            mCurrentAccuracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Only the first fix redraws the markers and route; later fixes only move the location
            // icon.
            if (isFirstLoc) {
                isFirstLoc = false;
                addPoints();
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    boolean isFirstLoc = true;// 是否首次定位
    public MyLocationListenner myListener = new MyLocationListenner();


    /**
     * Draws the shop and customer markers, centres the map on the rider at zoom 15 and draws a
     * three-point line from rider to shop to customer. It returns until both order points exist,
     * so the first caller to arrive without the order does nothing.
     */
    public void addPoints() {
        if (llShop == null || llCustomer == null) {
            return;
        }
        // Called for the detail and for the first fix, so the earlier drawing is cleared first.
        mBaiduMap.clear();
        //在地图上添加Marker，并显示
        List<OverlayOptions> options = new ArrayList<>();
        // Either the latest fix or, before any fix, the position read from preferences.
        ll_me = new LatLng(mCurrentLat, mCurrentLon);
        OverlayOptions option2 = new MarkerOptions().position(llShop).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_shop));
        OverlayOptions option3 = new MarkerOptions().position(llCustomer).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_customer));

        options.add(option2);
        options.add(option3);
        mBaiduMap.addOverlays(options);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll_me).zoom(15.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        List<LatLng> points = new ArrayList<LatLng>();
        points.add(ll_me);
        points.add(llShop);
        points.add(llCustomer);

        // Two colours for the two segments of the three-point line: green for rider to shop, the
        // primary colour for shop to customer.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.GREEN);
        colors.add(ContextCompat.getColor(mContext, R.color.colorPrimary));


        //设置折线的属性
        OverlayOptions ooPolyline = new PolylineOptions().width(10)
                .colorsValues(colors)
                .points(points);
        //在地图上绘制折线
        mBaiduMap.addOverlay(ooPolyline);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        super.onResume();
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage busMessage) {
    }

    @Override
    protected void onStop() {
        //取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //退出时销毁定位
        mLocClient.stop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccuracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        // lastX is updated on every event, so the threshold compares consecutive readings, not the
        // last heading shown.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
