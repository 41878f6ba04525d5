package unnamed;

import android.view.View;

import com.quaronia.main.activities.SearchBrandActivity;

/**
 * SearchBrandActivity's cancel button: hides the keyboard and closes the screen.
 */
public final class SearchBrandCancelClickListener implements View.OnClickListener {

    private final SearchBrandActivity activity;

    public SearchBrandCancelClickListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideKeyboardAndFinish();
    }
}
