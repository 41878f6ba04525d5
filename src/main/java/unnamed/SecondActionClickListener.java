package unnamed;

import android.view.View;
import com.quaronia.main.activities.TrendGoodsNotesDetailActivity_;

/**
 * The second action of a trend-goods notes page (shown once the goods is lit): puts its pictures
 * into delete mode.
 */
public final class SecondActionClickListener implements View.OnClickListener {

    private final TrendGoodsNotesDetailActivity_ owner;

    public SecondActionClickListener(TrendGoodsNotesDetailActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.enterDeleteMode();
    }
}
