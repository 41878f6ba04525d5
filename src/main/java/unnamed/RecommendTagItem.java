package unnamed;

import com.quaronia.main.discovery.data.DiscoverRecommendTag;

/**
 * One recommended-tag card of the discover list: the tag with its reason, shows and followed flag.
 */
public class RecommendTagItem {

    public DiscoverRecommendTag data;

    public RecommendTagItem(DiscoverRecommendTag data) {
        this.data = data;
    }
}
