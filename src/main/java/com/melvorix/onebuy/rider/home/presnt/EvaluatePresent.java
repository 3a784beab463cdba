/*
 * Backs the evaluation screen with two requests and one text helper. evaluate loads a page of
 * evaluations limited to a date range running from DateUtil's seven-days-ago value to today.
 * evaluateCount loads the rider's evaluation totals. Each request hands its data to its own
 * EvaluateView method and calls error on failure, so the two can be issued independently. initText
 * formats the good and bad counts as two-line styled text for the view.
 */
package com.melvorix.onebuy.rider.home.presnt;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.net.Result;
import com.melvorix.onebuy.rider.base.net.subscribe.BaseSubsribe;
import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.view.EvaluateView;
import com.melvorix.onebuy.rider.response.EvaluateCountResponseData;
import com.melvorix.onebuy.rider.response.EvaluateListResponseData;
import com.google.gson.Gson;
import com.valnono.utils.ColorUtils;
import com.valnono.utils.DateUtil;
import com.valnono.utils.DevicesUtil;
import com.valnono.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluatePresent extends BasePresenter<EvaluateView> {


    public void evaluate(int page) {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        paramsMap.put("page", page);
        paramsMap.put("limit", 10);
        // Both range bounds are the strings DateUtil returns, recomputed on each call rather than
        // fixed for a paging session.
        paramsMap.put("startDate", DateUtil.getBefore7Day());
        paramsMap.put("endDate", DateUtil.getToday());
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().evaluate(body),
                new BaseSubsribe<Result<EvaluateListResponseData>, EvaluateView>(getView()) {
                    @Override
                    public void onSuccess(Result<EvaluateListResponseData> result) {
                        super.onSuccess(result);
                        getView().listSuccess(result.data);

                    }

                    @Override
                    protected void onError(String t) {
                        super.onError(t);
                        getView().error();
                    }
                });
    }

    public void evaluateCount() {
        Gson gson = new Gson();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Only the rider id is sent, so the totals are neither paged nor limited by date here.
        paramsMap.put("horsemanId", PreferencesConfig.HORSEID.get());
        String strEntity = gson.toJson(paramsMap);
        LogUtil.i("gasfasfasgsdafasdfa", strEntity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity);
        add(getApiService().evaluateCount(body),
                new BaseSubsribe<Result<EvaluateCountResponseData>, EvaluateView>(getView()) {
                    @Override
                    public void onSuccess(Result<EvaluateCountResponseData> result) {
                        super.onSuccess(result);
                        getView().countSuccess(result.data);

                    }

                    @Override
                    protected void onError(String t) {
                        super.onError(t);
                        getView().error();
                    }
                });
    }

    /**
     * Each view gets the count on the first line and a label string on the second; only the count,
     * from index 0 to its length, gets the 30sp size and color, so "12" is styled over indexes 0
     * to 2 and the label keeps the view's default style. good and bad must be non-null, since
     * their lengths are read.
     */
    public void initText(Context context, TextView tv_good, String good, TextView tv_bad, String bad) {
        StringBuilder badBuilder = new StringBuilder();
        badBuilder.append(bad).append("\n").
                append(context.getString(R.string.evaluate_count_bad));
        // sp2px turns 30 sp into pixels, because AbsoluteSizeSpan's int constructor takes a size
        // in pixels.
        AbsoluteSizeSpan badsizeSpan = new AbsoluteSizeSpan(DevicesUtil.sp2px(30));
        ForegroundColorSpan badcolorSpan = new ForegroundColorSpan(ColorUtils.parseColor("#333333"));
        SpannableString badSS = new SpannableString(badBuilder.toString());
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span start takes the style and text
        // inserted at its end does not.
        badSS.setSpan(badsizeSpan, 0, bad.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        badSS.setSpan(badcolorSpan, 0, bad.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_bad.setText(badSS);

        // Same steps as for the bad count, applied to the good count and its label.
        StringBuilder goodBuilder = new StringBuilder();
        goodBuilder.append(good).append("\n").
                append(context.getString(R.string.evaluate_count_good));
        AbsoluteSizeSpan goodsizeSpan = new AbsoluteSizeSpan(DevicesUtil.sp2px(30));
        ForegroundColorSpan goodcolorSpan = new ForegroundColorSpan(ColorUtils.parseColor("#333333"));
        SpannableString goodSS = new SpannableString(goodBuilder.toString());
        goodSS.setSpan(goodsizeSpan, 0, good.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        goodSS.setSpan(goodcolorSpan, 0, good.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_good.setText(goodSS);
    }
}
