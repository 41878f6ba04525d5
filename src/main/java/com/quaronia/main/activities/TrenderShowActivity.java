/*
 * Shows a single show chosen by showId. setupContent places a TrenderShowFragment_ that is given
 * showId as "sid", and sets the titlebar's button title and action button. fetchShow sends a route
 * request built from showId and brandName, unless AppUtils reports that the call should be
 * intercepted. TrenderShowActivity_ fills in showId, brandName, titlebar and backButton before
 * setupContent runs.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TrenderShowFragment_;
import com.quaronia.main.views.TitlebarView;

import unnamed.AppUtils;
import unnamed.TitlebarClickListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class TrenderShowActivity extends BaseActivity {
    public long showId;
    protected String brandName;
    protected TitlebarView titlebar;
    protected ImageButton backButton;
    /**
     * One listener per activity, handed to the titlebar's action button in setupContent.
     */
    private View.OnClickListener titlebarClickListener = new TitlebarClickListener(this);

    static {
        TrenderShowActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires titlebar to be non-null; showId is 0 if no "sid" extra was ever read.
     */
    public final void setupContent() {
        replaceFragment(R.id.id_user_follow_friends_activity, TrenderShowFragment_.builder().arg("sid", this.showId).build());
        this.titlebar.setBtnTitle(getString(R.string.discover_fashion_pick_simple_view_string_2));
        this.titlebar.setBtnActionEnabled(true);
        this.titlebar.setActionButton(R.drawable.paper_plane_detail_activity_image_resource, this.titlebarClickListener);
    }

    public final void fetchShow() {
        // When interception applies, AppUtils.intercept handles it and no route request is built
        // or sent.
        if (AppUtils.shouldIntercept()) {
            AppUtils.intercept(this);
        } else {
            Router.handleUrl(Router.buildRequest(this.showId, true, this.brandName), new ContextRouteHandler(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final String getPageName() {
        return "";
    }
}
