package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Cancel of EditPhotoFragment's "remove?" for a tag or sticker: the sticker selection is dropped.
 */
public class ViewDialogCancelListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;

    public ViewDialogCancelListener(EditPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EditPhotoFragment.clearStickerSelection(fragment);
    }
}
