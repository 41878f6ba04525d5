/*
 * Displays a tip item with one clickable row that opens the app's permission settings and logs a
 * "location_guide" event; the layout comes from the @EViewGroup binding.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.helpers.utils.PermissionUtils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;

import tracking.LikeEventTracker;

@EViewGroup(R.layout.view_discover_location_tip)
public class DiscoverLocationTipView extends BaseItemView {

    public DiscoverLocationTipView(Context context) {
        super(context);
    }

    public DiscoverLocationTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLocationTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Click(R.id.rl_open_location_notify)
    protected void onLocationNotifyClick(View target) {
        // Settings open first, then the event is logged with the same context.
        PermissionUtils.startPermissionSettings(getContext());
        LikeEventTracker.logEvent(getContext(), "location_guide");
    }

    /**
     * Nothing to bind: the tip's content comes entirely from its layout.
     */
    @Override
    protected void bindData() {

    }

}
