package unnamed;

import android.view.View;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * A tap on the mask over the chat closes the open panel and the keyboard.
 */
public final class MaskClickListener implements View.OnClickListener {

    private final AbsChatActivity activity;

    public MaskClickListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
    }
}
