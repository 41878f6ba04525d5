/*
 * Carries one flag telling whether scrolling of the trade dynamic detail pager is enabled.
 */
package com.quaronia.main.helpers.events;

public class TradeDynamicDetailViewPagerScrollEnableEvent {


    public boolean scrollEnabled;

    public TradeDynamicDetailViewPagerScrollEnableEvent(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }


}
