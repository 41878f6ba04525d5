/*
 * Opens NewHighestPriceActivity for sneaker_new_highest_price with a title from show_title and a
 * price type derived from type. Both raw values are read in their own try blocks, and the type
 * mapping and the builder share a last try that returns null on failure.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_new_highest_price")
public class RouteNewHighestPrice extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String show_title = "";
        String type = "";
        try {
            show_title = uri.getQueryParameter("show_title");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            type = uri.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            NewHighestPriceActivity.NewHighestPriceType highestPriceType;
            // A missing or empty type defaults to BID. Any other string goes through fromValue,
            // and an exception there is caught below.
            if (TextUtils.isEmpty(type)) {
                highestPriceType = NewHighestPriceActivity.NewHighestPriceType.BID;
            } else {
                highestPriceType = NewHighestPriceActivity.NewHighestPriceType.fromValue(type);
            }

            return NewHighestPriceActivity_.intentBuilder(listener.getContext()).
                    title(show_title).withSkuType(highestPriceType).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
