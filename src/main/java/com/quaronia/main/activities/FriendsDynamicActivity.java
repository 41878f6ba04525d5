/*
 * Hosts the friends feed fragment on a white window background. On the first visit only, it slides
 * a settings tip into a container at the top for five seconds. A stored flag marks the tip as
 * shown, so later visits skip it.
 */
package com.quaronia.main.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.fragments.FriendsDynamicFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.storage.LocalDataPrvdr;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_friends_dynamic)
@ActivityCenterTitleRes(R.string.friends_dynamic)
public class FriendsDynamicActivity extends TitledActivity {

    @ViewById(R.id.tip_view_container)
    protected RelativeLayout tipViewContainer;

    @AfterViews
    protected void initFragment() {
        replaceFragment(R.id.fragment, FriendsDynamicFragment_.newFragmentBuilder().build());

        // The default "no" makes the first visit show the tip. Storing "yes" afterwards keeps it
        // from showing again.
        String value = LocalDataPrvdr.get("key_show_friends_dynamic_setting", "no");
        if ("no".equals(value)) {
            showTip();
            LocalDataPrvdr.set("key_show_friends_dynamic_setting", "yes");
        }
    }

    private void showTip() {
        // The container is made visible here, and it is where Crouton draws the tip.
        tipViewContainer.setVisibility(View.VISIBLE);
        TipView tipView = new TipView(activityRef.get());
        // The tip stays for 5000 ms, sliding in from the top and out to it.
        Crouton.make(activityRef.get(), tipView, tipViewContainer)
                .setConfiguration(new Configuration.Builder()
                        .setDuration(5000).setInAnimation(R.anim.abc_slide_in_top)
                        .setOutAnimation(R.anim.abc_slide_out_top).build())
                .show();
        // The double-tap tip flag is also set, on this same first visit.
        LocalDataPrvdr.set("key_discover_double_tap_tip", "yes");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    private static class TipView extends RelativeLayout {
        /**
         * Inflates the tip layout into itself, so the view is ready for Crouton to display.
         */
        public TipView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.view_friends_dynamic_setting_tip, this);
        }
    }
}
