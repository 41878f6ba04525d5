/*
 * Builds the Intent for GrowthWithdrawActivity_ on the withdrawDeposit route; the Uri is unused
 * and exceptions from the builder are not caught.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.growthwithdraw.GrowthWithdrawActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/withdrawDeposit$")
public class RouteGrowthWithdraw extends BaseRouter {

    @Override
    public Intent handle(Uri raw) {
        return GrowthWithdrawActivity_.intent(this.listener.getContext()).get();
    }
}
