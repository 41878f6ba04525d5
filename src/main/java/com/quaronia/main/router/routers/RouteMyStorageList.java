/*
 * Opens MyStorageListActivity for /sneaker_storage_list by handing the type and messageid query
 * values to its createIntent factory; any exception while reading or building is printed and
 * returns null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.storage.activity.MyStorageListActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/sneaker_storage_list$")
public class RouteMyStorageList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            String type = getQueryParameterValue(uri, "type");
            String messageid = getQueryParameterValue(uri, "messageid");
            return MyStorageListActivity.createIntent(listener.getContext(), type, messageid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
