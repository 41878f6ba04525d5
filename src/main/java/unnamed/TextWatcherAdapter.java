package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.TribeFeedActivity;

/**
 * The tribe feed's comment box: the send button is enabled only while something other than blanks
 * is typed.
 */
public final class TextWatcherAdapter implements TextWatcher {

    private final TribeFeedActivity activity;

    public TextWatcherAdapter(TribeFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
