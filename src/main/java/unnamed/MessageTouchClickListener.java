package unnamed;

import android.view.View;

import com.quaronia.main.chat.view.MessageTouchLayout;

/**
 * A tap on the touch layer opens the message bubble where the finger went down (ignored while a
 * bubble is shown).
 */
public final class MessageTouchClickListener implements View.OnClickListener {

    private final MessageTouchLayout layout;

    public MessageTouchClickListener(MessageTouchLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.showChatView(layout.touchPoint.x, layout.touchPoint.y);
    }
}
