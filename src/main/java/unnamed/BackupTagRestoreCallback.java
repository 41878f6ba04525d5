package unnamed;

import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag of the photo editor (V2) put back above a sticker just added: it joins the editable tags again.
 */
public final class BackupTagRestoreCallback implements TagEditView.OnTagViewReadyListener {

    private final EditPhotoFragmentV2 fragment;
    private final TagClassicEditView tagView;

    public BackupTagRestoreCallback(EditPhotoFragmentV2 fragment, TagClassicEditView tagView) {
        this.fragment = fragment;
        this.tagView = tagView;
    }

    @Override
    public void onReady() {
        fragment.addTagView(tagView);
    }
}
