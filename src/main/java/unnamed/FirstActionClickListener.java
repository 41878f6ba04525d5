package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity_;

/**
 * The first action of a trend-goods notes page (shown while the goods is not lit): opens the
 * goods detail.
 */
public final class FirstActionClickListener implements View.OnClickListener {

    private final TrendGoodsNotesDetailActivity_ owner;

    public FirstActionClickListener(TrendGoodsNotesDetailActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openGoodsDetail();
    }
}
