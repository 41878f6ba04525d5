package unnamed;

import com.quaronia.main.chat.data.ChatEmoticonGroup;

import org.json.JSONObject;

import java.util.List;

/**
 * The older chat emoticon provider as its reply listeners
 * (com.quaronia.main.chat.prvdr.ChatEmoticonDataPrvdr$1, $2, $3, $5) use it: the callback that gets
 * the group lists and pages, and hears of each failed request.
 */
public class ChatEmoticonDataPrvdr {
    public static final String TAG = "ChatEmoticonDataPrvdr";

    public Callback callback;

    public static Callback getCallback(ChatEmoticonDataPrvdr provider) {
        return provider.callback;
    }

    public static void notifyError(ChatEmoticonDataPrvdr provider, Throwable e) {
        if (provider.callback != null) {
            provider.callback.onError(e);
        }
    }

    public interface Callback {
        void onListLoaded(List<ChatEmoticonGroup> groups, JSONObject data, String nextKey);

        void onPageLoaded(List<ChatEmoticonGroup> groups, String nextKey);

        void onError(Throwable e);
    }
}
