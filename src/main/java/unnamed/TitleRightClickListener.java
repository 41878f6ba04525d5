/*
 * Opens the sale calendar page when the icon is tapped. It holds the activity only through a
 * WeakReference, so a listener left on a view does not keep a closed activity in memory. The route
 * is handed to Router with a handler bound to the activity.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.quaronia.router.api.ContextRouteHandler;

import com.quaronia.main.activities.DiscoverTrendGoodsActivity;
import com.quaronia.main.router.Router;

import java.lang.ref.WeakReference;

/**
 * The calendar icon at the right of DiscoverTrendGoodsActivity's title bar: opens the sale
 * calendar page (the "/sneaker_sale_calendar" route).
 */
public class TitleRightClickListener implements View.OnClickListener {

    private final WeakReference<DiscoverTrendGoodsActivity> activityRef;

    public TitleRightClickListener(DiscoverTrendGoodsActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onClick(View v) {
        DiscoverTrendGoodsActivity activity = activityRef.get();
        // Null once the activity has been garbage-collected; the tap is then dropped.
        if (activity == null) {
            return;
        }
        Router.handleUrl(Uri.parse("http://www.app.example/sneaker_sale_calendar"), new ContextRouteHandler(activity));
    }
}
