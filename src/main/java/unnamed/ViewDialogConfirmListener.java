package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;

/**
 * Confirm of EditPhotoFragment's "remove?" for a tag or sticker (a long press): the view leaves the photo and the fragment's lists.
 */
public class ViewDialogConfirmListener implements View.OnClickListener {

    private final EditPhotoFragment fragment;
    private final View view;

    public ViewDialogConfirmListener(EditPhotoFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragment.getTagViews(fragment).remove(view);
        EditPhotoFragment.getStickerEditViews(fragment).remove(view);
    }
}
