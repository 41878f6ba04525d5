/*
 * Opens SkuCouponHistoryActivity with no extras. The URI is not read, and any exception while
 * creating the Intent is printed and yields null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.coupon.SkuCouponHistoryActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/sneaker_coupon_history$")
public class RouteCouponHistory  extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return new Intent(this.listener.getContext(), SkuCouponHistoryActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
