/*
 * Catch-all router: isMatched accepts every URI, and handle hands the whole URI string to
 * SysUtilsNew to get an Intent.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.router.api.BaseRouter;
import com.quaronia.utils.SysUtilsNew;

public class RouteAnyUri extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        try {
            return SysUtilsNew.getIntentForUri(uri.toString());
        } catch (Exception e) {
            // Any failure while converting the URI gives null instead of an Intent.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isMatched(Uri uri) {
        return true;
    }
}
