/*
 * Declares the Retrofit endpoints, each a POST taking a prebuilt RequestBody and replying with a
 * Result. Each call is returned as an RxJava Observable that sends nothing until a presenter
 * subscribes through BasePresenter.add, which also moves the work off the main thread.
 */
package com.melvorix.onebuy.rider.base.net;

import com.melvorix.onebuy.rider.response.EvaluateCountResponseData;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;
import com.melvorix.onebuy.rider.response.LoginResponseData;
import com.melvorix.onebuy.rider.response.MsgListResponseData;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;
import com.melvorix.onebuy.rider.response.OrderListResponseData;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend calls, one per ApiDefine entry; paths are relative to ApiDefine.IP and every body is
 * the JSON the presenters build.
 */
public interface ApiService {

    /**
     * Login is the only path under the "n/" prefix; every other call here uses "h/". LoginPresent
     * sends mobileNo and password here.
     */
    @POST("n/horseman/login")
    Observable<Result<LoginResponseData>> login(@Body RequestBody body);

    @POST("h/queryOrderList")
    Observable<Result<OrderListResponseData>> orderList(@Body RequestBody body);

    @POST("h/queryOrderDetail")
    Observable<Result<OrderDetailResponseData>> orderDetail(@Body RequestBody body);

    /**
     * The order-action replies are typed as Object, so nothing about the shape of their data is
     * fixed here.
     */
    @POST("h/confirmObtainOrder")
    Observable<Result<Object>> confirmObtainorder(@Body RequestBody body);

    @POST("h/alreadyObtainGoods")
    Observable<Result<Object>> alreadyObtaingoods(@Body RequestBody body);

    @POST("h/confirmOrderReach")
    Observable<Result<Object>> confirmOrderreach(@Body RequestBody body);

    /**
     * Several method names differ from their paths (orderAbnormal goes to updateOrderStatus,
     * updateLocation to updatePosition, workStatus to setJobStatus, advise to feedBack). Only the
     * path in the annotation reaches the server.
     */
    @POST("h/updateOrderStatus")
    Observable<Result<Object>> orderAbnormal(@Body RequestBody body);

    @POST("h/updatePosition")
    Observable<Result<Object>> updateLocation(@Body RequestBody body);

    @POST("h/setJobStatus")
    Observable<Result<Object>> workStatus(@Body RequestBody body);

    @POST("h/feedBack")
    Observable<Result<Object>> advise(@Body RequestBody body);

    @POST("h/queryHorsemanMsg")
    Observable<Result<MsgListResponseData>> msg(@Body RequestBody body);

    @POST("h/queryMyEvaluate")
    Observable<Result<EvaluateListResponseData>> evaluate(@Body RequestBody body);

    @POST("h/queryEvaluateCount")
    Observable<Result<EvaluateCountResponseData>> evaluateCount(@Body RequestBody body);
}
