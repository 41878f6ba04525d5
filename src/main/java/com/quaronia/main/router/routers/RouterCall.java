/*
 * Opens the phone dialer for /call, filled with the tel parameter when one is given.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/call$")
public class RouterCall extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        String tel = uri.getQueryParameter("tel");
        // Without tel, the dialer opens with no number entered.
        if (tel == null) {
            return new Intent(Intent.ACTION_DIAL);
        }
        return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tel, null));
    }
}
