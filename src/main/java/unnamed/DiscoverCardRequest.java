package unnamed;

import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.jsonmodels.DiscoverTimeline;
import com.quaronia.main.discovery.data.DiscoverRecommendTag;
import com.quaronia.main.discovery.data.DiscoverRecommendUser;
import com.quaronia.main.discovery.data.DiscoverTrendGoods;
import com.quaronia.utils.Worker;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover detail list's loader: a page of one card type from social/discover (type and
 * nextkey; an empty key asks for the first page), turned into card rows, and the signed-in user.
 * Answers go to callback on the main thread.
 */
public class DiscoverCardRequest {

    public ApiRequestCallback callback;

    /** Loads the page after nextKey of the given card type. */
    public void request(String nextKey, Integer type, boolean useCache) {
        JSONObject params = new JSONObject();
        try {
            params.put("nextkey", nextKey);
            params.put("type", String.valueOf(type));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("social/discover", params, buildTask(nextKey, type)).execute(useCache);
    }

    /** The listener of one page's request; its parameters are the caller's. */
    public ResponseTask<DiscoverTimeline> buildTask(final String nextKey, Integer type) {
        return new ResponseTask<>(DiscoverTimeline.class, new ResponseTask.Handler<DiscoverTimeline>() {
            @Override
            public void onResult(DiscoverTimeline result) {
                final List<ListItem> items = toItems(result);
                final String next = result.data == null || result.data.next == null ? "" : result.data.next;
                final ApiRequestCallback target = callback;
                if (target != null) {
                    Worker.postMain(() -> target.onPageLoaded(items, nextKey, next));
                }
            }

            @Override
            public void onError(Throwable error) {
                final ApiRequestCallback target = callback;
                if (target != null) {
                    Worker.postMain(() -> target.onError(error));
                }
            }
        });
    }

    /** Answers the signed-in user. */
    public void request() {
        final ApiRequestCallback target = callback;
        if (target != null) {
            Worker.postMain(() -> target.onUserLoaded(Me.getCurrentUser()));
        }
    }

    static List<ListItem> toItems(DiscoverTimeline timeline) {
        List<ListItem> items = new ArrayList<>();
        if (timeline == null || timeline.data == null || timeline.data.discover == null) {
            return items;
        }
        for (DiscoverTimeline.DiscoverItemEntity entity : timeline.data.discover) {
            try {
                if (entity.recommendUser != null) {
                    items.add(new ListItem(DiscoverRecommendUser.fromPojo(entity.recommendUser)));
                } else if (entity.recommendTag != null) {
                    items.add(new ListItem(DiscoverRecommendTag.fromPojo(entity.recommendTag)));
                } else if (entity.goods != null) {
                    items.add(new ListItem(DiscoverTrendGoods.fromPojo(entity.goods)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
}
