package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.PaperPlaneBottomView_;

/**
 * Send button of the paper plane bottom bar: hands the click on to the listener the host set
 * with setOnSendPaperPlaneClickListener, if any.
 */
public final class SendPaperPlaneClickListener implements View.OnClickListener {

    private final PaperPlaneBottomView_ owner;

    public SendPaperPlaneClickListener(PaperPlaneBottomView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.sendListener != null) {
            owner.sendListener.onClick(v);
        }
    }
}
