package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetCoverAndProfileFragment;

/**
 * The cover step's description field tap: focuses the field and brings up the keyboard.
 */
public final class DescriptionInputClickListener implements View.OnClickListener {

    private final TribeSetCoverAndProfileFragment fragment;

    public DescriptionInputClickListener(TribeSetCoverAndProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
        KeyboardUtils.showKeyboard(fragment.getActivity(), v);
    }
}
