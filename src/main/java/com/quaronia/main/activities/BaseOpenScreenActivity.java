/*
 * Shared behavior for launch-screen activities. Subclasses call init with themselves and a
 * LauncherConfig, then attach the content and skip listeners. A content tap routes to the config
 * url and finishes. A skip starts the main activity, finishes the registered activity and fades.
 * Each resume logs a showing event with the config url, name and stay, and onDestroy calls the
 * onRelease hook before the parent teardown.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.main.data.enumerable.LauncherConfig;
import com.quaronia.media.R;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;

import java.util.HashMap;
import java.util.Map;

import unnamed.ContentClickListener;
import unnamed.SkipClickListener;

public class BaseOpenScreenActivity extends BaseActivity {

	protected View.OnClickListener contentClickListener = new ContentClickListener(
			this);

	protected View.OnClickListener skipClickListener = new SkipClickListener(this);

	private Activity activity;
	private LauncherConfig config;

	/**
	 * Without a prior init call, activity is null, and this screen is not finished after the main
	 * one starts.
	 */
	public final void openMainScreen() {
		startActivity(newMainActivityIntent(this));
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

	/**
	 * Content tap: opens the config's link, records an ENTER click and closes the launch screen.
	 * Without a link nothing happens.
	 */
	public final void onContentClick() {
		if (config != null && !TextUtils.isEmpty(config.url)) {
			Router.handleUrl(Uri.parse(config.url), new ContextRouteHandler(this));
			AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.ENTER);
			finish();
		}
	}

	/**
	 * Skip tap: logs it, records a SKIP click and opens the main screen.
	 */
	public final void onSkipTapped() {
		logEvent("Compaign_Skip_Tapped");
		if (config != null) {
			AdLogAgent.getInstance().click(config, AdLogAgent.ClickType.SKIP);
		}
		openMainScreen();
	}

	/**
	 * Hook for subclasses to stop their timers; it runs from onDestroy before super.onDestroy.
	 */
	protected void onRelease() {

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		logEvent("Compaign_Showed");
	}

	@Override
	protected void onDestroy() {
		onRelease();
		super.onDestroy();
	}

	/**
	 * Back presses are ignored, so the screen closes only through a content tap, a skip or
	 * openMainScreen.
	 */
	@Override
	public void onBackPressed() {

	}

	/**
	 * Nothing is logged before init supplies a config; any exception while logging is printed and
	 * swallowed.
	 */
	private void logEvent(String event) {
		try {
			if (config != null) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("URL", config.url);
				map.put("Name", config.name);
				map.put("Time", String.valueOf(config.stay));
				NiceLogAgent.onActionDelayEventByWorker(this, event, map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
