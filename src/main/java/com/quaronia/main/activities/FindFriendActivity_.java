/*
 * Subclass that wires FindFriendActivity into the view-binding lifecycle. onCreate reads the
 * "pageTitle" extra into title, runs the base onCreate under a private notifier, restores the
 * previous notifier and sets the layout. Each setContentView variant fires onViewChanged, which
 * calls setupView, so the title and fragment are set up only once the layout exists. IntentBuilder
 * launches the screen with an optional page title.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class FindFriendActivity_ extends FindFriendActivity implements
		HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.helper);
		// Must precede the layout step, because setupView reads title to decide whether to use the
		// default.
		this.loadExtras();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previous);
		// Triggers onViewChanged and therefore setupView.
		setContentView(R.layout.activity_find_friend);
	}

	@Override
	public final void setContentView(final int id) {
		super.setContentView(id);
		// Each layout change runs setupView again, creating a new fragment and another title
		// action.
		this.helper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(final View view,
			final ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.helper.notifyViewChanged(this);
	}

	@Override
	public final void setContentView(final View view) {
		super.setContentView(view);
		this.helper.notifyViewChanged(this);
	}

	public static FindFriendActivity_.IntentBuilder intentBuilder(
			Context context) {
		return new FindFriendActivity_.IntentBuilder(context);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, a first back key press is routed to onBackPressed by hand; the event
		// is still passed to the superclass afterwards.
		if (AppUtils.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onViewChanged(HasViews finder) {
		setupView();
	}

	/**
	 * A present but null "pageTitle" sets title to null, which setupView treats as empty and
	 * replaces with the default string.
	 */
	private void loadExtras() {
		final Bundle extras_ = this.getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("pageTitle")) {
				this.title = extras_.getString("pageTitle");
			}
		}
	}

	@Override
	public final void setIntent(final Intent newIntent) {
		super.setIntent(newIntent);
		this.loadExtras();
	}

	public static final class IntentBuilder
			extends
			ActivityIntentBuilder<FindFriendActivity_.IntentBuilder> {
		public IntentBuilder(Context context) {
			super(context, FindFriendActivity_.class);
		}

		@Override
		public final PostActivityStarter startForResult(int requestCode) {
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult((Activity) context,
						this.intent, requestCode, null);
			} else if (Build.VERSION.SDK_INT >= 16) {
				context.startActivity(this.intent, null);
			} else {
				context.startActivity(this.intent);
			}
		    return new PostActivityStarter(context);
		}

		public final FindFriendActivity_.IntentBuilder withPageTitle(
				String pageTitle) {
			return super.extra("pageTitle", pageTitle);
		}

	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
