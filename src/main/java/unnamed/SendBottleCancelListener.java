package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * "Cancel" on the tip about sending paper planes: sending stays off, so the tip shows again next
 * time.
 */
public final class SendBottleCancelListener implements View.OnClickListener {

    private final PaperPlaneActivity activity;

    public SendBottleCancelListener(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatBottleOn = false;
    }
}
