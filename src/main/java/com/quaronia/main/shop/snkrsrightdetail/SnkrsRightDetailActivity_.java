/*
 * Adds AndroidAnnotations view-change wiring and a static intent builder to the detail screen.
 * onCreate makes this activity's notifier current while it registers itself and while the
 * superclass creates the activity. It then puts the previous notifier back. Each setContentView
 * overload fires that notifier after the content is set, which reaches onViewChanged and sets the
 * title. intent returns a builder that starts this screen from a Context or a support Fragment.
 */
package com.quaronia.main.shop.snkrsrightdetail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SnkrsRightDetailActivity_ extends SnkrsRightDetailActivity
        implements HasViews, OnViewChangedListener {

	/**
	 * Holds listeners registered while it is the current notifier; notifyViewChanged calls them
	 * with this activity as the view source.
	 */
	private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap wraps initInjector, so the registration lands in holder, and it also wraps
		// super.onCreate. Restoring afterwards gives back whatever notifier an enclosing caller
		// had set.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.holder);
		initInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Listeners find views through HasViews, and this passes the lookup to
		// Activity.findViewById.
		return findViewById(id);
	}

	private void initInjector(Bundle savedInstanceState) {
		// Registers with the current notifier, which onCreate has set to holder.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
	}

	@Override
	public void  setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Notifying only after super.setContentView means the views exist when onViewChanged runs;
		// the other two overloads do the same.
		this.holder.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
		super.setContentView(view, layoutParams);
		this.holder.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.holder.notifyViewChanged((HasViews) this);
	}

	public static SnkrsRightDetailActivity_.IntentBuilder intent(Context context) {
		return new SnkrsRightDetailActivity_.IntentBuilder(context);
	}

	public static SnkrsRightDetailActivity_.IntentBuilder intent(Fragment supportFragment) {
		return new SnkrsRightDetailActivity_.IntentBuilder(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Runs after every setContentView call, so the title is set again each time.
		initTitle();
	}

	public static class IntentBuilder
			extends ActivityIntentBuilder<SnkrsRightDetailActivity_.IntentBuilder>  {

		/**
		 * Null when built from a Context; when set, startForResult goes through the fragment so
		 * the result returns to it.
		 */
		private Fragment fragment;

		public IntentBuilder(Context context) {
			super(context, SnkrsRightDetailActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			// The context is the fragment's host activity at the time the builder is made.
			super(fragment.getActivity(), SnkrsRightDetailActivity_.class);
			this.fragment = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Tries the fragment first, then an Activity context via ActivityCompat with
			// lastOptions. Otherwise it uses a plain startActivity, where the request code is
			// dropped and no result comes back.
			if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else if (context instanceof Activity){
				ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
			} else {
				context.startActivity(intent);
			}

			return new PostActivityStarter(context);
		}
	}
}
