/*
 * Settles a flipped copy of a tag by changing EditPhotoFragmentV3's drag layout and its list of
 * tag views. Confirm keeps the copy and drops the source view. Cancel drops the copy and leaves
 * the source view in place.
 */
package unnamed;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * The flipped copy of a tag on EditPhotoFragmentV3 is laid out: the tag takes the new side and the copy replaces the old view.
 */
public class FlippedTagListener implements TagEditView.TagEditListener {

    private final EditPhotoFragmentV3 fragment;
    private final TagClassicEditView view;
    private final TagClassicEditView sourceView;
    private final ClassicTag tag;
    private final Tag.Direction direction;

    public FlippedTagListener(EditPhotoFragmentV3 fragment, TagClassicEditView view, TagClassicEditView sourceView, ClassicTag tag, Tag.Direction direction) {
        this.fragment = fragment;
        this.view = view;
        this.sourceView = sourceView;
        this.tag = tag;
        this.direction = direction;
    }

    @Override
    public void onConfirm() {
        // The new direction is written onto the shared ClassicTag itself, so anything holding this
        // tag sees the flip.
        tag.direct = direction;
        fragment.dragLayout.removeDraggableView(sourceView);
        EditPhotoFragmentV3.getTagViews(fragment).remove(sourceView);
        // The contains check keeps the copy from being listed twice if it is already there.
        if (!EditPhotoFragmentV3.getTagViews(fragment).contains(view)) {
            EditPhotoFragmentV3.getTagViews(fragment).add(view);
        }
    }

    @Override
    public void onCancel() {
        // Only the copy is removed; the tag's direction and the source view are left as they were.
        fragment.dragLayout.removeDraggableView(view);
    }
}
