package unnamed;

import android.view.View;
import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2_;
import com.quaronia.main.views.live.player.views.LiveCommentInputView_;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;

/**
 * Runs the owner's click handler on each click of the view it is set on.
 */
public final class CloseClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public CloseClickListener(PaperPlaneCameraActivity_ owner) {
        this.action = v -> owner.handleClose();
    }

    /** Live comment bar: the close view hides the keyboard. */
    public CloseClickListener(LiveCommentInputView_ owner) {
        this.action = v -> owner.hideInput();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }

    /** The publish page's @ tool button: opens the picker of users to mention. */
    public CloseClickListener(PublishPhotoFragmentV2_ owner) {
        this.action = v -> owner.onConnectUserClick();
    }
}
