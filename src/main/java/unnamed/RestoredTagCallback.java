package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.views.TagClassicEditView;

/**
 * A tag of the state, restored on EditPhotoFragment (another photo, back from a page), is laid
 * out: it joins the fragment's tags.
 */
public class RestoredTagCallback implements com.quaronia.main.views.TagEditView.TagEditListener {

    private final EditPhotoFragment fragment;
    private final TagClassicEditView view;

    public RestoredTagCallback(EditPhotoFragment fragment, TagClassicEditView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onConfirm() {
        if (!EditPhotoFragment.getTagViews(fragment).contains(view)) {
            EditPhotoFragment.getTagViews(fragment).add(view);
        }
    }

    @Override
    public void onCancel() {
        fragment.dragLayout.removeDraggableView(view);
        EditPhotoFragment.getTagViews(fragment).remove(view);
    }
}
