/*
 * Opens the ticket home screen with the ticket_type query parameter copied into an extra of the
 * same key.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.shop.fafa.activity.FafaTickerHomeActivity;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/fafa_ticket_home$")
public class RouteFaTicket extends BaseRouter{
    @Override
    public Intent handle(Uri raw) {
        try {
            Intent intent = new Intent(this.listener.getContext(),
                    FafaTickerHomeActivity.class);

            // An absent ticket_type is still put, as a null value, so the extra key is present
            // either way.
            String ticketType = raw.getQueryParameter("ticket_type");
            intent.putExtra("ticket_type", ticketType);
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
