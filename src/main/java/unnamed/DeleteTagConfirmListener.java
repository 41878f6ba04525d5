package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * Confirm of TagPhotoFragment's delete dialog: the tag view leaves the photo and the fragment's
 * tag list, and Next stays enabled only while a named tag is left.
 */
public class DeleteTagConfirmListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;
    private final View tagView;

    public DeleteTagConfirmListener(TagPhotoFragment fragment, View tagView) {
        this.fragment = fragment;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        if (tagView.getParent() != null) {
            ((ViewGroup) tagView.getParent()).removeView(tagView);
        }
        TagPhotoFragment.getTagViews(fragment).remove(tagView);
        fragment.setActionButtonEnabled(TagPhotoFragment.getNamedTagCount(fragment) > 0);
    }
}
