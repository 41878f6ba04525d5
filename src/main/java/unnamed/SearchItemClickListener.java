/*
 * Each callback turns row data into the small object the fragment's helpers take: a Brand copied
 * from the row's id, name, sense and tag type, or a User carrying only the uid. Position is passed
 * along so the fragment can refer back to the row.
 */
package unnamed;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.search.adapter.SearchResultAdapter;
import com.quaronia.main.search.data.SearchResultItemData;
import com.quaronia.main.search.data.SearchType;
import com.quaronia.main.search.fragments.SearchResultFragment;

/**
 * Row actions of a SearchResultFragment: a tap logs the click and opens the user's profile or the
 * tag's page, the follow buttons follow or unfollow through the fragment's provider, and a long
 * press on a history row asks whether to delete it.
 */
public final class SearchItemClickListener implements SearchResultAdapter.OnSearchItemClickListener {

    private final SearchResultFragment fragment;

    public SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, SearchResultItemData data) {
        SearchResultFragment.logItemClick(fragment, position, data);
        // Only USER rows open a profile; every other result type is opened as a brand page.
        if (data.type == SearchType.USER) {
            SearchResultFragment.openUser(fragment, data.id);
        } else {
            Brand brand = new Brand();
            brand.id = data.id;
            brand.name = data.name;
            brand.sense = data.sense;
            // An empty tagType leaves the brand's type unset; a value that makes getInstance throw
            // is printed, and the brand still opens without a type.
            if (!TextUtils.isEmpty(data.tagType)) {
                try {
                    brand.type = Brand.Type.getInstance(data.tagType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SearchResultFragment.openBrand(fragment, brand);
        }
    }

    @Override
    public void onFollowClick(int position, long uid) {
        // The row is recorded before the request, since the User built below carries nothing but
        // the uid.
        SearchResultFragment.setCurrentPosition(fragment, position);
        User user = new User();
        user.uid = uid;
        SearchResultFragment.getActionProvider(fragment).followUser(user);
    }

    @Override
    public void onUnfollowClick(int position, long uid) {
        SearchResultFragment.setCurrentPosition(fragment, position);
        User user = new User();
        user.uid = uid;
        SearchResultFragment.getActionProvider(fragment).unfollowUser(user);
    }

    @Override
    public void onItemLongClick(int position, SearchResultItemData data) {
        // Every long press reaches the dialog with position and data; this listener does not check
        // the row type.
        SearchResultFragment.showDeleteDialog(fragment, position, data);
    }
}
