/*
 * Maps /notice_center to MyMessageActivity without setting an index, unlike the like-notice and
 * official-notice routes, which pass 1 and 2; exceptions during building yield null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.activities.MyMessageActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/notice_center$")
public class RouteNoticeCenter extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        try {
            return MyMessageActivity_.intentBuilder(listener.getContext()).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
