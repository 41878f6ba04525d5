package unnamed;

import android.view.View;
import com.quaronia.main.views.TrendGoodsCommentItemView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ZanButtonClickListener implements View.OnClickListener {

    private final TrendGoodsCommentItemView_ owner;

    public ZanButtonClickListener(TrendGoodsCommentItemView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClickZan();
    }
}
