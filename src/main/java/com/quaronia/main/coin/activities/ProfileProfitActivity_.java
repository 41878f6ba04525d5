/*
 * Subclass of ProfileProfitActivity that sets the layout_fragment content view. Once views are
 * available it builds the three profit fragments, gives each the shared profitListener, stores
 * them in fragmentMap under keys 0, 1 and 2, and opens page 0. It also provides an intent builder
 * for starting the activity.
 */
package com.quaronia.main.coin.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.coin.fragments.ProfitDetailFragment;
import com.quaronia.main.coin.fragments.ProfitDetailFragment_;
import com.quaronia.main.coin.fragments.WithdrawFragment;
import com.quaronia.main.coin.fragments.WithdrawFragment_;
import com.quaronia.main.coin.fragments.WithdrawResultFragment;
import com.quaronia.main.coin.fragments.WithdrawResultFragment_;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class ProfileProfitActivity_ extends ProfileProfitActivity
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle bundle) {
		// The notifier is swapped in around super.onCreate so that this activity registers as a
		// view-change listener on it, and the previous notifier is restored afterwards.
		// setContentView then calls notifyViewChanged, which leads to onViewChanged.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(com.quaronia.main.R.layout.layout_fragment);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.notifyViewChanged(this);
	}

	public static ProfitActivityIntentBuilder intent(Context context) {
		return new ProfitActivityIntentBuilder(context);
	}

	public static final class ProfitActivityIntentBuilder extends
			ActivityIntentBuilder<ProfitActivityIntentBuilder> {

		public ProfitActivityIntentBuilder(Context context) {
			super(context, ProfileProfitActivity_.class);
		}

		/**
		 * From an Activity, requestCode is forwarded. A non-Activity context falls back to a plain
		 * startActivity.
		 */
		@Override
		public final PostActivityStarter startForResult(int requestCode) {
			if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(
						(Activity) context, intent, requestCode, null);
			} else {
				context.startActivity(intent);
			}
			return new PostActivityStarter(context);
		}
	}

	@Override
	public final void onViewChanged(HasViews viewFinder) {
		// Fragments left in fragment_container from restored state are removed first, so only the
		// newly built ones are shown. commitAllowingStateLoss does not throw if the state has
		// already been saved.
		removeRestoredFragments();
		final ProfitDetailFragment detailFrag = ProfitDetailFragment_.builder().build();
		detailFrag.setProfitActivityListener(profitListener);
		
		final WithdrawFragment withdrawPageFrag = WithdrawFragment_.builder().build();
		withdrawPageFrag.setProfitActivityListener(profitListener);
		
		final WithdrawResultFragment successPageFrag = WithdrawResultFragment_.builder().build();
		successPageFrag.setProfitActivityListener(profitListener);
		
		fragmentMap = new HashMap<Integer, Fragment>(3);
		
		fragmentMap.put(0, detailFrag);
		fragmentMap.put(1, withdrawPageFrag);
		fragmentMap.put(2, successPageFrag);
		
		// gotoFragment depends on fragmentMap being complete, which it is at this point.
		gotoFragment(0);
	}

	private void removeRestoredFragments() {
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f != null && f.getId() == com.quaronia.main.R.id.fragment_container) {
				t.remove(f);
			}
		}
		t.commitAllowingStateLoss();
	}

    /**
     * Lets the annotation library's view lookup resolve ids through the activity's own
     * findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
