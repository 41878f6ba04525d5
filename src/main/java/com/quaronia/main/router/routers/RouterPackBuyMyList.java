/*
 * Opens PackBuyMyOfforActivity for /pack_buy_my_list with a plain explicit Intent; nothing is read
 * from the URI.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.batchbuy.activity.PackBuyMyOfforActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/pack_buy_my_list$")
public class RouterPackBuyMyList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return new Intent(listener.getContext(), PackBuyMyOfforActivity.class);
    }
}
