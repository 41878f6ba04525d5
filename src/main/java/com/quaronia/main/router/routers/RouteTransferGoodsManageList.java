/*
 * Maps URIs ending in /transfer_goods_manage to the transfer-goods management list screen,
 * ignoring every query parameter and building the Intent from the listener's Context.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.transfergoodstool.activity.TransferGoodsManageListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/transfer_goods_manage$")
public class RouteTransferGoodsManageList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return TransferGoodsManageListActivity_.intentBuilder(listener.getContext()).get();
    }
}
