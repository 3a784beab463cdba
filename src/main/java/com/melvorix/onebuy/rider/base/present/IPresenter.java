/*
 * Contract between a presenter and its BaseView: attach, detach, and checks on attachment.
 */
package com.melvorix.onebuy.rider.base.present;

import com.melvorix.onebuy.rider.base.view.BaseView;

public interface IPresenter<V extends BaseView> {

    void attach(V view);

    void detach();

    boolean isViewAttached();

    void checkViewAttached();

}
