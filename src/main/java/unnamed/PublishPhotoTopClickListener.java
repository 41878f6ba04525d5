package unnamed;

import android.view.View;

import com.quaronia.main.fragments.PublishPhotoFragment_;

/**
 * The @ button of the publish screen: opens the friend picker.
 */
public class PublishPhotoTopClickListener implements View.OnClickListener {
    private final PublishPhotoFragment_ fragment;

    public PublishPhotoTopClickListener(PublishPhotoFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAtFriendPage();
    }
}
