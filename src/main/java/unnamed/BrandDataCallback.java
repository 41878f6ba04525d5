package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.editor.bean.BrandSearchResult;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;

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
    }

    public Listener listener;

    public void notifyFailed(Throwable error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
