package unnamed;

import android.view.View;

import com.quaronia.main.fragments.TrendGoodsPicShowFragment_;

/**
 * The owner's avatar on the trend goods picture: opens the owner's profile.
 */
public final class CoverClickListener implements View.OnClickListener {
    private final TrendGoodsPicShowFragment_ owner;

    public CoverClickListener(TrendGoodsPicShowFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendUserRequest();
    }
}
