package unnamed;

import android.widget.EditText;

import com.quaronia.main.chat.data.ChatEmoticon;

/**
 * The emoticon panel of a chat screen: who hears a picked emoticon and the panel opening.
 */
public final class EmoticonPanel {

    private EmoticonPanel() {
    }

    public interface SelectListener {
        void onEmoticonSelected(ChatEmoticon chatEmoticon);
    }

    public interface PanelListener {
        void onEmoticonPanelOpened();
    }

    /** With the panel open, the emoji keys type into this input. */
    public static void show(EditText input) {
        if (input != null) {
            input.requestFocus();
        }
    }
}
