/*
 * Starts the customer service chat through the SkuKfManager singleton from the current web
 * activity; it reads no params and sends no result.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.helpers.managers.kf.SkuKfManager;

public class CustomerServiceChatInterface extends BaseWebViewInterface {
    public CustomerServiceChatInterface() {
        action = "customerServiceChat";
    }

    @Override
    public void execute() {
        if(activityRef==null || activityRef.get()==null){
            return;
        }
        SkuKfManager.getInstance().startChat(activityRef.get());
    }
}
