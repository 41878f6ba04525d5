package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;

/**
 * The mask over the photo (tvBtnAddWatermarkMask) of EditPhotoFragment_: the tip goes and the main panel comes back (onHideTipClick).
 */
public final class EditPhotoFragmentClickListener1 implements View.OnClickListener {

    private final EditPhotoFragment_ fragment;

    public EditPhotoFragmentClickListener1(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onHideTipClick();
    }
}
