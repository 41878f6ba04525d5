/*
 * Shows a titled screen whose body is a recommend-details fragment built for the User passed in as
 * an extra.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BrandAccountRecommendDetailsFragment;
import com.quaronia.main.fragments.BrandAccountRecommendDetailsFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_fragment_container)
public class BrandAccountRecommendDetailsActivity extends TitledActivity {
    @Extra
    protected User user;

    private BrandAccountRecommendDetailsFragment detailsFragment;

    /**
     * Runs after the layout is set, so R.id.fragment exists when the fragment replaces its
     * contents.
     */
    @AfterViews
    protected void initView() {
        initTitleBar();
        setCenterTitle(getString(R.string.brand_account_recommned_title));
        detailsFragment = BrandAccountRecommendDetailsFragment_.builder().user(user).build();
        replaceFragment(R.id.fragment, detailsFragment);
    }
}
