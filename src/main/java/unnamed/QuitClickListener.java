package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.ChatGroupInfoActivity_;

/**
 * Quit button of a screen: runs the owner's quit handler.
 */
public final class QuitClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    public QuitClickListener(ChatGroupInfoActivity_ owner) {
        this.action = v -> owner.onQuitClick();
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
