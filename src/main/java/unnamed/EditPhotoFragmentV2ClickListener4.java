package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;

/**
 * A click on EditPhotoFragmentV2's img_btn_ok: the next step (its @Click method).
 */
public final class EditPhotoFragmentV2ClickListener4 implements View.OnClickListener {

    private final EditPhotoFragmentV2 owner;

    public EditPhotoFragmentV2ClickListener4(EditPhotoFragmentV2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onNextClick();
    }
}
