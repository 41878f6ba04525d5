package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.User;

/**
 * A host page that takes the taps on a SearchResultFragment's rows itself: a user row or a tag
 * row, instead of the fragment opening the profile or the tag page.
 */
public interface OnSearchItemClickListener {

    void onUserClick(User user);

    void onBrandClick(Brand brand);
}
