/*
 * Opens LiveListActivity for the /live_list route with a channel item built from the text, api and
 * params query values, plus a data key and a show_pub flag.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.main.live.activities.LiveListActivity_;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/live_list$")
public class RouteLiveList extends BaseRouter {
    @Override
    public Intent handle(Uri uri) {
        String text = getQueryParameterValue(uri, "text");
        String api = getQueryParameterValue(uri, "api");
        // "timeline" is the default argument passed for dataKey.
        String dataKay = getQueryParameterValue(uri, "dataKey", "timeline");
        String params = getQueryParameterValue(uri, "params");
        String showPub = getQueryParameterValue(uri, "show_pub");
        // Only the exact string "1" enables it; "true", "yes" or an empty value leave it false.
        boolean isShowPub = !TextUtils.isEmpty(showPub) && showPub.equals("1");
        LiveDiscoverChannelItem item = new LiveDiscoverChannelItem(text, api, params);
        return LiveListActivity_
                .intent(listener.getContext()).dataKey(dataKay).channelItem(item).showPub(isShowPub).get();
    }
}
