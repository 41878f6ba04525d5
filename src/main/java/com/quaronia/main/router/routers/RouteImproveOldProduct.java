/*
 * Opens the screen for improving a second-hand sale's info, passing the sale_id query parameter as
 * an extra.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.sell.OldProductImproveInfoActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/edit_sec_sell$")
public class RouteImproveOldProduct extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            String saleId = raw.getQueryParameter("sale_id");
            Intent intent = new Intent(this.listener.getContext(),
                    OldProductImproveInfoActivity.class);
            // The extra key is saleId, not the query name sale_id; an absent sale_id is stored as
            // null.
            intent.putExtra("saleId", saleId);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
