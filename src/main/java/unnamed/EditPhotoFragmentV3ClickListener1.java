/*
 * Keeps the EditPhotoFragmentV3_ passed in and forwards every click to it, holding no other state.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3_;

/**
 * "Next" button (img_btn_ok) of EditPhotoFragmentV3_: runs onNextClick.
 */
public final class EditPhotoFragmentV3ClickListener1 implements View.OnClickListener {

    private final EditPhotoFragmentV3_ fragment;

    public EditPhotoFragmentV3ClickListener1(EditPhotoFragmentV3_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is not read; each click makes one call.
        fragment.onNextClick();
    }
}
