/*
 * Turns one page reply into a list of ShowCollection and hands it to CommonTagsLoadListener
 * together with the key the page was asked with. A nonzero code, an exception while reading the
 * reply or a transport error goes to the listener's onError instead of onTags.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.ShowCollection;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of "tag/commonUserTags" ({code, data: {tags: [collection], nextkey}}): the tags and the
 * next key go to the listener together with the key the page was asked with.
 */
public final class CommonTagsResponseHandler extends AsyncHttpTaskJSONListener {

    private final CommonTagsLoadListener listener;
    /**
     * The key this page was requested with, passed back untouched so the listener can tell the
     * first page from later ones.
     */
    private final String requestKey;

    public CommonTagsResponseHandler(CommonTagsLoadListener listener, String requestKey) {
        this.listener = listener;
        this.requestKey = requestKey;
    }

    @Override
    public void onComplete(String path, JSONObject response) {
        try {
            // optInt gives 0 when code is absent, so a reply without a code is read as success.
            if (response.optInt("code") != 0) {
                listener.onError(new Exception("code " + response.optInt("code")));
                return;
            }
            JSONObject data = response.optJSONObject("data");
            List<ShowCollection> tags = new ArrayList<>();
            // A missing data object or tags array yields an empty list, not an error.
            JSONArray array = data == null ? null : data.optJSONArray("tags");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws on a non-object entry, and the catch then fails the
                    // whole page.
                    tags.add(ShowCollection.fromJson(array.getJSONObject(i), null));
                }
            }
            // A missing data object or nextkey both give an empty next key, which the listener
            // reads as the last page.
            listener.onTags(tags, requestKey, data == null ? "" : data.optString("nextkey"));
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onError(e);
    }
}
