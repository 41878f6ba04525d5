package unnamed;

import java.util.List;

/**
 * The live recommendation row of the older discover page: the cells that
 * discovery/views/DiscoverLiveRecommendView shows.
 */
public class LiveRecommendData {
    public List<RecommendItem> items;

    public LiveRecommendData(List<RecommendItem> items) {
        this.items = items;
    }
}
