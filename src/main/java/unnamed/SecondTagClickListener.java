package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * The second chosen tag of TribeSetTagsFragment: a tap asks whether to delete it.
 */
public final class SecondTagClickListener implements View.OnClickListener {

    private final TribeSetTagsFragment fragment;

    public SecondTagClickListener(TribeSetTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showDeleteConfirm(1);
    }
}
