package unnamed;

import com.quaronia.main.search.data.providable.SearchDataPrvdr$2;

import java.util.List;

/**
 * Hands the parsed general recommendations to the provider's listener (run on the main thread).
 */
public final class RecommendSuccessTask implements Runnable {

    private final SearchDataPrvdr$2 request;
    private final List<TypedListItem> items;

    public RecommendSuccessTask(SearchDataPrvdr$2 request, List<TypedListItem> items) {
        this.request = request;
        this.items = items;
    }

    @Override
    public void run() {
        SearchDataListener listener = SearchDataPrvdr.getListener(request.provider);
        if (listener != null) {
            listener.onRecommendLoaded(items);
        }
    }
}
