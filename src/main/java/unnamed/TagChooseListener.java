package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.fragments.NewUserChooseTagFragment;
import com.quaronia.main.views.ChooseLikeTagView;

/**
 * A tag of the new user's choosing page liked or unliked: kept in the liked tags, by id, and the
 * title and next button follow.
 */
public class TagChooseListener implements ChooseLikeTagView.ChooseListener {
    private final NewUserChooseTagFragment fragment;

    public TagChooseListener(NewUserChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTagSelected(Tag tag) {
        NewUserChooseTagFragment.getLikedTagMap(fragment).put(tag.brand.id, tag);
        NewUserChooseTagFragment.refreshButtonState(fragment);
    }

    @Override
    public void onTagDeselected(Tag tag) {
        NewUserChooseTagFragment.getLikedTagMap(fragment).remove(tag.brand.id);
        NewUserChooseTagFragment.refreshButtonState(fragment);
    }
}
