package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverFashionPickTopView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TopRankClickListener implements View.OnClickListener {

    private final DiscoverFashionPickTopView_ owner;

    public TopRankClickListener(DiscoverFashionPickTopView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onRankClick();
    }
}
