/*
 * Returns an explicit Intent for EventNotificationActivity on the art activity notification route,
 * reading nothing from the Uri.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.notice.event.EventNotificationActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/art_activity_notification$")
public class RouteEventNotification extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        try {
            return new Intent(
                    this.listener.getContext(),
                    EventNotificationActivity.class
            );
        } catch (Exception e) {
            // A failure while creating the Intent is logged and turned into a null result.
            e.printStackTrace();
            return null;
        }
    }
}
