package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneActivity;

/**
 * "Cancel" on the tip about viewing paper planes: viewing stays off, so the tip shows again next
 * time.
 */
public final class ViewBottleCancelListener implements View.OnClickListener {

    private final PaperPlaneActivity activity;

    public ViewBottleCancelListener(PaperPlaneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chatBottleViewOn = false;
    }
}
