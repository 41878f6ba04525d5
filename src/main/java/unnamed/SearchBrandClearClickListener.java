package unnamed;

import android.view.View;

import com.quaronia.main.activities.SearchBrandActivity;

/**
 * SearchBrandActivity's clear button: empties the box (its watcher then shows the hot brands again).
 */
public final class SearchBrandClearClickListener implements View.OnClickListener {

    private final SearchBrandActivity activity;

    public SearchBrandClearClickListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEditText.setText("");
    }
}
