package unnamed;

import com.quaronia.main.chat.groupchat.AbsChatActivity;

/**
 * Keeps the chat screen's keyboard flag in step with the soft keyboard.
 */
public final class KeyboardVisibilityListener implements KeyboardHelper.Listener {

    private final AbsChatActivity activity;

    public KeyboardVisibilityListener(AbsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        AbsChatActivity.setKeyboardVisible(activity, visible);
    }
}
