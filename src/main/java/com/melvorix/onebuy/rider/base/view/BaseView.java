package com.melvorix.onebuy.rider.base.view;

/**
 * Marker for anything a presenter can be attached to.
 */
public interface BaseView {
}
