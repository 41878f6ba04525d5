package unnamed;

import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;

/**
 * The keyboard state of a paper plane detail page when it is made: hidden, so the photo bar shows
 * first; LayoutListener follows the keyboard from then on.
 */
public final class KeyboardWatcher {

    public KeyboardWatcher(PaperPlaneDetailActivity activity) {
        activity.keyboardVisible = false;
    }
}
