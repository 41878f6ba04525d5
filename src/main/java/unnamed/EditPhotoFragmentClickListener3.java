package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment_;

/**
 * Close button of the filter panel (imgBtnFilterClose) in EditPhotoFragment_: the filter panel slides out (onFilterClick(false)).
 */
public final class EditPhotoFragmentClickListener3 implements View.OnClickListener {

    private final EditPhotoFragment_ fragment;

    public EditPhotoFragmentClickListener3(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onFilterClick(false);
    }
}
