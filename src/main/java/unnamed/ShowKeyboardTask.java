/*
 * Posted for either tribe edit screen: each constructor picks that screen's input, and run focuses
 * it and opens the keyboard.
 */
package unnamed;

import android.widget.EditText;

import com.quaronia.main.tribe.activities.ChangeTribeDescriptionActivity;
import com.quaronia.main.tribe.activities.ChangeTribeNameActivity;

/**
 * Opens the soft keyboard on an edit screen's input once the screen is shown.
 */
public final class ShowKeyboardTask implements Runnable {

    private final android.app.Activity activity;

    private final EditText input;

    public ShowKeyboardTask(ChangeTribeNameActivity activity) {
        this.activity = activity;
        this.input = ChangeTribeNameActivity.getNameInput(activity);
    }

    public ShowKeyboardTask(ChangeTribeDescriptionActivity activity) {
        this.activity = activity;
        this.input = activity.descriptionInput;
    }

    @Override
    public void run() {
        // Skipped when no input was found or the screen is finishing. Focus is requested first so
        // the keyboard is shown for this field.
        if (input != null && !activity.isFinishing()) {
            input.requestFocus();
            KeyboardUtils.showKeyboard(activity, input);
        }
    }
}
