/*
 * Listens to one tag view of EditPhotoFragment. Confirming puts the view in the fragment's tag
 * list once and clamps every tag again. Cancelling drops the view from the drag layout and from
 * that list.
 */
package unnamed;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.TagClassicEditView;

/**
 * A tag just added on EditPhotoFragment is laid out: it joins the fragment's tags and is kept
 * inside the photo.
 */
public class AddTagCallback implements com.quaronia.main.views.TagEditView.TagEditListener {

    private final EditPhotoFragment fragment;
    private final TagClassicEditView view;
    private final ClassicTag tag;

    public AddTagCallback(EditPhotoFragment fragment, TagClassicEditView view, ClassicTag tag) {
        this.fragment = fragment;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onConfirm() {
        // The contains check keeps a repeated confirm from listing the same view twice.
        if (!EditPhotoFragment.getTagViews(fragment).contains(view)) {
            EditPhotoFragment.getTagViews(fragment).add(view);
        }
        // Clamping runs on every confirm, even when the view was already listed.
        EditPhotoFragment.clampTagPositions(fragment);
    }

    @Override
    public void onCancel() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragment.getTagViews(fragment).remove(view);
    }
}
