/*
 * Registers the /summary_buy route, but handle always returns null, so a matching URI yields no
 * Intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 *
 *  批量发货
 *
 *           nice://summary_buy
 */
@Route(value = "/summary_buy$")
public class RouteBatchBuy extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return null;
    }
}
