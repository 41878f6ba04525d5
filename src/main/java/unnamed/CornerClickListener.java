/*
 * Holds the corner's JSON as given and reads its url only when tapped, so the router gets whatever
 * value is there at that moment.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.main.activities.BannerTypeActivity;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import org.json.JSONObject;

/**
 * Click on a banner page's corner view: opens the corner's "url" through the router.
 */
public final class CornerClickListener implements View.OnClickListener {

    private final BannerTypeActivity activity;
    private final JSONObject corner;

    public CornerClickListener(BannerTypeActivity activity, JSONObject corner) {
        this.activity = activity;
        this.corner = corner;
    }

    @Override
    public void onClick(View v) {
        // optString gives an empty string rather than null for a missing key, and the isEmpty
        // check turns that case into no action.
        String url = corner.optString("url");
        if (!TextUtils.isEmpty(url)) {
            Router.handleUrl(Uri.parse(url), new ContextRouteHandler(activity));
        }
    }
}
