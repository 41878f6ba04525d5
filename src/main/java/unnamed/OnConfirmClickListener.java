package unnamed;

import android.view.View;

import com.quaronia.main.tribe.activities.TribeDetailActivity_;

/**
 * Send button of the tribe detail screen: sends the comment being typed.
 */
public final class OnConfirmClickListener implements View.OnClickListener {

    private final TribeDetailActivity_ owner;

    public OnConfirmClickListener(TribeDetailActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.sendComment();
    }
}
