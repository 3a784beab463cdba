/*
 * Toolbar screen that shows layout activity_star_list; createPresenter returns null, so no
 * StarListPresent instance is attached.
 */
package com.melvorix.onebuy.rider.home;

import com.melvorix.onebuy.rider.R;
import com.melvorix.onebuy.rider.base.ui.ToolbarActivity;

public class StarListActivity extends ToolbarActivity<StarListPresent> {

    @Override
    protected StarListPresent createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_star_list;
    }
}
