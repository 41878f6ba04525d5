/*
 * Builds the Intent for the storage transaction list screen, printing any exception thrown while
 * building it and returning null in that case.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.storagerecords.StorageRecordsActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_storage_transactionlist$")
public class RouteStorageRecords extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            return StorageRecordsActivity_.createIntentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
