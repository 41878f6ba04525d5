package unnamed;

/**
 * One row of a discover card list: the card's model (a DiscoverRecommendUser, DiscoverRecommendTag,
 * DiscoverTrendGoods or StatusData) in data.
 */
public class ListItem {

    public Object data;

    public ListItem(Object data) {
        this.data = data;
    }
}
