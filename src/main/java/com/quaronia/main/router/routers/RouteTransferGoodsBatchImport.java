/*
 * Opens the transfer-goods batch import screen for URIs ending in /transfer_goods_batch_import; no
 * query parameter is read, and only the listener's Context is used.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.transfergoodstool.activity.TransferGoodsBatchImportActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/transfer_goods_batch_import$")
public class RouteTransferGoodsBatchImport extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return TransferGoodsBatchImportActivity_.intentBuilder(listener.getContext()).get();
    }
}
