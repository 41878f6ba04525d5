/*
 * Settles a tag flip on EditPhotoFragment. Confirming commits the new direction and replaces the
 * source view with the copy, in both the drag layout and the tag list. Cancelling removes only the
 * copy and leaves the original tag as it was.
 */
package unnamed;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.TagClassicEditView;

/**
 * The flipped copy of a tag on EditPhotoFragment is laid out: the tag takes the new side and the
 * copy replaces the old view.
 */
public class TagFlipListener implements com.quaronia.main.views.TagEditView.TagEditListener {

    private final EditPhotoFragment fragment;
    private final TagClassicEditView view;
    private final TagClassicEditView sourceView;
    private final ClassicTag tag;
    private final Tag.Direction direction;

    public TagFlipListener(EditPhotoFragment fragment, TagClassicEditView view, TagClassicEditView sourceView,
                           ClassicTag tag, Tag.Direction direction) {
        this.fragment = fragment;
        this.view = view;
        this.sourceView = sourceView;
        this.tag = tag;
        this.direction = direction;
    }

    @Override
    public void onConfirm() {
        tag.direct = direction;
        fragment.dragLayout.removeDraggableView(sourceView);
        EditPhotoFragment.getTagViews(fragment).remove(sourceView);
        // The contains check keeps the copy from being listed twice if it is already in the tag
        // list.
        if (!EditPhotoFragment.getTagViews(fragment).contains(view)) {
            EditPhotoFragment.getTagViews(fragment).add(view);
        }
    }

    @Override
    public void onCancel() {
        // Only the copy is dropped and tag.direct is not touched, so the tag keeps its old side.
        fragment.dragLayout.removeDraggableView(view);
    }
}
