/*
 * search turns a type, keyword and nextKey into one request on "search/general", parses the reply
 * with LoganSquare and builds one row per timeline entry. Replies are posted to the main thread
 * and handed to whatever listener is set when they run, so the listener may be set after search is
 * called; if it is null, the result is dropped. Each call is independent: two overlapping calls
 * both report, and the keyword captured per call lets the receiver drop pages of an older keyword.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.search.data.SearchResultResponsePojo;
import com.quaronia.main.search.data.SearchType;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the searches of one result tab. A search asks "search/general" for one page of the keyword's
 * results of the given type, from nextKey; each result is handed on as a row of type 1. The general
 * recommendations are fetched by SearchDataPrvdr$2. Results reach the listener on the main thread.
 */
public class SearchDataPrvdr {

    public SearchDataListener listener;

    /**
     * Static accessor for the public listener field, returning whatever is set at call time,
     * possibly null.
     */
    public static SearchDataListener getListener(SearchDataPrvdr provider) {
        return provider.listener;
    }

    public void search(SearchType type, final String keyword, String nextKey) {
        JSONObject params = new JSONObject();
        try {
            // A null type falls back to the general label, so the request always carries a type.
            params.put("type", type == null ? SearchType.GENERAL.label : type.label);
            params.put("key", keyword);
            params.put("nextkey", nextKey);
        } catch (Exception e) {
            // A failed put is only printed; the request still goes out with the fields already
            // set.
            e.printStackTrace();
        }
        ApiTaskFactory.get("search/general", params, new AsyncHttpTaskListener<SearchResultResponsePojo>() {
            @Override
            public boolean shouldCache() {
                return false;
            }

            @Override
            public SearchResultResponsePojo onStream(String url, InputStream inputStream) throws Throwable {
                SearchResultResponsePojo pojo = LoganSquare.parse(inputStream, SearchResultResponsePojo.class);
                // A null parse is thrown as an error instead of returning a null response.
                if (pojo == null) {
                    throw new Exception("parse SearchResultResponsePojo error");
                }
                return pojo;
            }

            @Override
            public void onComplete(String url, @Nullable SearchResultResponsePojo response) {
                // A missing response reports code 0, the same code onError sends, while a non-zero
                // server code is passed on as it is.
                final int code = response == null ? 0 : response.code;
                if (response == null || response.code != 0) {
                    ThreadUtil.runOnMainThread(() -> {
                        if (listener != null) {
                            listener.onFailed(code);
                        }
                    });
                    return;
                }
                final List<TypedListItem> items = new ArrayList<>();
                // With no data, next stays "" and items stay empty; SearchDataListenerImpl then
                // marks the list as having no more pages.
                String next = "";
                if (response.data != null) {
                    next = response.data.nextKey;
                    if (response.data.timeline != null) {
                        for (SearchResultItemData.Pojo pojo : response.data.timeline) {
                            items.add(new TypedListItem(1, SearchResultItemData.fromPojo(pojo)));
                        }
                    }
                }
                // Copied into a final local so the main-thread lambda can capture it.
                final String nextKey = next;
                ThreadUtil.runOnMainThread(() -> {
                    if (listener != null) {
                        // Passes the keyword of this call, not the current one, so a late page can
                        // be recognised as stale.
                        listener.onSearchLoaded(keyword, nextKey, items);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ThreadUtil.runOnMainThread(() -> {
                    if (listener != null) {
                        listener.onFailed(0);
                    }
                });
            }
        }).load();
    }
}
