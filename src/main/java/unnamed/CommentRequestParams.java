package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsUserStatusData;

import java.io.InputStream;
import java.util.Map;

/**
 * Helpers of the fashion pick comment requests.
 */
public class CommentRequestParams {

    /**
     * A product score as shown next to its stars: rounded to one decimal, so 7.26 gives 7.3.
     */
    public static float formatScore(float score) {
        return Math.round(score * 10f) / 10f;
    }

    /**
     * Loads one page of the users who gave a goods item the given status ("goods/userStatus").
     * An empty nextKey asks for the first page. The page, or the failure, goes to callback.
     */
    public void fetchStatuses(String statusType, long gid, String nextKey, final UserStatusCallback callback) {
        AsyncHttpTaskListener<TrendGoodsUserStatusData> listener = new AsyncHttpTaskListener<TrendGoodsUserStatusData>() {
            @Override
            public void onComplete(String key, @Nullable TrendGoodsUserStatusData response) {
                if (response == null || response.statusCode != 0 || response.data == null) {
                    callback.onError(new Exception(response == null ? "empty response" : String.valueOf(response.statusCode)));
                    return;
                }
                callback.onLoaded(response.data.userList, response.data.nextKey);
            }

            @Override
            public TrendGoodsUserStatusData onStream(String key, InputStream is) throws Exception {
                return LoganSquare.parse(is, TrendGoodsUserStatusData.class);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }

            @Override
            public boolean shouldCache() {
                return false;
            }
        };
        Map<String, String> params = new ArrayMap<>();
        params.put("gid", String.valueOf(gid));
        params.put("type", statusType == null ? "" : statusType);
        params.put("nextkey", nextKey == null ? "" : nextKey);
        ApiTaskFactory.get("goods/userStatus", params, listener).load(false);
    }

    /**
     * Marks (like) or unmarks (unlike) a goods item for the current user ("goods/like" or
     * "goods/unlike", the goods id under "id"); the reply goes to listener.
     */
    public void requestLike(long gid, boolean like, AsyncHttpTaskListener<org.json.JSONObject> listener) {
        Map<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(gid));
        ApiTaskFactory.get(like ? "goods/like" : "goods/unlike", params, listener).load(false);
    }

    /**
     * The goods detail's second mark (dislike): sent as "goods/unlike", the call the trend goods
     * zan buttons make for a thumbs-down, whichever way the mark goes; the reply goes to listener.
     */
    public void requestDislike(long gid, boolean dislike, AsyncHttpTaskListener<org.json.JSONObject> listener) {
        Map<String, String> params = new ArrayMap<>();
        params.put("id", String.valueOf(gid));
        ApiTaskFactory.get("goods/unlike", params, listener).load(false);
    }
}
