/*
 * Forwards the request's id, content and needDelete flag as a RefreshListEvent on the default
 * EventBus. Missing strings become "" and a missing needDelete becomes false; params are required
 * but no activity is.
 */
package com.quaronia.main.webviewinterface.interfaces;

import app.events.RefreshListEvent;

import org.greenrobot.eventbus.EventBus;

public class RefreshSneakerMultiStockInterface extends BaseWebViewInterface {
    public RefreshSneakerMultiStockInterface() {
        this.action = "refreshSneakerMultiStock";
    }

    @Override
    public void execute() {
        if (params == null) {
            return;
        }
        String id = params.optString("id");
        String content = params.optString("content");
        boolean needDelete = params.optBoolean("needDelete");
        EventBus.getDefault().post(new RefreshListEvent(id, content, needDelete));
    }
}
