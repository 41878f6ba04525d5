/*
 * Shows the coin screen by placing a single MyCoinFragment in the container once views are ready,
 * after applying the white status bar style to the content's root view. Back presses go to the
 * fragment first and close the activity only when the fragment does not consume them.
 */
package com.quaronia.main.coin.activities;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.coin.fragments.MyCoinFragment;
import com.quaronia.main.coin.fragments.MyCoinFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_profile_coin)
public class ProfileCoinActivity extends BaseActivity {

    private MyCoinFragment coinFragment;

    @AfterViews
    public void initView() {
        // Any failure in status bar setup is printed and ignored, so the fragment is still
        // attached.
        try {
            final ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            final View myView = contentView.getChildAt(0);
            setupWhiteStatusBar(myView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.setTransition(FragmentTransaction.TRANSIT_NONE);
        coinFragment = MyCoinFragment_.builder().build();
        t.replace(R.id.fragment_container, coinFragment);
        // Allows the commit after state is saved; the change may then be missing on restore.
        t.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // True means the fragment handled back, so the activity stays open.
        if (coinFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
