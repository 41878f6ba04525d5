package unnamed;

import android.view.View;

import com.quaronia.main.views.trendgoodsview.TrendGoodsActionLayout;
import com.quaronia.main.views.trendgoodsview.TrendGoodsActionLayout_;

/**
 * Trend goods action button (want / have): hands the tap and the current status to the layout's
 * listener.
 */
public final class TrendGoodsActionClickListener implements View.OnClickListener {

    private final TrendGoodsActionLayout_ owner;

    public TrendGoodsActionClickListener(TrendGoodsActionLayout_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        TrendGoodsActionLayout.OnUserActionListener listener = TrendGoodsActionLayout.getUserActionListener(owner);
        if (listener != null) {
            listener.onUserAction(owner, TrendGoodsActionLayout.getStatus(owner));
        }
    }
}
