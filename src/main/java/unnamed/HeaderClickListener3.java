package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's draft button: saves the post as a draft.
 */
public final class HeaderClickListener3 implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public HeaderClickListener3(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onSaveDraftClick();
    }
}
