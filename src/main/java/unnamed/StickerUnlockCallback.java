package unnamed;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

/**
 * Answer of paster/unblockLibrary: once the library is unblocked, the sticker library is loaded
 * again (not from the cache) so the unlocked stickers show.
 */
public class StickerUnlockCallback extends AsyncHttpTaskJSONListener {

    private final TouchController loader;

    public StickerUnlockCallback(TouchController loader) {
        this.loader = loader;
    }

    @Override
    public void onComplete(String url, JSONObject json) {
        loader.load(false);
    }

    @Override
    public void onError(Throwable error) {
        error.printStackTrace();
    }
}
