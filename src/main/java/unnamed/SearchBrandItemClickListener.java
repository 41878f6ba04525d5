package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.activities.SearchBrandActivity;

/**
 * A brand picked in SearchBrandActivity: the screen closes and hands it back under "brand".
 */
public class SearchBrandItemClickListener {

    private final SearchBrandActivity activity;

    public SearchBrandItemClickListener(SearchBrandActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(Brand brand) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("brand", brand));
        activity.hideKeyboardAndFinish();
    }
}
