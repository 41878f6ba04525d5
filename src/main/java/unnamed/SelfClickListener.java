package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeMembersManageView_;

/**
 * The view itself of a row: runs the owner's click handler for it.
 */
public final class SelfClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public SelfClickListener(TribeMembersManageView_ owner) {
        this.action = v -> owner.onAvatarClicked();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
