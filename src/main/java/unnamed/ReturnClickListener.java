package unnamed;

import android.view.View;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * The header's return button: closes the panels and the keyboard, then leaves the chat.
 */
public final class ReturnClickListener implements View.OnClickListener {

    private final AbsChatActivity activity;

    public ReturnClickListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideAllPanels();
        activity.finish();
    }
}
