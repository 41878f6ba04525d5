/*
 * Posts a CloseDialogEvent on the default EventBus while the web activity is still alive; it reads
 * no params and sends no result.
 */
package com.quaronia.main.webviewinterface.interfaces;

import app.events.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;

public class RefreshSaleListInterface extends BaseWebViewInterface {
    public RefreshSaleListInterface() {
        action = "refreshSaleList";
    }

    @Override
    public void execute() {
        if (activityRef == null || activityRef.get() == null) {
            return;
        }
        EventBus.getDefault().post(new CloseDialogEvent());
    }
}
