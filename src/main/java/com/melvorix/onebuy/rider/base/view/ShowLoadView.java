package com.melvorix.onebuy.rider.base.view;

/**
 * A view that shows request progress and failures.
 */
public interface ShowLoadView extends BaseView {

    /**
     * The token has expired: the user must log in again.
     */
    void reLogin(String errorMs);

    void showErrorInfo(String msg);

    /**
     * BasePresenter.add calls showLoading when asked, but it never calls hideLoading.
     */
    void showLoading();

    void hideLoading();
}
