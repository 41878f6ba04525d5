/*
 * Builds the intent for the /snkrs_tasksignin route, opening GetMoreRegistrationActivity_ and
 * reading nothing from the URI.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.snkrsgetmoreregistration.GetMoreRegistrationActivity_;
import com.quaronia.router.core.Route;

import com.quaronia.router.api.BaseRouter;

@Route("/snkrs_tasksignin$")
public class RouteSnkrsSignIn extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        return GetMoreRegistrationActivity_.intent(listener.getContext()).get();
    }

}
