package unnamed;

import java.util.List;

/**
 * One page of an achievement list ("goods/achievement"): its items, the total count, the key of
 * the next page and the server's code.
 */
public interface AchievementData<T extends AchievementItem> {

    List<T> getItems();

    int getGoodsNum();

    String getNextKey();

    int getCode();
}
