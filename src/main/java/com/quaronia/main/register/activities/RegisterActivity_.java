/*
 * Launchable subclass of RegisterActivity built on AndroidAnnotations. It copies the platform
 * extra into the inherited platform field before RegisterActivity.onCreate runs and calls
 * setupStatusBar each time a content view is set. It also offers an IntentBuilder for starting the
 * screen from a Context or a Fragment.
 */
package com.quaronia.main.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class RegisterActivity_
		extends RegisterActivity
		implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
	public final static String PLATFORM_EXTRA = "platform";

	public static RegisterActivity_.IntentBuilder intentBuilder(Context context) {
		return new RegisterActivity_.IntentBuilder(context);
	}

	public static RegisterActivity_.IntentBuilder intentBuilder(Fragment supportFragment) {
		return new RegisterActivity_.IntentBuilder(supportFragment);
	}

	/**
	 * Reading the extra before super.onCreate matters because RegisterActivity.onCreate already
	 * creates the first step fragment and logs the platform.
	 */
	private void onCreateInternal(Bundle bundle) {
		loadPlatformExtra();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	private void loadPlatformExtra() {
		Bundle init$args = getIntent().getExtras();
		// Without extras, or without the platform key, platform keeps its earlier value.
		if (init$args!= null) {
			if (init$args.containsKey(PLATFORM_EXTRA)) {
				platform = init$args.getString(PLATFORM_EXTRA);
			}
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		setupStatusBar();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The local notifier is installed only while super.onCreate runs, so listeners registered
		// there attach to this activity; the setContentView after it fires onViewChanged and the
		// status bar setup.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		onCreateInternal(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_register);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent replaces the platform when it carries one.
		loadPlatformExtra();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged(this);
	}

	public static class IntentBuilder
			extends ActivityIntentBuilder<RegisterActivity_.IntentBuilder>
	{

		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, RegisterActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), RegisterActivity_.class);
			this.fragment = fragment;
		}

		public RegisterActivity_.IntentBuilder platform(String platform) {
			return super.extra(PLATFORM_EXTRA, platform);
		}

		/**
		 * A fragment receives the result itself and an Activity context starts for result with any
		 * stored options. A plain Context cannot get a result, so it starts the screen normally
		 * and requestCode goes unused.
		 */
		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragment!= null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}

	}

}
