package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import org.json.JSONObject;

/**
 * A tribe post's like / unlike request: the reply goes to responseHandler (through
 * ResponseHandler, the request's listener).
 */
public class LikeRequest {

    public AsyncHttpTaskListener<JSONObject> responseHandler;

    /** Where the loaded pages go (a trend goods like list: a LikeListCallback). */
    public RequestListener callback;

    /** Where a campaign page goes (CampaignFragment's list). */
    public Listener listener;

    /**
     * Likes or unlikes the show sid through ShowDataProvider (show/like or show/unlike), with log
     * sent along; the caller has already shown the new state, so a failure is only logged.
     */
    public void like(long sid, boolean like, JSONObject log) {
        com.quaronia.main.data.enumerable.Show show = new com.quaronia.main.data.enumerable.Show();
        show.id = sid;
        com.quaronia.main.data.providable.ShowDataProvider.likeShowWithLog(show, like, log)
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Loads a page of a trend goods' pictures, the covers of its detail ("goods/detailV2": the
     * reply's cover_shows, cover_nextkey the key of the next page); the page's data and the key it
     * was asked with go to listener.
     */
    public void loadPicList(long goodsId, String nextKey) {
        java.util.Map<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("id", String.valueOf(goodsId));
        params.put("nextkey", nextKey == null ? "" : nextKey);
        AppUtils.request("goods/detailV2", params, new CampaignResponseHandler(this, nextKey)).start(false);
    }

    /** Where a loaded page's data goes (CampaignFragment's list, a goods' picture pager). */
    public interface Listener {
        void onLoaded(JSONObject data, String requestedKey);

        void onError(Throwable error);
    }

    /**
     * Likes show (show/like); once the server has it, a LikeRequestCallback callback hears which
     * show was liked; a failure goes to the callback's onError.
     */
    public void like(com.quaronia.main.data.enumerable.Show show) {
        com.quaronia.main.data.providable.ShowDataProvider.likeShowWithLog(show, true, new JSONObject())
                .subscribe(() -> {
                    if (callback instanceof LikeRequestCallback) {
                        ((LikeRequestCallback) callback).onLiked(show);
                    }
                }, e -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
    }

    /**
     * Asks "social/findFriends" for a page of the older find-friends stack (FriendFragment), with
     * the filter's gender, range and activity; nextkey goes along except for the nearby range, and
     * keepPosition ("reset": "no") has the server go on from where it left off. The reply goes to
     * callback (a FindFriendsCallback) through FindFriendsRequest.
     */
    public void send(com.quaronia.main.data.enumerable.FindFriendFilter filter, String nextKey, boolean keepPosition) {
        JSONObject params = new JSONObject();
        try {
            params.put("gender", filter.gender == null ? "" : filter.gender.toString());
            params.put("type", filter.range == null ? "" : filter.range.toString());
            params.put("activity", filter.activity == null ? "" : filter.activity.toString());
            if (filter.range != com.quaronia.main.data.enumerable.FindFriendFilter.Range.Near) {
                params.put("nextkey", nextKey);
            }
            if (keepPosition) {
                params.put("reset", "no");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("social/findFriends", params, new FindFriendsRequest(this)).load();
    }

    /**
     * Likes (like true) or unlikes the show sid through ShowDataProvider (show/like or
     * show/unlike); the caller has already shown the new state, so only a failure is reported, to
     * callback's onError (an ItemLikeCallback puts the state back).
     */
    public void request(long sid, boolean like) {
        com.quaronia.main.data.enumerable.Show show = new com.quaronia.main.data.enumerable.Show();
        show.id = sid;
        com.quaronia.main.data.providable.ShowDataProvider.likeShowWithLog(show, like, new JSONObject())
                .subscribe(() -> { }, e -> {
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
    }
}
