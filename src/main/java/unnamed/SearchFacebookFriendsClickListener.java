/*
 * Ignores which view was clicked and always calls the activity's find-friends handler, so it can
 * be set on any view of that screen.
 */
package unnamed;

import android.view.View;

import com.quaronia.main.activities.SearchFacebookFriendsActivity;

/**
 * The find-friends button of SearchFacebookFriendsActivity: SearchFacebookFriendsActivity.onFindFriendsClick.
 */
public final class SearchFacebookFriendsClickListener implements View.OnClickListener {

    /**
     * Holds the activity for as long as a view keeps this listener.
     */
    private final SearchFacebookFriendsActivity activity;

    public SearchFacebookFriendsClickListener(SearchFacebookFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onFindFriendsClick();
    }
}
