package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrendGoodsCommentActivity_;

/**
 * Send button of the trend goods comment screen: sends the comment.
 */
public final class TrendGoodsCommentSendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public TrendGoodsCommentSendClickListener(TrendGoodsCommentActivity_ owner) {
        this.action = v -> owner.sendComment();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
