package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetTagsFragment;

/**
 * A tap on the tag box of TribeSetTagsFragment brings the soft keyboard up for it.
 */
public final class TagInputClickListener implements View.OnClickListener {

    public TagInputClickListener(TribeSetTagsFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
        KeyboardUtils.showKeyboard(v.getContext(), v);
    }
}
