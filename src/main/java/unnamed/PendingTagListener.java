package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag put back on EditPhotoFragmentV3 above a new sticker is laid out: it joins the fragment's tags again.
 */
public class PendingTagListener implements TagEditView.TagEditListener {

    private final EditPhotoFragmentV3 fragment;
    private final TagClassicEditView view;

    public PendingTagListener(EditPhotoFragmentV3 fragment, TagClassicEditView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        if (!EditPhotoFragmentV3.getTagViews(fragment).contains(view)) {
            EditPhotoFragmentV3.getTagViews(fragment).add(view);
        }
    }

    @Override
    public void onCancel() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragmentV3.getTagViews(fragment).remove(view);
    }
}
