/*
 * Handles sneaker_coming links. It saves the type query value as the SKU discover tab, then builds
 * a main-activity intent opened at the SKU tab index. Any failure yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.storage.LocalDataPrvdr;

@Route("/sneaker_coming$")
public class RouteSkuComing extends BaseRouter {

    @Override
    public Intent handle(Uri routerUri) {
        Intent intent = null;
        try {
            String type = "";
            try {
                type = routerUri.getQueryParameter("type");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This is stored before the intent is built. An absent type is stored as null, because
            // getQueryParameter overwrites the empty default.
            LocalDataPrvdr.set("KEY_SKU_DISCOVER_TAB", type);

            // Clear-top with single-top brings an existing main activity forward instead of
            // stacking a new one.
            intent = MainActivity_.newBuilder(listener.getContext()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).tabIndex(MainFragment.getSkuTabIndex()).get();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

}
