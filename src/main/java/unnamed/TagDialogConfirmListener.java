/*
 * Removes the tag at the captured index from the fragment's tag list when the dialog is confirmed,
 * then redraws the tag views.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * The confirm side of TribeSetTagsFragment's delete dialog: the tag at index is removed.
 */
public final class TagDialogConfirmListener implements View.OnClickListener {

    private final TribeSetTagsFragment fragment;
    private final int index;

    public TagDialogConfirmListener(TribeSetTagsFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // An out-of-range index, e.g. 3 with two tags left, removes nothing, and the views are
        // refreshed anyway.
        if (index >= 0 && index < fragment.tags.size()) {
            fragment.tags.remove(index);
        }
        TribeSetTagsFragment.refreshTagViews(fragment);
    }
}
