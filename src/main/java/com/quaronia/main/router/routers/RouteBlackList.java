/*
 * Resolves /black_list to the BlackListActivity_ Intent; no query values are read.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.settings.activities.BlackListActivity_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

/**
 * 屏蔽名单列表
 *           nice://black_list
 */
@Route(value = "/black_list$")
public class RouteBlackList extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        // Not wrapped in a try, so builder errors propagate rather than becoming null.
        return BlackListActivity_.intent(listener.getContext()).get();
    }
}
