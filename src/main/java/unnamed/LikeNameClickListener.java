package unnamed;

import android.view.View;

import com.quaronia.main.views.TrendGoodsActionLikeView_;

/**
 * Tap on the name of a trend goods action row: opens that user through the row's listener.
 */
public final class LikeNameClickListener implements View.OnClickListener {

    private final TrendGoodsActionLikeView_ owner;

    public LikeNameClickListener(TrendGoodsActionLikeView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onUserClicked();
    }
}
