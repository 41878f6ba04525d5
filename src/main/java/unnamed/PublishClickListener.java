package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class PublishClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public PublishClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onPublishClick();
    }
}
