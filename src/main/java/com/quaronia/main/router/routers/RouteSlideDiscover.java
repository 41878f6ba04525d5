/*
 * Builds a live discover activity intent from a slide_discover link. It reads title, type, page
 * type, page id and a channel. All reads share one try block, so a bad value anywhere returns
 * null.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.live.activities.DiscoverLiveActivity_;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

@Route("/slide_discover$")
public class RouteSlideDiscover extends BaseRouter {

    @Override
    public Intent handle(Uri uri) {
        Intent intent = null;
        try {
            String title = uri.getQueryParameter("title");
            // A missing or non-numeric type throws here, which skips everything after it and
            // leaves the intent null.
            int type = Integer.parseInt(uri.getQueryParameter("type"));
            String pageType = uri.getQueryParameter("page_type");
            String pageId = uri.getQueryParameter("pageid");
            String channel = uri.getQueryParameter("channel");
            // The channel parameter holds JSON that LoganSquare parses into a channel item. An
            // empty or absent channel gives a null item; malformed JSON throws to the outer catch.
            LiveDiscoverChannelItem channelItem = TextUtils.isEmpty(channel) ? null : LoganSquare.parse(channel, LiveDiscoverChannelItem.class);
            // only type 8 opens the live discover page
            if (type == 8) {
                intent = DiscoverLiveActivity_.intent(listener.getContext())
                        .setCardType(type)
                        .title(title)
                        .pageId(pageId)
                        .pageType(pageType)
                        .setSingleChannel(channelItem).get();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return intent;
    }

}
