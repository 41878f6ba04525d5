package unnamed;

import android.view.View;
import com.quaronia.main.views.TrenderShowTopItem_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class RankTapListener implements View.OnClickListener {

    private final TrenderShowTopItem_ owner;

    public RankTapListener(TrenderShowTopItem_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onShowSelect();
    }
}
