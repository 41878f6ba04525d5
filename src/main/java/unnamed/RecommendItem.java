package unnamed;

/**
 * One cell of the discover page's live recommendation strip
 * (discovery/views/DiscoverLiveRecommendView): its data is the recommended Live.
 */
public class RecommendItem {
    public Object data;

    public RecommendItem(Object data) {
        this.data = data;
    }
}
