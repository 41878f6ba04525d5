/*
 * Keeps ChangeTribeDescriptionActivity's length counter in step with the description text by
 * refreshing it after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.ChangeTribeDescriptionActivity;

/**
 * Refreshes the tribe description screen's length counter as the text changes.
 */
public final class DescriptionWatcher implements TextWatcher {

    private final ChangeTribeDescriptionActivity activity;

    public DescriptionWatcher(ChangeTribeDescriptionActivity activity) {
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
        // Only the after-edit hook acts, so the counter is read from the finished text; this also
        // runs when the text is changed in code.
        ChangeTribeDescriptionActivity.refreshCounter(activity);
    }
}
