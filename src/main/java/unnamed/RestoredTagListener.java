package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag of the state, restored on EditPhotoFragmentV3 (another photo, back from a page), is laid out: it joins the fragment's tags.
 */
public class RestoredTagListener implements TagEditView.TagEditListener {

    private final EditPhotoFragmentV3 fragment;
    private final TagClassicEditView view;

    public RestoredTagListener(EditPhotoFragmentV3 fragment, TagClassicEditView view) {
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
