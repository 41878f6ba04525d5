/*
 * Subclass of UserListActivity that reads the id and type extras and provides a launch builder.
 * onCreate loads the extras and registers with this instance's notifier, then restores the
 * previous notifier and sets the container layout. Setting the layout triggers onViewChanged,
 * which calls setupContent. Because the extras are already loaded by then, setupContent sees id
 * and type. The builder writes the extras under the same keys loadExtras reads.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OwnershipType;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class UserListActivity_
		extends UserListActivity
		implements HasViews, OnViewChangedListener
{

	/**
	 * These keys match the literals used by withId and withType.
	 */
	public final static String EXTRA_ID = "id";
	public final static String EXTRA_TYPE = "type";
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	private void registerInjector(Bundle savedInstanceState) {
		// Extras are read before listener registration, and both happen before the layout is set,
		// so setupContent sees the values.
		loadExtras();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	private void loadExtras() {
		final Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey(EXTRA_ID)) {
				id = extras_.getLong(EXTRA_ID);
			}
			if (extras_.containsKey(EXTRA_TYPE)) {
				// type is read back as a Serializable and cast; a value of another type under this
				// key fails the cast.
				type = ((OwnershipType) extras_.getSerializable(EXTRA_TYPE));
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
		registerInjector(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout notifies the listener, which runs setupContent and adds the fragment.
		setContentView(R.layout.activity_fragment_container);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every setContentView overload notifies, so setupContent, and with it the fragment
		// replacement, runs again each time.
		injector.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent) {
		super.setIntent(newIntent);
		// A new intent updates id and type, but the fragment already shown is not rebuilt.
		loadExtras();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	public static UserListActivityBuilder createBuilder(Context context) {
		return new UserListActivityBuilder(context);
	}

	public static UserListActivityBuilder createBuilderForFragment(Fragment fragment) {
		return new UserListActivityBuilder(fragment);
	}

	@Override
	public void onViewChanged(HasViews view_) {
		// No views are looked up here; setupContent works through the fragment container alone.
		setupContent();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	public static class UserListActivityBuilder
			extends ActivityIntentBuilder<UserListActivityBuilder>
	{

		private Fragment fragment;

		public UserListActivityBuilder(Context context) {
			super(context, UserListActivity_.class);
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			Fragment fragment = this.fragment;
			if (fragment!= null) {
				// A builder made from a Fragment sends the result back to that fragment.
				fragment.startActivityForResult(intent, requestCode);
			} else {
				Context context = this.context;
				if (context instanceof Activity) {
					ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
				} else {
					// A non-Activity Context cannot get a result, so the screen is started plainly
					// and requestCode is unused.
					context.startActivity(intent);
				}
			}
			return new PostActivityStarter(context);
		}

		public UserListActivityBuilder(Fragment fragment) {
			// The fragment's activity is the Context used for the Intent.
			super(fragment.getActivity(), UserListActivity_.class);
			this.fragment = fragment;
		}

		public UserListActivity_.UserListActivityBuilder withId(long id) {
			return super.extra("id", id);
		}

		public UserListActivity_.UserListActivityBuilder withType(OwnershipType type) {
			// The enum is stored as a Serializable extra, and loadExtras casts it back with
			// getSerializable.
			return super.extra("type", type);
		}

	}

}
