/*
 * Opens PreSellDetailListActivity for /sneaker_profit_list, copying the type and month query
 * parameters into Intent extras under the same names.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.guapresale.PreSellDetailListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_profit_list")
public class RouterPreSellDetailList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // Any exception while building the Intent makes the router return null.
        try {
            Intent intent = new Intent(listener.getContext(), PreSellDetailListActivity.class);
            String type = getQueryParameterValue(uri, "type", "");
            String month = getQueryParameterValue(uri, "month", "");

            intent.putExtra("type", type);
            intent.putExtra("month", month);

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
