package unnamed;

import android.view.View;

import com.quaronia.main.fragments.PublishPhotoFragment_;

/**
 * A share-channel row of the publish screen: toggles that channel.
 */
public class PublishPhotoTribeClickListener implements View.OnClickListener {
    private final PublishPhotoFragment_ fragment;

    public PublishPhotoTribeClickListener(PublishPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onShareTargetClick(view);
    }
}
