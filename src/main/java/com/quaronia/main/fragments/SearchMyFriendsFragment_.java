/*
 * Wires the annotations of SearchMyFriendsFragment. It copies preModuleId and fromModuleId from
 * the arguments before the parent onCreate runs. It inflates fragment_recycler_base when the
 * parent returns no view, and it calls initViews once the view exists by way of an
 * OnViewChangedNotifier. Builder stores the two arguments under the same keys and builds an
 * instance of this subclass, so this wiring always takes part.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SearchMyFriendsFragment_ extends com.quaronia.main.fragments.SearchMyFriendsFragment
		implements HasViews, OnViewChangedListener
{

	public static final String PRE_MODULE_ID_ARG = "preModuleId";
	public static final String FROM_MODULE_ID_ARG = "fromModuleId";
	private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();
	private View rootView;

	public static SearchMyFriendsFragment_.Builder builder() {
		return new SearchMyFriendsFragment_.Builder();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is made current while init_ registers on it, then the previous
		// notifier is restored. init_ runs before super.onCreate, so the request in the parent
		// onCreate already sees the argument values.
		OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier_);
	}

	private void init_(Bundle savedInstanceState) {
		readArguments();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view_ = super.onCreateView(inflater, container, savedInstanceState);
		// Falls back to inflating the layout here when the parent supplies no view.
		if (view_ == null) {
			view_ = inflater.inflate(R.layout.fragment_recycler_base, container, false);
		}
		rootView = view_;
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifies after the parent setup, which makes onViewChanged run initViews against the
		// finished view.
		viewChangeNotifier_.notifyViewChanged(this);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null before onCreateView has stored the root view.
		return (rootView == null)? null: ((T) rootView.findViewById(id));
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		initViews();
	}

	private void readArguments() {
		Bundle args_ = getArguments();
		if (args_!= null) {
			// A field changes only when its key is present, so a missing key leaves the empty
			// default; a key stored with a null value sets the field to null.
			if (args_.containsKey("preModuleId")) {
				this.preModuleId = args_.getString("preModuleId");
			}
			if (args_.containsKey("fromModuleId")) {
				this.fromModuleId = args_.getString("fromModuleId");
			}
		}
	}

	public static class Builder
			extends FragmentBuilder<SearchMyFriendsFragment_.Builder, com.quaronia.main.fragments.SearchMyFriendsFragment> {


		@Override
		public com.quaronia.main.fragments.SearchMyFriendsFragment build() {
			// Builds this subclass rather than the parent, so reading the arguments and calling
			// initViews still happen.
			SearchMyFriendsFragment_ fragment_ = new SearchMyFriendsFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}

		public SearchMyFriendsFragment_.Builder preModuleId(String preModuleId) {
			args.putString("preModuleId", preModuleId);
			return this;
		}

		public SearchMyFriendsFragment_.Builder fromModuleId(String fromModuleId) {
			args.putString("fromModuleId", fromModuleId);
			return this;
		}

	}

}
