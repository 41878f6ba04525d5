package unnamed;

import android.view.View;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;

/**
 * The publish page's WeChat icon: turns sharing to the WeChat moments on or off.
 */
public final class MentionClickListener implements View.OnClickListener {

    private final PublishPhotoFragmentV2_ owner;

    public MentionClickListener(PublishPhotoFragmentV2_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onWechatClick();
    }
}
