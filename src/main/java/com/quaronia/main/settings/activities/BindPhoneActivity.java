/*
 * Hosts the phone-binding fragment in a titled container and offers a skip action that opens the
 * main screen.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.MainActivity_;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.fragments.BindPhoneFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 绑定手机的封装Activity
 *
 */
@EActivity(R.layout.activity_fragment_container)
public class BindPhoneActivity extends TitledActivity {

    /**
     * 跳过，进入首页
     */
    @Override
    protected void onActionButtonClick() {
        // NEW_TASK with SINGLE_TOP starts the main screen, reusing it if it is already on top;
        // finish removes this screen afterwards.
        startActivity(MainActivity_.newBuilder(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).get());
        finish();
    }

    @AfterViews
    protected void initView() {
        try {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Because of addToBackStack, the first back press pops this fragment and leaves the
            // empty container before the activity closes. Failures in the transaction are only
            // logged.
            ft.replace(R.id.fragment, BindPhoneFragment_.builder().build());
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title and skip label are set even when the fragment could not be added.
        setTitleAndHideIcon(getString(R.string.find_nice_friends_in_address_book));
        setActionText(getString(R.string.skip));
    }
}
