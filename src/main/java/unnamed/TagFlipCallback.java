/*
 * Once the flipped copy of a tag in the V2 editor has been laid out, records the new side on the
 * tag model and swaps the copy in for the old view.
 */
package unnamed;

import com.quaronia.common.data.enumerable.ClassicTag;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2;
import com.quaronia.main.views.TagClassicEditView;
import com.quaronia.main.views.TagEditView;

/**
 * The photo editor's (V2) tag re-made on the other side of its point is laid out: it takes the old view's place.
 */
public final class TagFlipCallback implements TagEditView.OnTagViewReadyListener {

    private final EditPhotoFragmentV2 fragment;
    private final TagClassicEditView flippedView;
    private final TagClassicEditView oldView;
    private final ClassicTag tag;
    private final Tag.Direction direction;

    public TagFlipCallback(EditPhotoFragmentV2 fragment, TagClassicEditView flippedView, TagClassicEditView oldView,
                           ClassicTag tag, Tag.Direction direction) {
        this.fragment = fragment;
        this.flippedView = flippedView;
        this.oldView = oldView;
        this.tag = tag;
        this.direction = direction;
    }

    @Override
    public void onReady() {
        // The direction is set only now, so until the copy is ready the tag keeps its old side and
        // the old view stays in the editor.
        tag.direct = direction;
        fragment.removeEditView(oldView);
        fragment.addTagView(flippedView);
    }
}
