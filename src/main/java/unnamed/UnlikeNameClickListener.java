package unnamed;

import android.view.View;

import com.quaronia.main.views.TrendGoodsActionUnlikeView_;

/**
 * Tap on the name of a trend goods action row: opens that user through the row's listener.
 */
public final class UnlikeNameClickListener implements View.OnClickListener {

    private final TrendGoodsActionUnlikeView_ owner;

    public UnlikeNameClickListener(TrendGoodsActionUnlikeView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onUserClicked();
    }
}
