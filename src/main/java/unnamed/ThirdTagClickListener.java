package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * The third chosen tag of TribeSetTagsFragment: a tap asks whether to delete it.
 */
public final class ThirdTagClickListener implements View.OnClickListener {

    private final TribeSetTagsFragment fragment;

    public ThirdTagClickListener(TribeSetTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteConfirm(2);
    }
}
