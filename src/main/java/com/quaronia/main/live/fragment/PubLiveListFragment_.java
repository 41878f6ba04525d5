/*
 * Subclass that does the argument binding and view tracking for PubLiveListFragment. onCreate
 * reads the "user" argument before the superclass runs and swaps in its own view notifier around
 * that call. It keeps rootView for id lookups and notifies the notifier once the view is created.
 * The nested builder stores the user under the key that onCreate reads.
 */
package com.quaronia.main.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PubLiveListFragment_ extends PubLiveListFragment implements HasViews {

	private View rootView;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Installs this fragment's notifier during super.onCreate and puts the previous one back
		// afterwards.
		OnViewChangedNotifier previousViewBinderHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		Bundle arguments = this.getArguments();
		// Read before super.onCreate; without the "user" key the field stays null and loadData
		// would fail on user.uid.
		if (arguments != null && arguments.containsKey("user")) {
			this.user = (User) arguments.getParcelable("user");
		}

		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewBinderHelper);
	}

	@Override
	public final View internalFindViewById(int id) {
		// Returns null before the view exists and after onDestroyView clears rootView.
		View view = this.rootView == null ? null : this.rootView.findViewById(id);
		return view;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container, savedInstanceState);
		return this.rootView;
	}

	@Override
	public final void onDestroyView() {
		this.rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Called after the superclass has wired the list, so listeners run against a complete
		// view.
		this.viewHelper.notifyViewChanged(this);
	}

	public static PubLiveListFragment_.PubLiveListFragmentBuilder builder() {
		return new PubLiveListFragment_.PubLiveListFragmentBuilder();
	}

	public static final class PubLiveListFragmentBuilder extends
			FragmentBuilder<PubLiveListFragment_.PubLiveListFragmentBuilder, PubLiveListFragment> {

		public final PubLiveListFragmentBuilder setUser(User user) {
			// Uses the "user" key that onCreate reads back with getParcelable.
			this.args.putParcelable("user", user);
			return this;
		}

		/**
		 * Builds the subclass so the user argument is bound in onCreate.
		 */
		public final PubLiveListFragment build() {
			PubLiveListFragment_ fragment = new PubLiveListFragment_();
			fragment.setArguments(this.args);
			return fragment;
		}
	}
}
