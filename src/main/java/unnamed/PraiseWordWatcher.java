package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.tribe.activities.TribeChangePraiseWordActivity;

/**
 * Checks the praise word field's length as it is typed: too long shows the screen's toast.
 */
public final class PraiseWordWatcher implements TextWatcher {

    private final TribeChangePraiseWordActivity activity;

    public PraiseWordWatcher(TribeChangePraiseWordActivity activity) {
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
        TribeChangePraiseWordActivity.checkLength(activity, activity.praiseWord);
    }
}
