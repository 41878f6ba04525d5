/*
 * Shows a nearby-stories screen whose title holds a dropdown for filtering by gender. Setup reads
 * the last choice from preferences, shows its label and builds a StoryNearbyFragment with it.
 * Picking an option updates the label, saves the choice, passes it to the existing fragment and
 * closes the list. Whether the dropdown is open is read from rangeLayout's visibility, so opening
 * and closing go through the two helpers that also swap the arrow icon.
 */
package com.quaronia.main.story.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.story.fragments.StoryNearbyFragment;
import com.quaronia.main.story.fragments.StoryNearbyFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.PreferenceUtils;

@EActivity
public class StoryNearbyActivity extends BaseActivity {
    private static final String TAG = StoryNearbyActivity.class.getSimpleName();

    /**
     * These values are stored under the "key_story_nearby_range" preference and handed to the
     * fragment, and updateRangeText maps each one to a label.
     */
    public static final String ALL = "all";
    public static final String MALE_ONLY = "male";
    public static final String FEMALE_ONLY = "female";

    @ViewById
    protected ImageView settingImg;
    @ViewById
    protected TextView rangeText;
    @ViewById
    protected ImageView arrowImg;
    @ViewById
    protected LinearLayout rangeLayout;
    @ViewById
    protected RelativeLayout titleLayout;

    /**
     * Set once in initViews; until then applyGender neither saves nor forwards a choice.
     */
    private StoryNearbyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
    }

    /**
     * Runs after the views are bound; with no saved preference the gender defaults to ALL, and one
     * value drives both the label and the fragment so they start in agreement.
     */
    @AfterViews
    public void initViews() {
        this.setupWhiteStatusBar(titleLayout);

        String gender = PreferenceUtils.getString("key_story_nearby_range", ALL);
        updateRangeText(gender);

        fragment = StoryNearbyFragment_.builder().gender(gender).build();
        this.addFragment(R.id.fragment, fragment);
    }

    @Click
    protected void onReturnClick() {
        this.onBackPressed();
    }

    @Click
    protected void onSettingClick() {
        startActivity(StorySettingActivity_.intent(this).get());
    }

    /**
     * GONE counts as closed; any other visibility, INVISIBLE included, counts as open and closes
     * the list.
     */
    @Click
    protected void onRangeToggleClick() {
        if (rangeLayout.getVisibility() == View.GONE) {
            showRangeList();
        } else {
            hideRangeList();
        }
    }

    @Click
    protected void onFemaleClick() {
        this.updateRangeText(FEMALE_ONLY);
        this.applyGender(FEMALE_ONLY);
    }

    @Click
    protected void onMaleClick() {
        this.updateRangeText(MALE_ONLY);
        this.applyGender(MALE_ONLY);
    }

    @Click
    protected void onAllClick() {
        this.updateRangeText(ALL);
        this.applyGender(ALL);
    }

    /**
     * The preference write sits inside the null check, so a pick before initViews only changes the
     * label and closes the list.
     */
    private void applyGender(String gender) {
        if (fragment != null) {
            PreferenceUtils.putString("key_story_nearby_range", gender);
            fragment.setGender(gender);
        }
        this.hideRangeList();
    }

    @Click
    protected void onRangeOverlayClick() {
        hideRangeList();
    }

    private void hideRangeList() {
        this.rangeLayout.setVisibility(View.GONE);
        this.arrowImg.setImageResource(R.drawable.icon_dropdownv2);
    }

    /**
     * The list fades from transparent to opaque over 300 ms each time it opens, while hiding is
     * immediate.
     */
    private void showRangeList() {
        this.rangeLayout.setVisibility(View.VISIBLE);
        this.arrowImg.setImageResource(R.drawable.icon_dropupv2);
        ObjectAnimator.ofFloat(this.rangeLayout, "alpha", 0.0f, 1.0f)
                .setDuration(300L)
                .start();
    }

    private void updateRangeText(String gender) {
        // Starting from the all-gender label means any string other than the three constants still
        // shows that label.
        String text = getString(R.string.view_all_gender);
        switch (gender) {
            case ALL:
                text = getString(R.string.view_all_gender);
                break;
            case MALE_ONLY:
                text = getString(R.string.male_only);
                break;
            case FEMALE_ONLY:
                text = getString(R.string.female_only);
                break;
        }
        rangeText.setText(text);

    }
}
