package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.nodetail.views.ShowPhotoView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class LikeCountClickListener implements View.OnClickListener {

    private final ShowPhotoView_ owner;

    public LikeCountClickListener(ShowPhotoView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLikeClick();
    }
}
