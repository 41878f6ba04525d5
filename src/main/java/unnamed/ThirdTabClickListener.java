package unnamed;

import android.view.View;
import com.quaronia.main.live.fragment.DiscoverLiveFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ThirdTabClickListener implements View.OnClickListener {

    private final DiscoverLiveFragment_ owner;

    public ThirdTabClickListener(DiscoverLiveFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onTabClick(v);
    }
}
