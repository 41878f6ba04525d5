package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's Weibo button: turns sharing to Weibo on or off.
 */
public final class TopicClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public TopicClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onWeiboClick();
    }
}
