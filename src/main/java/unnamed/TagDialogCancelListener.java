package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * The cancel side of TribeSetTagsFragment's delete dialog: the tag stays.
 */
public final class TagDialogCancelListener implements View.OnClickListener {

    public TagDialogCancelListener(TribeSetTagsFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
