/*
 * Empty presenter that binds BasePresenter to the generic BaseView and adds no behaviour.
 */
package com.melvorix.onebuy.rider.home;

import com.melvorix.onebuy.rider.base.present.BasePresenter;
import com.melvorix.onebuy.rider.base.view.BaseView;

public class StarListPresent extends BasePresenter<BaseView> {

}
