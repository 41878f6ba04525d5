package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TagPhotoFragment;

/**
 * Cancel of TagPhotoFragment's delete dialog: the tag stays; Next follows the named tags left.
 */
public class DeleteTagCancelListener implements View.OnClickListener {

    private final TagPhotoFragment fragment;

    public DeleteTagCancelListener(TagPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setActionButtonEnabled(TagPhotoFragment.getNamedTagCount(fragment) > 0);
    }
}
