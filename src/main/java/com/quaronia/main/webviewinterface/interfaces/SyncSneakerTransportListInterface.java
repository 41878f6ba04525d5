/*
 * Posts a RefreshEvent on the default EventBus for each request, without checking params, the
 * activity or the web view.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.helpers.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SyncSneakerTransportListInterface extends BaseWebViewInterface{
    public SyncSneakerTransportListInterface() {
        action = "syncSneakerTransportList";
    }

    @Override
    public void execute() {
        EventBus.getDefault().post(new RefreshEvent());
    }
}
