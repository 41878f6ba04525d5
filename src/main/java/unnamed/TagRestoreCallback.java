package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag of the photo editor's (V2) current photo is laid out again: it joins the editable tags.
 */
public final class TagRestoreCallback implements TagEditView.OnTagViewReadyListener {

    private final EditPhotoFragmentV2 fragment;
    private final TagClassicEditView tagView;

    public TagRestoreCallback(EditPhotoFragmentV2 fragment, TagClassicEditView tagView) {
        this.fragment = fragment;
        this.tagView = tagView;
    }

    @Override
    public void onReady() {
        fragment.addTagView(tagView);
    }
}
