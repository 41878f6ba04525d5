package unnamed;

import android.view.View;

import com.quaronia.main.fragments.EditPhotoFragment_;

/** The sticker tab of the photo editor: switches the thumbnail strip to the stickers. */
public class EditPhotoBackClickListener implements View.OnClickListener {
    private final EditPhotoFragment_ fragment;

    public EditPhotoBackClickListener(EditPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTabClick(v);
    }
}
