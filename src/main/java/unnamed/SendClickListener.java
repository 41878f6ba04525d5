package unnamed;

import android.view.View;

import com.quaronia.main.activities.TrendGoodsCommentActivity_;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity;
import com.quaronia.main.chat.activity.PaperPlaneCameraActivity_;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;
import com.quaronia.main.tribe.activities.BaseTribeDetailActivity_;
import com.quaronia.main.views.PaperPlaneCameraBottomView_;

/**
 * Send button of a screen: runs the owner's send action for that view.
 */
public final class SendClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Hands the click on to the listener the host set with setOnSendClickListner, if any. */
    public SendClickListener(PaperPlaneCameraBottomView_ owner) {
        this.action = v -> {
            if (owner.sendClickListener != null) {
                owner.sendClickListener.onClick(v);
            }
        };
    }

    /** Sends the photo on show and closes the camera screen. */
    public SendClickListener(PaperPlaneCameraActivity owner) {
        this.action = v -> owner.sendAndFinish(owner.showUri);
    }

    public SendClickListener(com.quaronia.main.chat.activity.SayHiActivity_ owner) {
        this.action = v -> owner.sendHailMessage();
    }

    /** Opens the camera screen to shoot the photo of a new paper plane. */
    public SendClickListener(PaperPlaneFragment owner) {
        this.action = v -> {
            if (owner.getActivity() != null) {
                PaperPlaneCameraActivity_.createIntentBuilder(owner.getActivity()).start();
            }
        };
    }

    public SendClickListener(TrendGoodsCommentActivity_ owner) {
        this.action = v -> owner.sendComment();
    }

    public SendClickListener(BaseTribeDetailActivity_ owner) {
        this.action = v -> owner.sendComment();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
