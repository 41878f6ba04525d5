/*
 * Builds the live player Intent in one of two modes chosen by is_single_live: one live passed as a
 * raw string, or an indexed list of lives plus paging values.
 */
package com.quaronia.main.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.main.live.activities.NiceLiveActivityV3_;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;

import java.util.ArrayList;

@Route("/discover_live_player$")
public class RouteDiscoverLives extends BaseRouter {
    @Override
    public Intent handle(Uri raw) {
        // Boolean.valueOf is true only for "true" in any letter case, so a missing or other value
        // falls through to list mode.
        if (Boolean.valueOf(raw.getQueryParameter("is_single_live"))) {
            String liveString = raw.getQueryParameter("live");
            return NiceLiveActivityV3_.newBuilderFromContext(listener.getContext())
                    .setSingleLive(true)
                    .setLiveDataJOString(liveString)
                    .get();
        }
        // These parses sit outside the try, so a missing or non-numeric cur_pos or size throws
        // NumberFormatException out of handle.
        int curPos = Integer.valueOf(raw.getQueryParameter("cur_pos"));
        int size = Integer.valueOf(raw.getQueryParameter("size"));
        String dataKey = raw.getQueryParameter("data_key");
        String nextKey = raw.getQueryParameter("next_key");
        String api = raw.getQueryParameter("api");
        String param = raw.getQueryParameter("param");

        ArrayList<String> arrlist = new ArrayList<String>();
        // Reads live0 up to live(size-1); for size 3 that is live0, live1 and live2, and a missing
        // one is added as null, so the list length always equals size.
        for (int i = 0; i < size; i++) {
            String s = "live" + i;
            String id = raw.getQueryParameter(s);
            arrlist.add(id);
        }

        try {
            return NiceLiveActivityV3_.newBuilderFromContext(listener.getContext())
                    .setSingleLive(false)
                    .setLiveDatas(arrlist)
                    .setIndex(curPos)
                    .dataKey(dataKey)
                    .api(api)
                    .param(param)
                    .nextKey(nextKey)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
