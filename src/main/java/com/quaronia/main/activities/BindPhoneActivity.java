/*
 * Shows the phone-binding fragment under a title bar whose action button skips ahead to the main
 * screen.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.BindPhoneFragment_;

import unnamed.AppUtils;
import unnamed.Analytics;

/**
 * 让用户绑定手机的Activity.
 *
 */
public class BindPhoneActivity extends TitledActivity {

    protected final void initContent() {
        try {
            // The guide flag is stored each time the content is set up.
            AppUtils.setPreference("is_show_bind_phone_guide", "1");
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.id_user_follow_friends_activity, BindPhoneFragment_.builder().build());
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Because this transaction is on the back stack, the first back press pops the
            // fragment instead of finishing.
            ft.addToBackStack((String) null);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.initTitleBar();

        setTitle(getString(R.string.bind_phone_activity_string));
        setActionText(getString(R.string.bind_phone_activity_string_2));
    }

    @Override
    protected final void onActionButtonClick() {
        Analytics.logEvent("2_4_4_FIND_MORE_FRIENDS_SKIP_CLICK");
        // Opens the main screen with NEW_TASK and SINGLE_TOP, then closes this one.
        startActivity(MainActivity_.newBuilder(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after the default back handling has run.
        Analytics.logEvent("2_4_4_FIND_MORE_FRIENDS_BACK_CLICK");
    }


}
