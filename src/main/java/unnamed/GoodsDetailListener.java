package unnamed;

import com.quaronia.main.data.enumerable.Show;

/**
 * Host of the trend goods detail views (TrendGoodsDetailActivity): user actions on the goods and its shows.
 */
public interface GoodsDetailListener {

    void toggleLike(boolean isLike, boolean isDislike, boolean shouldShowMark, ShowActionCallback callback);

    void toggleDislike(boolean isLike, boolean isDislike, boolean shouldShowMark, ShowActionCallback callback);

    void toggleFavorite();

    void onShowClicked(Show show);

    void likeShow(Show show, boolean isLike, ShowActionCallback callback);

    void openUserStatus(String name);

    void openPics(long gid, int index, int count);
}
