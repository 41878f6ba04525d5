package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.tagdetail.bean.TagLocationDesc;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;

import java.util.ArrayList;

import java.util.List;

/**
 * Shared by the brand and tag request listeners of data/providable: holds the screen's listener
 * and hands each parsed result or failure to it. A null listener drops results.
 */
public class BrandDataCallback {

    public interface Listener {
        void onFailed(Throwable error);

        void onResult(boolean success, String errorMessage);

        void onChanged(boolean changed);

        void onSaved(boolean saved);

        void onStatus(boolean status);

        void onBrands(List<Brand> brands);

        void onSearchResult(BrandSearchResult result);

        void onRecommendUsers(String nextKey, TagRecommendListPojo result);

        void onHotUsers(String nextKey, List<TypedListItem> hotUsers);

        void onTopUsers(String nextKey, List<TypedListItem> topUsers);

        void onShows(String nextKey, List<TypedListItem> shows);

        void onMoreShows(String nextKey, List<TypedListItem> shows);

        void onUsers(List<User> users, String nextKey);

        void onLocation(TagLocationDesc location);

        void onTagList(String tagName, List<Brand> brands, org.json.JSONObject log, String statId);

        void onTagPoints(int type, List<SearchResult> points, String statId);
    }

    public Listener listener;

    public void notifyFailed(Throwable error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    /**
     * The tag's show cards (row type 4, as the tag detail lists them), each stamped with the tag
     * name and sense it was loaded for.
     */
    public static List<TypedListItem> convertShows(BrandDataCallback callback, List<Show.Pojo> pojos, String tagName, String tagSense) {
        List<TypedListItem> shows = new ArrayList<>();
        if (pojos != null) {
            for (Show.Pojo pojo : pojos) {
                Show show = Show.valueOf(pojo);
                show.tagApiParams = new TagApiParams(tagName, tagSense);
                shows.add(new TypedListItem(4, show));
            }
        }
        return shows;
    }
}
