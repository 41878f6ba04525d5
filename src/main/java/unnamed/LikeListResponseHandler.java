/*
 * Turns the raw reply stream into a JSONObject, then on completion checks it and hands the parsed
 * page to the loader's callback. A null reply, a code other than 0 (a missing code reads as -1) or
 * no data object goes to the callback's onError with the code in the message. Transport errors go
 * straight there too, and with no callback set the reply is dropped.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.main.data.enumerable.TrendGoodsAction;

import org.json.JSONArray;
import com.quaronia.utils.StreamUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "goods/likelist" ({code, data: {list: [action], nextkey}}): the page goes to the
 * loader's callback; a nonzero code or a missing data object counts as an error.
 */
public final class LikeListResponseHandler implements AsyncHttpTaskListener<JSONObject> {

    private final LikeRequest loader;

    public LikeListResponseHandler(LikeRequest loader) {
        this.loader = loader;
    }

    @Override
    public JSONObject onStream(String url, InputStream in) throws Throwable {
        return new JSONObject(StreamUtils.getStringFromInputStream(in, "UTF-8"));
    }

    @Override
    public void onComplete(String url, @Nullable JSONObject response) {
        if (loader.callback == null) {
            return;
        }
        JSONObject data = response == null ? null : response.optJSONObject("data");
        // For example {"code": 3} gives the error "code 3", and {"code": 0} without data gives
        // "code 0".
        if (response == null || response.optInt("code", -1) != 0 || data == null) {
            loader.callback.onError(new Exception(response == null ? "empty response" : "code " + response.optInt("code", -1)));
            return;
        }
        List<TrendGoodsAction> actions = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item != null) {
                    actions.add(TrendGoodsAction.fromJson(item));
                }
            }
        }
        // A callback that is only a RequestListener hears errors but never gets a page. Null list
        // items are left out, and a missing nextkey arrives as an empty string.
        if (loader.callback instanceof LikeListCallback) {
            ((LikeListCallback) loader.callback).onActionsLoaded(actions, data.optString("nextkey", ""));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loader.callback != null) {
            loader.callback.onError(e);
        }
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
