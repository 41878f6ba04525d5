package unnamed;

import android.view.View;

import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;

/**
 * The keyboard button of a paper plane detail page's photo bar: the text input takes the bar's
 * place and the keyboard opens on it.
 */
public final class KeyboardClickListener implements View.OnClickListener {

    private final PaperPlaneDetailActivity activity;

    public KeyboardClickListener(PaperPlaneDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.keyboardVisible = true;
        PaperPlaneDetailActivity.updateBottomViews(activity);
        if (activity.emojiEditText != null) {
            activity.emojiEditText.requestFocus();
            KeyboardUtils.showKeyboard(activity, activity.emojiEditText);
        }
    }
}
