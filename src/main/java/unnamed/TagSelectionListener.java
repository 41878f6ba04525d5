/*
 * Merges newly recommended tags into the new-user chooser's pool, keyed by brand id, and then
 * resyncs the selection. Both success and error re-enable the confirm button, so the user is never
 * left unable to confirm.
 */
package unnamed;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.fragments.NewUserChooseTagFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * More tags for the new user's choosing page: new ones join the pool, then the unliked places
 * are filled from it again.
 */
public class TagSelectionListener implements TagRecommendRequest.Listener {
    private final NewUserChooseTagFragment fragment;

    public TagSelectionListener(NewUserChooseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onTags(ArrayList<Tag> tags) {
        HashMap<Long, Tag> pool = NewUserChooseTagFragment.getTagMap(fragment);
        HashMap<Long, Tag> liked = NewUserChooseTagFragment.getLikedTagMap(fragment);
        // The pool keeps one tag per brand id, so a repeated brand replaces the older entry. Each
        // tag needs a non-null brand because its id is read as the key.
        for (Tag tag : tags) {
            if (!liked.containsKey(tag.brand.id)) {
                pool.put(tag.brand.id, tag);
            }
        }
        NewUserChooseTagFragment.getConfirmButton(fragment).setEnabled(true);
        NewUserChooseTagFragment.syncTagSelection(fragment);
    }

    @Override
    public void onError(Throwable error) {
        ErrorLogger.log(error);
        NewUserChooseTagFragment.getConfirmButton(fragment).setEnabled(true);
    }
}
