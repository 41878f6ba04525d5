package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * "Remove" of EditPhotoFragmentV3's remove dialog: the tag or sticker view leaves the photo and the fragment's lists.
 */
public class RemoveViewConfirmListener implements View.OnClickListener {

    private final EditPhotoFragmentV3 fragment;
    private final View targetView;

    public RemoveViewConfirmListener(EditPhotoFragmentV3 fragment, View targetView) {
        this.fragment = fragment;
        this.targetView = targetView;
    }

    @Override
    public void onClick(View v) {
        fragment.dragLayout.removeDraggableView(targetView);
        EditPhotoFragmentV3.getTagViews(fragment).remove(targetView);
        EditPhotoFragmentV3.getStickerViews(fragment).remove(targetView);
    }
}
