/*
 * Returns the customer service center Intent for the listener's context; the URI is not read.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.customerservice.CustomerServiceActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route(value = "/customer_service_center$")
public class RouteCustomerService  extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return CustomerServiceActivity_.intent(this.listener.getContext()).get();
    }

}
