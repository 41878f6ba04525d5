/*
 * On confirm, the new view is added to EditPhotoFragmentV3's tag list and the tag positions are
 * clamped. On cancel, the view is taken off the drag layout and out of that list.
 */
package unnamed;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag just added on EditPhotoFragmentV3 is laid out: it joins the fragment's tags and is kept inside the photo.
 */
public class NewTagListener implements TagEditView.TagEditListener {

    private final EditPhotoFragmentV3 fragment;
    private final TagClassicEditView view;
    private final ClassicTag tag;

    public NewTagListener(EditPhotoFragmentV3 fragment, TagClassicEditView view, ClassicTag tag) {
        this.fragment = fragment;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onConfirm() {
        // The contains check keeps the view from being listed twice if onConfirm fires again for
        // the same tag.
        if (!EditPhotoFragmentV3.getTagViews(fragment).contains(view)) {
            EditPhotoFragmentV3.getTagViews(fragment).add(view);
        }
        // This runs on every confirm, even when the view was already listed.
        EditPhotoFragmentV3.clampTagPositions(fragment);
    }

    @Override
    public void onCancel() {
        // List.remove does nothing when the view was never added.
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragmentV3.getTagViews(fragment).remove(view);
    }
}
