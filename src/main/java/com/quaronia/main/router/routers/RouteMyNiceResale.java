/*
 * Maps the /resell_list route to a MyNiceResaleActivity intent built from the listener's context,
 * reading no query parameters; an exception while building is printed and gives null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.myniceresale.MyNiceResaleActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/resell_list$")
public class RouteMyNiceResale extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MyNiceResaleActivity_.intentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
