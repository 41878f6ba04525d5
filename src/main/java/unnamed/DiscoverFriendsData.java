package unnamed;

import com.quaronia.main.discovery.data.DiscoverRecommendUser;

/**
 * Item data of a recommended-user card in the discover list.
 */
public class DiscoverFriendsData {

    public DiscoverRecommendUser recommendUser;

    public DiscoverFriendsData(DiscoverRecommendUser recommendUser) {
        this.recommendUser = recommendUser;
    }
}
