package unnamed;

import com.quaronia.main.feed.data.RecommendUserList;

/**
 * Side-slip feed row of a recommended-users card.
 */
public class RecommendUserListItem {

    public RecommendUserList data;

    public RecommendUserListItem(RecommendUserList data) {
        this.data = data;
    }
}
