/*
 * Initialises the title bar and shows one of two recommendation fragments, chosen by
 * KeyboardUtils.isHighEndDevice, in the content container.
 */
package com.quaronia.main.activities;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.NiceBoxLowRecommendFragment;
import com.quaronia.main.fragments.NiceBoxRecommendFragment;

import unnamed.KeyboardUtils;

public class NiceBoxRecommendActivity extends TitledActivity
{

    final void showRecommendFragment()
    {
        super.initTitleBar();
        FragmentTransaction fragmenttransaction = getSupportFragmentManager().beginTransaction();
        // true selects NiceBoxRecommendFragment and false NiceBoxLowRecommendFragment; either
        // replaces the container's current fragment.
        fragmenttransaction.replace(R.id.id_user_follow_friends_activity, KeyboardUtils.isHighEndDevice() ? NiceBoxRecommendFragment.newInstance() : NiceBoxLowRecommendFragment.newInstance());
        fragmenttransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // Records the replace on the back stack without a name.
        fragmenttransaction.addToBackStack(null);
        fragmenttransaction.commit();
    }
}
