package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeDetailActivity_;

/**
 * Toolbar back button of the tribe detail screen: the screen's own back handling (it closes an open
 * emoji panel first).
 */
public final class OnBackClickListener implements View.OnClickListener {

    private final TribeDetailActivity_ owner;

    public OnBackClickListener(TribeDetailActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackPressed();
    }
}
