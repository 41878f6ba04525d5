package listeners;

import com.quaronia.main.chat.data.ChatEmoticonGroup;

import org.json.JSONObject;

import java.util.List;

/**
 * Result of loading a page of the emoticon store: the groups, the page's extra info and the
 * cursor of the next page; or the error.
 */
public interface OnEmoticonResultListener {

    void onLoaded(List<ChatEmoticonGroup> groups, JSONObject extraInfo, String cursor);

    void onError(Throwable throwable);

    default void onShopIndexLoaded(List<ChatEmoticonGroup> groups, JSONObject extraInfo, String cursor) {
        onLoaded(groups, extraInfo, cursor);
    }

    default void onLoadError(Throwable throwable) {
        onError(throwable);
    }
}
