/*
 * Returns an explicit Intent for FeedBack1Activity built from the listener's context, ignoring the
 * Uri.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.FeedBack1Activity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/feedback$")
public class RouteFeedback extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            return new Intent(
                    this.listener.getContext(),
                    FeedBack1Activity.class
            );
        } catch (Exception e) {
            // Any exception raised while constructing the Intent is printed, and null is returned.
            e.printStackTrace();
            return null;
        }
    }
}
