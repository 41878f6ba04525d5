package unnamed;

import java.util.List;

/**
 * Receives the results of SearchDataPrvdr on the main thread: the general recommendations, one page
 * of search results for a keyword, or a failure code (0 for network and parse errors).
 */
public interface SearchDataListener {

    void onRecommendLoaded(List<TypedListItem> items);

    void onSearchLoaded(String keyword, String nextKey, List<TypedListItem> items);

    void onFailed(int code);
}
