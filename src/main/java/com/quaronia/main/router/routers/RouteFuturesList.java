/*
 * Opens the highest-price list titled by the title parameter, with its listing type taken from the
 * type parameter, or FUTURES when none is given.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.shop.mybuy.NewHighestPriceActivity;
import com.quaronia.main.shop.mybuy.NewHighestPriceActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_futures_list")
public class RouteFuturesList extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        // getQueryParameter overwrites this empty default, so an absent title reaches the builder
        // as null.
        String title = "";
        try {
            title = raw.getQueryParameter("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String type = "";
        try {
            type = raw.getQueryParameter("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // An empty or missing type selects FUTURES; any other value goes through fromValue,
            // and an exception from it or the builder is printed and gives null.
            NewHighestPriceActivity.NewHighestPriceType priceType = TextUtils.isEmpty(type)
                    ? NewHighestPriceActivity.NewHighestPriceType.FUTURES :
                    NewHighestPriceActivity.NewHighestPriceType.fromValue(type);

            return NewHighestPriceActivity_.intentBuilder(listener.getContext())
                    .title(title)
                    .withSkuType(priceType)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
