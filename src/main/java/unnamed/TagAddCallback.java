package unnamed;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * A tag just added in the photo editor (V2) is laid out: it joins the editable tags, and a user tag opens the page that links it to the user.
 */
public final class TagAddCallback implements TagEditView.OnTagViewReadyListener {

    private final EditPhotoFragmentV2 fragment;
    private final TagClassicEditView tagView;
    private final ClassicTag tag;

    public TagAddCallback(EditPhotoFragmentV2 fragment, TagClassicEditView tagView, ClassicTag tag) {
        this.fragment = fragment;
        this.tagView = tagView;
        this.tag = tag;
    }

    @Override
    public void onReady() {
        fragment.addTagView(tagView);
        if (tag.brand != null && tag.brand.type == Brand.Type.USER) {
            EditPhotoFragmentV2.openTagConnectUser(fragment, tag);
        }
    }
}
