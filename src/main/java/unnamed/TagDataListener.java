package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.tagdetail.bean.TagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the older tag pages hear from their requests (a TagRecommendRequest's listener): the tag's
 * header info and each page of its shows with the key of the next page, or an error.
 */
public interface TagDataListener extends TagRecommendRequest.Listener {

    @Override
    default void onTags(ArrayList<Tag> tags) {}

    default void onTagInfo(TagInfo info) {}

    void onShows(List<Show> shows, String nextKey);
}
