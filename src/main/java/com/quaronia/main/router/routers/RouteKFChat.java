/*
 * Passes the whole Uri and the listener's context to the SkuKfManager singleton's openFromUri and
 * returns null, as no Intent is built here.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.helpers.managers.kf.SkuKfManager;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/qiyu_chat$")
public class RouteKFChat extends BaseRouter{
    @Override
    public Intent handle(Uri raw) {
        SkuKfManager.getInstance().openFromUri(listener.getContext(), raw);
        return null;
    }
}
