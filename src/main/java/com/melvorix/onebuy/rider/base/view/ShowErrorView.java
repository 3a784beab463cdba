package com.melvorix.onebuy.rider.base.view;

/**
 * A loading view that also has an error layout; the state is one of BaseErrorSubsribe's ERROR,
 * NET_ERROR or EMPTY.
 */
public interface ShowErrorView extends ShowLoadView {

    void showError(int state);

    /**
     * Undoes showError, whichever state it showed.
     */
    void hideErrorLayout();
}
