/*
 * View contract given the cache size as a string, then told when clearing the cache has finished.
 */
package com.melvorix.onebuy.rider.home.view;

import com.melvorix.onebuy.rider.base.view.ShowLoadView;

public interface SettingView extends ShowLoadView {
    void showCacheSize(String cacheSize);
    void afterClearCache();
}
