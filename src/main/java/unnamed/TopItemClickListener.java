package unnamed;

import android.view.View;
import com.quaronia.main.discovery.views.DiscoverFashionPickTopView_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class TopItemClickListener implements View.OnClickListener {

    private final DiscoverFashionPickTopView_ owner;

    public TopItemClickListener(DiscoverFashionPickTopView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onItemClick();
    }
}
