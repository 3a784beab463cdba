package com.melvorix.onebuy.rider.base.present;

import com.melvorix.onebuy.rider.base.net.ApiService;
import com.melvorix.onebuy.rider.base.net.ApiServiceModule;
import com.melvorix.onebuy.rider.base.view.BaseView;
import com.melvorix.onebuy.rider.base.view.ShowLoadView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the presenter's subscriptions; detach() drops the view and cancels
 * every request still running.
 */
public class BasePresenter<V extends BaseView> implements IPresenter<V> {

    private V mView;
    private final CompositeSubscription mCompositeSub = new CompositeSubscription();

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public void detach() {
        mView = null;
        // clear, not unsubscribe, so the presenter can still take new work if attached again.
        mCompositeSub.clear();
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public void checkViewAttached() {
        if (!isViewAttached()) {
            // This throws, while getView() does not: getView() returns null before attach and
            // after detach.
            throw new IllegalStateException("Call attach(view) before asking the presenter for data");
        }
    }

    public V getView() {
        // Null before attach() and after detach().
        return mView;
    }

    public ApiService getApiService() {
        return ApiServiceModule.getApiService();
    }

    public CompositeSubscription getCompositeSub() {
        return mCompositeSub;
    }

    public void addSubscription(Subscription subscription) {
        mCompositeSub.add(subscription);
    }

    /**
     * Runs the request on the io scheduler and delivers to the subscriber on the main thread.
     */
    public <T> void add(Observable<T> observable, Subscriber<? super T> subscriber) {
        // The network work runs off the main thread, so the subscriber's callbacks can touch
        // views.
        addSubscription(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Same as add(observable, subscriber), first showing the view's loading dialog when asked.
     */
    public <T> void add(Observable<T> observable, Subscriber<? super T> subscriber, boolean showLoading) {
        // A view that is not a ShowLoadView gets no dialog, even when showLoading is true.
        if (showLoading && mView instanceof ShowLoadView) {
            ((ShowLoadView) mView).showLoading();
        }
        add(observable, subscriber);
    }
}
