package com.quaronia.main.webviewinterface.interfaces;

import app.events.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SyncSneakerTransportListInterface extends BaseWebViewInterface{
    public SyncSneakerTransportListInterface() {
        action = "syncSneakerTransportList";
    }

    @Override
    public void execute() {
        // Ignores params and the activity; only posts a RefreshEvent.
        EventBus.f().q(new RefreshEvent());
    }
}
