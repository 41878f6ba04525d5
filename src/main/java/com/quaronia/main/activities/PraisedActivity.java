/*
 * Shows the user's praised photos: once views are bound it places a thumbnail list fragment of
 * type PRAISE in the container, and showEmptyTip swaps in an empty-state message when called.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.R;
import com.quaronia.main.fragments.ShowThumbnailListScrollableFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@ActivityCenterTitleRes(R.string.my_praise)
@EActivity(R.layout.activity_showlist)
public class PraisedActivity extends TitledActivity {
    private static final String TAG = PraisedActivity.class.getSimpleName();

    @ViewById(R.id.empty_tip)
    protected TextView emptyTip;
    @ViewById(R.id.empty_tip_container)
    protected RelativeLayout emptyTipContainer;

    /**
     * Needs emptyTip and emptyTipContainer to be bound, which happens just before initFragment
     * runs; calling it earlier would dereference null views.
     */
    public void showEmptyTip() {
        emptyTip.setText(R.string.has_no_praised_photos);
        emptyTipContainer.setVisibility(View.VISIBLE);
    }

    @AfterViews
    protected void initFragment() {
        // The bundle is the fragment's only input here: the list type PRAISE and a freshLoad flag
        // of false.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", ShowListFragmentType.PRAISE);
        bundle.putBoolean("freshLoad", false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = ShowThumbnailListScrollableFragment.newInstance(bundle);
        transaction.replace(R.id.fragment, fragment);
        // TRANSIT_NONE makes the replacement appear without animation.
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Back never pops it: BaseActivity.onBackPressed finishes the screen at the first press.
        transaction.addToBackStack(null);
        // commit schedules the transaction rather than running it at once, so the fragment is not
        // yet in the container when this method returns.
        transaction.commit();
    }
}
