/*
 * Titled activity that shows the medal detail fragment. setupMedalFragment prepares the title bar,
 * sets the title and adds the fragment. Every pause sends a broadcast with the
 * nice_clear_push_new_message action.
 */
package com.quaronia.main.activities;

import android.content.Intent;

import com.quaronia.main.fragments.ProfileMedalDetailFragment;
import com.quaronia.main.fragments.ProfileMedalDetailFragment_;
import com.quaronia.media.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity
public class ProfileMedalActivity extends TitledActivity {

	private ProfileMedalDetailFragment medalFragment;

	/**
	 * initTitleBar runs before the title is set and the fragment is added.
	 */
	@AfterViews
	protected final void setupMedalFragment() {
		initTitleBar();
		setCenterTitle(getString(R.string.profile_my_medal));
		medalFragment = ProfileMedalDetailFragment_.builder().build();
		this.addFragment(R.id.fragment_container, medalFragment);
	}

	/**
	 * Sent on each pause, not only on exit, so receivers see it whenever the screen leaves the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Intent intent = new Intent();
		intent.setAction("nice_clear_push_new_message");
		sendBroadcast(intent);
	}

}
