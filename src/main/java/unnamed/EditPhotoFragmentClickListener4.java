/*
 * Holds one EditPhotoFragment_ and forwards every click to it, with no check or state of its own.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;

/**
 * "Next" button (img_btn_ok) of EditPhotoFragment_: runs onNextClick.
 */
public final class EditPhotoFragmentClickListener4 implements View.OnClickListener {

    private final EditPhotoFragment_ fragment;

    public EditPhotoFragmentClickListener4(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read.
        fragment.onNextClick();
    }
}
