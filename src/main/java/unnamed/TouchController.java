/*
 * Fetches the sticker library over the network and turns the reply into a list of StickerCategory
 * for whoever set callback. load checks the enabled flag, then issues one GET whose listener
 * parses data.list, skips entries that fromJson returns as null, and reports either the list or
 * the error. callback is read when the reply arrives, not when load is called, so a callback set
 * after load still gets that reply, and a null callback drops it.
 */
package unnamed;

import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.StickerCategory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the sticker library (paster/pasterLibrary): its categories are handed to the callback. While
 * disabled, load does nothing.
 */
public class TouchController {

    /** Receives the loaded sticker categories. */
    public interface Callback {
        void onLoaded(List<StickerCategory> categories);

        void onError(Throwable error);
    }

    public Callback callback;

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Requests the library; useCache lets a cached answer serve. */
    public void load(boolean useCache) {
        // A disabled controller sends no request and calls neither callback method.
        if (!enabled) {
            return;
        }
        ApiTaskFactory.get("paster/pasterLibrary", new AsyncHttpTaskJSONListener() {
            @Override
            public void onComplete(String url, JSONObject json) {
                List<StickerCategory> categories = new ArrayList<>();
                // A null reply, a missing data object and a missing list all yield an empty list,
                // so onLoaded still runs with zero categories rather than onError.
                JSONObject data = json == null ? null : json.optJSONObject("data");
                JSONArray list = data == null ? null : data.optJSONArray("list");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        StickerCategory category = StickerCategory.fromJson(list.optJSONObject(i));
                        if (category != null) {
                            categories.add(category);
                        }
                    }
                }
                if (callback != null) {
                    callback.onLoaded(categories);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }).load(useCache);
    }
}
