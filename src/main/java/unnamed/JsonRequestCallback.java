/*
 * Turns a reply body into a JSONObject on the stream step, then passes the parsed object to
 * GoodsConfigCallback.onLoaded, or any failure to its onError. A null result counts as a failure,
 * so the callback gets exactly one of the two outcomes for each completed reply.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import com.quaronia.utils.StreamUtils;

import org.json.JSONObject;

import java.io.InputStream;

/**
 * Reads an API reply as a JSON object and hands it, or the failure, to GoodsConfigCallback.
 * Replies are not cached.
 */
public class JsonRequestCallback implements AsyncHttpTaskListener<JSONObject> {

    private final CommentRequestParams params;
    private final GoodsConfigCallback callback;

    public JsonRequestCallback(CommentRequestParams params, GoodsConfigCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public JSONObject onStream(String urlString, InputStream is) throws Throwable {
        // The whole body is read as UTF-8 text before parsing, so a reply that is not a JSON
        // object makes the JSONObject constructor throw here.
        return new JSONObject(StreamUtils.getStringFromInputStream(is, "UTF-8"));
    }

    @Override
    public void onComplete(String urlString, @Nullable JSONObject data) {
        // A missing object is turned into an "empty response" exception rather than reaching
        // onLoaded as null.
        if (data == null) {
            callback.onError(new Exception("empty response"));
            return;
        }
        callback.onLoaded(data);
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public boolean shouldCache() {
        // Returning false keeps every reply out of the cache.
        return false;
    }
}
