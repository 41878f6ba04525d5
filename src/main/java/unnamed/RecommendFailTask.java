package unnamed;

import com.quaronia.main.search.data.SearchRecommendResponsePojo;
import com.quaronia.main.search.data.providable.SearchDataPrvdr$2;

/**
 * Reports the server's non-zero code of the general recommend request to the provider's listener
 * (run on the main thread).
 */
public final class RecommendFailTask implements Runnable {

    private final SearchDataPrvdr$2 request;
    private final SearchRecommendResponsePojo response;

    public RecommendFailTask(SearchDataPrvdr$2 request, SearchRecommendResponsePojo response) {
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        SearchDataListener listener = SearchDataPrvdr.getListener(request.provider);
        if (listener != null) {
            listener.onFailed(response.code);
        }
    }
}
