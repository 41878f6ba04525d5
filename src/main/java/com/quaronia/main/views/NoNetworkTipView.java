/*
 * Shows a full-width, 28dp text banner about network trouble. Its text and click action both
 * depend on NetworkUtils.isNetworkAvailable at the moment of the call. updateText, also reached
 * through reset, shows a slow-network tip when a network is available and a tap tip when none is.
 * The view does not refresh itself, so callers must trigger it. A click checks the network again
 * and opens either the app's NetworkUnableActivity_ screen or the system settings screen.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.main.R;
import com.quaronia.main.settings.activities.NetworkUnableActivity_;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

public class NoNetworkTipView extends AppCompatTextView implements View.OnClickListener  {

    public NoNetworkTipView(Context context) {
        super(context);
        init(context);
    }

    public NoNetworkTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NoNetworkTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setOnClickListener(this);
        // Both the layout params and setHeight fix the height at 28dp. The params also request
        // full width inside a RelativeLayout.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(28)));
        setHeight(ScreenUtils.dp2px(28));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#E6ED1C24"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.WHITE);
    }

    public void updateText() {
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable(getContext().getApplicationContext());
        setText(isNetAvailable ? getContext().getString(R.string.no_network_network_slowly_tip) : getContext().getString(R.string.no_network_click_tip_msg));
    }

    @Override
    public void onClick(View v) {
        // Any failure to start either activity is logged instead of escaping the click handler.
        try{
            // The network state is read again here rather than inferred from the text, so the
            // action can differ from what the banner currently says.
            boolean isNetAvailable = NetworkUtils.isNetworkAvailable(getContext().getApplicationContext());
            if (isNetAvailable) {
                Intent intent = NetworkUnableActivity_.builderForContext(getContext()).get();
                getContext().startActivity(intent);
            } else {
                getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        } catch (Exception e) {
            DebugUtils.log(e);
        }
    }

    /** Shows the tip's text for the network as it is now. */
    public void reset() {
        updateText();
    }
}
