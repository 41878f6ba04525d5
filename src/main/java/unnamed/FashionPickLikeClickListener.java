package unnamed;

import android.view.View;
import com.quaronia.main.views.FashionPickCommentItemView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class FashionPickLikeClickListener implements View.OnClickListener {

    private final FashionPickCommentItemView_ owner;

    public FashionPickLikeClickListener(FashionPickCommentItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onLikeClick();
    }
}
