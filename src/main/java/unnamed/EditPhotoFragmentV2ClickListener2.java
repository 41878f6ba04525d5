package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A click on EditPhotoFragmentV2's imgBtnFilterClose: the filter panel closes (its @Click method).
 */
public final class EditPhotoFragmentV2ClickListener2 implements View.OnClickListener {

    private final EditPhotoFragmentV2 owner;

    public EditPhotoFragmentV2ClickListener2(EditPhotoFragmentV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onFilterClick(false);
    }
}
