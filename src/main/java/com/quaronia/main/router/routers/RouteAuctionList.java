/*
 * Resolves the /auction_list route to an explicit AuctionListActivity Intent using the listener's
 * context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.auction.activity.AuctionListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 拍卖列表
 * <p/>
 *
 * nice://auction_list
 */
@Route(value = "/auction_list$")
public class RouteAuctionList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            // Any exception while creating the Intent is printed and the method returns null
            // instead.
            return new Intent(listener.getContext(), AuctionListActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
