/*
 * Holds one EditPhotoFragment_ and hands every click on its view straight to that fragment,
 * keeping no state.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;

/**
 * Close button (img_btn_close) of EditPhotoFragment_: runs onCancelClick.
 */
public final class EditPhotoFragmentClickListener5 implements View.OnClickListener {

    private final EditPhotoFragment_ fragment;

    public EditPhotoFragmentClickListener5(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Whatever view was clicked, the call is the same.
        fragment.onCancelClick();
    }
}
