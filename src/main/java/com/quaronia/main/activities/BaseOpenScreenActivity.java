package com.quaronia.main.activities;

import android.app.Activity;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.media.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentClickListener;
import unnamed.SkipClickListener;

/**
 * Shared launch-screen behaviour: opening the main screen, logging the display, and ignoring back
 * presses.
 */
public class BaseOpenScreenActivity extends BaseActivity {

	protected View.OnClickListener contentClickListener = new ContentClickListener(
			this);

	protected View.OnClickListener skipClickListener = new SkipClickListener(this);

	private Activity activity;
	private LauncherConfig config;

	/**
	 * Finishes only the activity passed to init, so nothing is finished before init runs. The fade
	 * transition is set right after startActivity.
	 */
	public final void openMainScreen() {
		startActivity(getIntentForMainActivity(this));
		if (activity != null) {
			activity.finish();
		}
		this.overridePendingTransition(R.anim.activity_alpha_in,
				R.anim.activity_alpha_out);
	}

	protected final void init(Activity activity, LauncherConfig config) {
		this.activity = activity;
		this.config = config;
	}

	protected void onRelease() {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logs on every resume, but nothing is sent until init has supplied a config.
		logEvent("Compaign_Showed");
	}

	@Override
	protected void onDestroy() {
		// onRelease runs before super.onDestroy so subclasses can stop their timers first.
		onRelease();
		super.onDestroy();
	}

	/**
	 * Back presses are ignored on launch screens.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Any error while building or sending the event is printed and swallowed.
	 */
	private void logEvent(String event) {
		try {
			if (config != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("URL", config.url);
				map.put("Name", config.name);
				map.put("Time", String.valueOf(config.duration));
				NiceLogAgent.onActionDelayEvent(this, event, map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
