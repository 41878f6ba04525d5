/*
 * Opens the error screen, passing the route's jsonStr query parameter through unchanged under the
 * extra of the same name.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.ErrorActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/error$")
public class RouteError extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            Intent intent = ErrorActivity_.newBuilder(this.listener.getContext())
                    .get();
            // The extra is added after the builder returns its Intent; a missing jsonStr is stored
            // as null.
            intent.putExtra("jsonStr", raw.getQueryParameter("jsonStr"));
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
