package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.nodetail.views.ShowPhotoView_;

/**
 * Like count of a photo card without detail: runs the card's like click.
 */
public final class PhotoLikeCountClickListener implements View.OnClickListener {

    private final ShowPhotoView_ owner;

    public PhotoLikeCountClickListener(ShowPhotoView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLikeClick();
    }
}
