/*
 * Opens the address list screen for the page, passing params.address_type as the list type (0 by
 * default) and starting it with request code 6. It runs only when params exist and the activity is
 * a live WebViewActivityV2.
 */
package com.quaronia.main.webviewinterface.interfaces;

import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.shop.address.SkuAddressListActivity_;

public class ChooseAddressInterface extends BaseWebViewInterface {

    public ChooseAddressInterface() {
        action = "chooseAddress";
    }

    @Override
    public void execute() {
        if (params == null || activityRef == null || (activityRef.get() == null) || !(activityRef.get() instanceof WebViewActivityV2)) {
            return;
        }
        // The raw request is stored under this action in the web view before the list screen
        // opens.
        webViewRef.get().putCallback(action, rawJson);
        int type = params.optInt("address_type", 0);
        WebViewActivityV2 showHomeActivity = ((WebViewActivityV2) activityRef.get());
        showHomeActivity.startActivityForResult(
                SkuAddressListActivity_.intentBuilder(activityRef.get()).type(type)
                        .get(), 6);
    }
}
