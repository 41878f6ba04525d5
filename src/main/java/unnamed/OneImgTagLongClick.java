package unnamed;

import android.view.View;
import com.quaronia.main.feed.tagviews.OneImgTagView_;

/**
 * Runs the owner's image long-click handler; the long press is consumed, so no click follows it.
 */
public final class OneImgTagLongClick implements View.OnLongClickListener {

    private final OneImgTagView_ owner;

    public OneImgTagLongClick(OneImgTagView_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.onImageLongClick();
        return true;
    }
}
