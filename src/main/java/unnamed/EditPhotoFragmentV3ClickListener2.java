/*
 * Keeps one EditPhotoFragmentV3_ and forwards each click to it; the listener adds no check or
 * state.
 */
package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3_;

/**
 * Close button (img_btn_close) of EditPhotoFragmentV3_: runs onCancelClick.
 */
public final class EditPhotoFragmentV3ClickListener2 implements View.OnClickListener {

    private final EditPhotoFragmentV3_ fragment;

    public EditPhotoFragmentV3ClickListener2(EditPhotoFragmentV3_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any view it is set on gets this same call.
        fragment.onCancelClick();
    }
}
