/*
 * Returns the DepositRecordActivity_ Intent for the listener's context; the URI is not read.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.honestaccount.DepositRecordActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/honest_account_details$")
public class RouteDepositRecord  extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        return DepositRecordActivity_.intentBuilder(this.listener.getContext()).get();
    }

}
