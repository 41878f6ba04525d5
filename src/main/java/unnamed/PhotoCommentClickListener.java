package unnamed;

import android.view.View;
import com.quaronia.main.feed.sideslip.nodetail.views.ShowPhotoView_;

/**
 * Comment count of a photo card without detail: runs the card's comment click.
 */
public final class PhotoCommentClickListener implements View.OnClickListener {

    private final ShowPhotoView_ owner;

    public PhotoCommentClickListener(ShowPhotoView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onCommentClick();
    }
}
