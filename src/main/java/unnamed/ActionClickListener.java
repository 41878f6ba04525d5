package unnamed;

import android.view.View;

import com.quaronia.main.tribe.views.TribeMembersManageView_;

/**
 * Action button of a row: runs the owner's click handler for it.
 */
public final class ActionClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public ActionClickListener(TribeMembersManageView_ owner) {
        this.action = v -> owner.onActionClicked();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
