/*
 * Shows the recommended-nicers list by placing its fragment in a titled container screen.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.fragments.RecommendNicerFragment_;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_fragment_container)
@ActivityCenterTitleRes(R.string.recommended_nicers)
public class RecommendNicerActivity extends TitledActivity {
    @AfterViews
    protected void initFragment() {
        // Called once views exist, so the R.id.fragment container is available for the
        // replacement.
        replaceFragment(R.id.fragment, RecommendNicerFragment_.builder().build());
    }
}
