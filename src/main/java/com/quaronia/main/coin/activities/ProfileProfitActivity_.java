package com.quaronia.main.coin.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quaronia.main.coin.fragments.ProfitDetailFragment;
import com.quaronia.main.coin.fragments.ProfitDetailFragment_;
import com.quaronia.main.coin.fragments.WithdrawFragment;
import com.quaronia.main.coin.fragments.WithdrawFragment_;
import com.quaronia.main.coin.fragments.WithdrawResultFragment;
import com.quaronia.main.coin.fragments.WithdrawResultFragment_;

import java.util.HashMap;

import unnamed.ActivityLifecycleHelper;
import unnamed.ActivityStarter;
import unnamed.BaseIntentBuilder;
import unnamed.IntentResult;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * All three fragments receive the same profitListener. The map is built only in onViewChanged, so
 * gotoFragment must not run before that.
 */
public final class ProfileProfitActivity_ extends ProfileProfitActivity
		implements ViewFinder, ViewChangeListener {
	private final ActivityLifecycleHelper notifier = new ActivityLifecycleHelper();

	@Override
	public final void onCreate(Bundle bundle) {
		// The own notifier is installed only while super.onCreate runs, and the previous one is
		// restored afterwards.
		ActivityLifecycleHelper previousNotifier = ActivityLifecycleHelper.install(notifier);
		ActivityLifecycleHelper.setChangeListener(this);
		super.onCreate(bundle);
		ActivityLifecycleHelper.install(previousNotifier);
		// Called after the notifier swap is undone. The setContentView override below hands this
		// activity to notifier.
		setContentView(com.quaronia.main.R.layout.layout_fragment);
	}

	@Override
	public final void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		notifier.setViewFinder(this);
	}

	public static ProfitActivityIntentBuilder intent(Context context) {
		return new ProfitActivityIntentBuilder(context);
	}

	public static final class ProfitActivityIntentBuilder extends
			BaseIntentBuilder<ProfitActivityIntentBuilder> {

		public ProfitActivityIntentBuilder(Context context) {
			super(context, ProfileProfitActivity_.class);
		}

		/**
		 * requestCode is not forwarded. A non-Activity context falls back to a plain
		 * startActivity.
		 */
		@Override
		public final IntentResult start(int requestCode) {
			if (context instanceof Activity) {
				ActivityStarter.startActivityForResult(
						(Activity) context, intent, -1, null);
			} else {
				context.startActivity(intent);
			}
			return new IntentResult(context);
		}
	}

	@Override
	public final void onViewChanged(ViewFinder viewFinder) {
		// Each call builds fresh fragments and a new map, replacing any earlier ones.
		final ProfitDetailFragment detailFrag = ProfitDetailFragment_.builder().build();
		detailFrag.setProfitActivityListener(profitListener);
		
		final WithdrawFragment withdrawPageFrag = WithdrawFragment_.builder().build();
		withdrawPageFrag.setProfitActivityListener(profitListener);
		
		final WithdrawResultFragment successPageFrag = WithdrawResultFragment_.builder().build();
		successPageFrag.setProfitActivityListener(profitListener);
		
		// The keys 0, 1 and 2 are the page numbers used by gotoFragment and onBackPressed.
		fragmentMap = new HashMap<Integer, Fragment>(3);
		
		fragmentMap.put(0, detailFrag);
		fragmentMap.put(1, withdrawPageFrag);
		fragmentMap.put(2, successPageFrag);
		
		// Always opens on the detail page.
		gotoFragment(0);
	}

}
