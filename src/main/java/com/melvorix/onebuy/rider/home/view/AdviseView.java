/*
 * View callback contract with inherited loading display plus a single success signal that takes no
 * arguments.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;

public interface AdviseView extends ShowLoadView {
    void success();
}
