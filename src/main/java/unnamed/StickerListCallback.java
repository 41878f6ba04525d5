/*
 * Each response reports to whichever listener the provider holds at that moment; with none set,
 * the result is dropped. A missing "code" or "data", or any list item that fails to parse, throws
 * inside the try and reaches the listener as an error instead of a partial page.
 */
package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.main.data.enumerable.Sticker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of "paster/lists": {code, data: {list: [sticker...], nextkey}}. Code 0 hands the
 * stickers and the next page key to the provider's listener; anything else is an error.
 */
public class StickerListCallback extends AsyncHttpTaskJSONListener {

    private final StickerDataPrvdr provider;

    public StickerListCallback(StickerDataPrvdr provider) {
        this.provider = provider;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        if (provider.listener == null) {
            return;
        }
        try {
            // Checked before getInt so a null body becomes an error, not a NullPointerException.
            if (json == null || json.getInt("code") != 0) {
                provider.listener.onError(new Exception("paster/lists failed: " + json));
                return;
            }
            JSONObject data = json.getJSONObject("data");
            // optJSONArray gives null for a missing list, which yields an empty page rather than
            // an error.
            JSONArray list = data.optJSONArray("list");
            List<Sticker> stickers = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    stickers.add(Sticker.fromJson(list.getJSONObject(i)));
                }
            }
            // A missing nextkey comes back as an empty string.
            provider.listener.onStickers(stickers, data.optString("nextkey", ""));
        } catch (Exception e) {
            provider.listener.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (provider.listener != null) {
            provider.listener.onError(e);
        }
    }
}
