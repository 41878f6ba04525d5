package unnamed;

import android.view.View;

import com.quaronia.main.views.DiscoverItemViewFresco_;

/**
 * Runs the owner's item handler (the info row opens the show) on each click of the view it is set on.
 */
public final class DiscoverInfoLayoutClickListener implements View.OnClickListener {

    private final DiscoverItemViewFresco_ owner;

    public DiscoverInfoLayoutClickListener(DiscoverItemViewFresco_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.itemLayout();
    }
}
