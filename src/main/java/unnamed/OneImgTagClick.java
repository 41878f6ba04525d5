package unnamed;

import android.view.View;
import com.quaronia.main.feed.tagviews.OneImgTagView_;

/**
 * Runs the owner's image click handler on each click of the image it is set on.
 */
public final class OneImgTagClick implements View.OnClickListener {

    private final OneImgTagView_ owner;

    public OneImgTagClick(OneImgTagView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onImageClick2(v);
    }
}
