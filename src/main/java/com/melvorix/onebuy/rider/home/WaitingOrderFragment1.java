/*
 * Shows orders waiting for a rider in a scroll picker of short order numbers. Each order's shop
 * and customer are drawn on a Google map, joined by a blue line for unaccepted orders (only the
 * picked one visible) or a green one for accepted orders (all visible). A refresh clears the map
 * and asks WaitingOrderPresent for both lists, and listSuccess and acceptListSuccess refill them
 * and redraw. Accepting confirms the picked order; obtainSuccess then moves it to the accepted
 * list and posts a sticky WAITINGMEAL_UPDATA event. Refreshes come from resume, a sticky
 * WAITINGORDER_UPDATA event and a 20-second timer.
 */
package com.melvorix.onebuy.rider.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.fragment.BaseLoadFragment;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.presnt.WaitingOrderPresent;
import com.melvorix.onebuy.rider.home.view.WaitingOrderView;
import com.melvorix.onebuy.rider.permission.BusMessage;
import com.melvorix.onebuy.rider.response.OrderListResponseData;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.utils.DevicesUtil;
import com.melvorix.onebuy.rider.utils.DialogUtils;
import com.melvorix.onebuy.rider.utils.LanguageUtil;
import com.melvorix.onebuy.rider.utils.TextUtils;
import com.melvorix.onebuy.rider.utils.ToastUtils;
import com.melvorix.onebuy.rider.widget.ScrollPickerView;
import com.melvorix.onebuy.rider.widget.StringScrollPicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitingOrderFragment1 extends BaseLoadFragment<WaitingOrderPresent> implements WaitingOrderView, View.OnClickListener, OnRefreshListener, OnMapReadyCallback {

    /**
     * Picker rows follow noAcceptList order, so getSelectedPosition indexes straight into that
     * list.
     */
    private StringScrollPicker scrollPicker;
    private TextView tvOpenClose;
    private TextView tvAccept;
    private MapView mMapView;
    private GoogleMap mMap;
    private TextView tvLeft;
    private TextView tvRight;
    private SmartRefreshLayout refresh;
    private List<OrderResponseData> noAcceptList = new ArrayList<>();
    private List<OrderResponseData> acceptList = new ArrayList<>();

    /**
     * Delivered on the main thread because autoRefresh touches views; message codes other than
     * WAITINGORDER_UPDATA are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleMessage(BusMessage message) {
        switch (message.what) {
            case BusMessage.WAITINGORDER_UPDATA:
                if (refresh != null) refresh.autoRefresh();
                break;
            default: break;
        }
    }

    @Override
    protected void init() {
        // Registered before refresh is assigned; a sticky 10002 delivered now is covered by the
        // autoRefresh below.
        EventBus.getDefault().register(this);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this);
        tvOpenClose = findViewById(R.id.tv_open_close);
        tvOpenClose.setOnClickListener(this);
        tvAccept = findViewById(R.id.tv_accept);
        tvAccept.setOnClickListener(this);
        scrollPicker = findViewById(R.id.scroll_picker);
        // Picking a row updates clickData and redraws the map so that only this order's blue route
        // shows.
        scrollPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position) {
                scrollPicker.setSelectedPosition(position);
                updatePolyline();
            }
        });

        mMapView = findViewById(R.id.map);
        if (mMapView != null) {
            // MapView needs its host's lifecycle forwarded, and null means no saved map state is
            // restored; onResume and onDestroy are forwarded further down.
            mMapView.onCreate(null);
            mMapView.getMapAsync(this);
        }

        refresh.autoRefresh();
        // The first timer tick comes after 60 s; the runnable then reposts itself every 20 s.
        handler.postDelayed(runnable , 60000);
    }

    @Override
    public void onClick(View v) {
        // tv_open_close shows a card for clickData in a dialog, and tapping the card opens the
        // order detail.
        switch (v.getId()) {
            case R.id.tv_open_close:
                // Falls back to the picker selection when nothing was chosen since the list last
                // loaded.
                if(clickData == null){
                    if(noAcceptList.size() > 0)
                    clickData = noAcceptList.get(scrollPicker.getSelectedPosition());
                }
                if(clickData == null)return;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
               final View view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_waiting_order_item, null);
                // The card is three fifths of the screen wide, computed in integer steps: 1080 px
                // / 5 = 216, then × 3 = 648 px.
                view.setLayoutParams(new LinearLayout.LayoutParams(DevicesUtil.getScreenWidth()/5*3, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tv_money = view.findViewById(R.id.tv_money);
                TextView tv_shopname = view.findViewById(R.id.tv_shopname);
                TextView tv_address = view.findViewById(R.id.tv_address);
                TextView tv_click_address = view.findViewById(R.id.tv_click_address);
                TextView tv_customer_address = view.findViewById(R.id.tv_customer_address);
                TextUtils.setText(tv_money, TextUtils.appendText(getActivity().getString(R.string.unit_renminbi), clickData.getDeliverAmount()));
                LanguageUtil.setZEText(clickData.merchantName, clickData.merchantEnglish, tv_shopname);
                TextUtils.setText(tv_address, clickData.extra7);
                // Reads the first addressDetail entry, so each order must carry at least one.
                tv_click_address.setText(clickData.addressDetail.get(0).getExtra1());
                tv_customer_address.setText(clickData.addressDetail.get(0).getDetailAddress());
                AlertDialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setContentView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the customer coordinates (latitude/longitude), then the shop
                        // coordinates (mlatitude/mlongitude), matching the marker icons drawn on
                        // the map.
                        OrderDetailActivity.startActivity(getActivity(), clickData.id,
                                clickData.latitude, clickData.longitude, clickData.mlatitude, clickData.mlongitude);

                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_accept:
                // The list is checked again inside the dialog callback, because a refresh may
                // empty it while the dialog is open.
                if (noAcceptList == null || noAcceptList.isEmpty()) {
                    ToastUtils.showToast(R.string.nodata_order_hint);
                    return;
                }
                DialogUtils.getInstance().showDialog(getActivity(), getActivity().getString(R.string.sure_accept_order),
                        getActivity().getString(R.string.order_detail_accipte), (b) -> {
                    if (b) {
                        if (noAcceptList == null || noAcceptList.isEmpty()) return;
                        // The order is taken from the picker at confirmation time and kept in
                        // acceptingData for obtainSuccess.
                        OrderResponseData data = noAcceptList.get(scrollPicker.getSelectedPosition());
                        acceptingData = data;
                        mPresenter.confirmObtainorder(data.id);
                    }
                });
                break;
            default:break;
        }
    }

    @Override
    protected WaitingOrderPresent createPresenter() {
        return new WaitingOrderPresent();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_waiting_order;
    }

    @Override
    public void obtainSuccess() {
        // Removes the order that was confirmed, not the one the picker shows now; after a reload
        // the list holds new objects and the reload has already dropped or kept it.
        noAcceptList.remove(acceptingData);
        // Rebuilding the picker after the removal keeps its positions aligned with noAcceptList.
        showScrollPicker();
        //更新acceptList
        acceptList.add(acceptingData);
        updatePolyline();
        // Posted sticky so that a subscriber registering later still receives it.
        EventBus.getDefault().postSticky(new BusMessage(BusMessage.WAITINGMEAL_UPDATA));
    }
    @Override
    public void acceptListSuccess(List<OrderResponseData> data) {
        acceptList.clear();
        if(data == null || data.isEmpty())return;
        acceptList.addAll(data);
        //画线
        drawAcceptPolyline();
    }
    /**
     * data must be non-null. clickData is reset because the old object is not in the new list, and
     * the picker is rebuilt even when the list is empty so it shows the placeholder.
     */
    @Override
    public void listSuccess(OrderListResponseData data) {
        if(refresh.isRefreshing()){
            refresh.finishRefresh();
        }
        noAcceptList.clear();
        clickData = null;
        if(data.list != null && !data.list.isEmpty()) {
            noAcceptList.addAll(data.list);
            //画线
            drawNoAcceptPolyline();
        }
        showScrollPicker();
    }

    /**
     * Only stops the spinner; both lists keep what they held before the refresh.
     */
    @Override
    public void error() {
        if(refresh.isRefreshing()){
            refresh.finishRefresh();
        }
    }

    /**
     * Clearing the map before both requests lets each reply add its overlays to an empty map; the
     * rider marker returns only when showRiderCurrentLocation runs again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(mPresenter == null)mPresenter = new WaitingOrderPresent();
        //每次刷新都要更新一下已接单
        if(mMap != null){
            mMap.clear();
        }
        mPresenter.getAcceptOrderList();
        mPresenter.orderList();
    }

    private OrderResponseData clickData;
    private OrderResponseData acceptingData;
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads both lists.
        refresh.autoRefresh();
        mMapView.onResume();
    }

    @Override
    public void onDestroy() {
        // The fragment unregisters, releases the map and stops the timer before teardown, so no
        // event or runnable reaches released views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    //地图
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Configures the map once it is ready; until then mMap is null and every drawing method
        // returns early.
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMap = googleMap;
        int height = DevicesUtil.getScreenHeight(getActivity());

        //底部留出三分之一屏幕高度
        mMap.setPadding(0, 0, 0, height / 3);
        UiSettings uiSettings = mMap.getUiSettings();
        //关闭手势缩放
        uiSettings.setZoomGesturesEnabled(false);
        //开启缩放按钮
        uiSettings.setZoomControlsEnabled(true);
        showRiderCurrentLocation();
        // setMyLocationEnabled throws SecurityException without the fine-location permission, so
        // it is enabled only when that permission is granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);//定位我
        }
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                showRiderCurrentLocation();
                // Returning true consumes the click, so the map's own camera jump is replaced by a
                // move to the stored preference location.
                return true;
            }
        });
    }

    /**
     * Reads the LAT/LON strings that MyLocationService saves; both must be non-empty and parse as
     * doubles. Each call adds another default marker and moves the camera to zoom 14.
     */
    public void showRiderCurrentLocation() {
        if (mMap == null) return;
        if (!android.text.TextUtils.isEmpty(PreferencesConfig.LAT.get()) && !android.text.TextUtils.isEmpty(PreferencesConfig.LON.get())) {
            LatLng latLng = new LatLng(Double.parseDouble(PreferencesConfig.LAT.get()), Double.parseDouble(PreferencesConfig.LON.get()));
            mMap.addMarker(new MarkerOptions().position(latLng));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
    }

    private Handler handler = new Handler();
    /**
     * Every 20 s this re-centres on the stored location and reloads both lists. The Handler is
     * bound to the looper of the thread that created the fragment.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showRiderCurrentLocation();
            refresh.autoRefresh();
            handler.postDelayed(this, 20000);
        }
    };

    /**
     * An empty list shows a single placeholder row on a white centre. Otherwise each row is the
     * order number's last four characters, so "ABC12345" gives "2345", and order numbers need at
     * least four characters.
     */
    private void showScrollPicker(){
        if (noAcceptList == null || noAcceptList.isEmpty()){
            scrollPicker.setCenterItemBackground(Color.WHITE);
            scrollPicker.setData(new ArrayList<String>(Arrays.asList(new String[]{"No New Data"})));
        }else {
            List list = new ArrayList();
            for (int i = 0; i < noAcceptList.size(); i++) {
                String orderNo = noAcceptList.get(i).orderNo;
                list.add(orderNo.substring(orderNo.length() - 4));
            }
            scrollPicker.setCenterItemBackground(ContextCompat.getDrawable(getActivity(), R.drawable.listitem_pressed));
            scrollPicker.setData(list);
        }
    }

    /**
     * 画线
     */
    private void drawNoAcceptPolyline(){
        // Adds markers and a line for every unaccepted order but leaves only the picked one
        // visible: with three orders and position 1 picked, the overlays for orders 0 and 2 are
        // hidden. Coordinates are parsed from strings, so each must be a valid number.
        if(mMap == null)return;
        for (int i = 0; i < noAcceptList.size(); i++) {
            LatLng latLng1 = new LatLng(Double.parseDouble(noAcceptList.get(i).mlatitude), Double.parseDouble(noAcceptList.get(i).mlongitude));
            final Marker marker1 = mMap.addMarker(new MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_shop)));
            LatLng latLng2 = new LatLng(Double.parseDouble(noAcceptList.get(i).latitude), Double.parseDouble(noAcceptList.get(i).longitude));
            final Marker marker2 = mMap.addMarker(new MarkerOptions().position(latLng2).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_customer)));
            final Polyline polyline = mMap.addPolyline(new PolylineOptions()
                    .add(latLng1, latLng2));
            polyline.setEndCap(new CustomCap(
                    BitmapDescriptorFactory.fromResource(R.mipmap.no_accept_polyline)));
            polyline.setColor(Color.BLUE);
            polyline.setWidth(5);

            if (scrollPicker.getSelectedPosition() == i) {
                marker1.setVisible(true);
                marker2.setVisible(true);
                polyline.setVisible(true);
            } else {
                marker1.setVisible(false);
                marker2.setVisible(false);
                polyline.setVisible(false);
            }
        }
    }

    private void drawAcceptPolyline(){
        if(mMap == null)return;
        // Accepted orders all stay visible, drawn with a thicker green line than the blue
        // unaccepted route.
        for (OrderResponseData data:acceptList) {
            LatLng latLng1 = new LatLng(Double.parseDouble(data.mlatitude), Double.parseDouble(data.mlongitude));
            mMap.addMarker(new MarkerOptions().position(latLng1).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_shop)));
            LatLng latLng2 = new LatLng(Double.parseDouble(data.latitude), Double.parseDouble(data.longitude));
            mMap.addMarker(new MarkerOptions().position(latLng2).icon(BitmapDescriptorFactory.fromResource(R.drawable.detail_location_customer)));

            Polyline polyline = mMap.addPolyline(new PolylineOptions()
                    .add(latLng1, latLng2));
            polyline.setEndCap(new CustomCap(
                    BitmapDescriptorFactory.fromResource(R.mipmap.accept_polyline)));
            polyline.setColor(Color.GREEN);
            polyline.setWidth(15);
        }
    }

    private void updatePolyline(){
        // clear removes every overlay, so the rider marker and both route sets are redrawn in
        // turn; the empty check keeps get from indexing an empty list.
        clickData = noAcceptList.isEmpty() ? null : noAcceptList.get(scrollPicker.getSelectedPosition());
        if(mMap != null)
            mMap.clear();
        showRiderCurrentLocation();
        drawAcceptPolyline();
        drawNoAcceptPolyline();
    }
}
