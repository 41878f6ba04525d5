/*
 * AndroidAnnotations subclass that supplies RegisterFragment's layout and view binding. onCreate
 * registers this fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up the five views and
 * run initRecyclerView. builder() creates this subclass, so fragments made through it get the
 * binding.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment_ extends RegisterFragment implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// This fragment's notifier is put in place so that the registration in init_ attaches to
		// it, and the previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null until onCreateView has stored a root view.
		View view = rootView;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A view returned by the parent class is used as is; the layout is inflated only when the
		// parent returns null. attachToRoot is false, so the container is not given the view here.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dialog_snkrs_register, container, false);
		}
		return rootView;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires only after the root view exists, so the id lookups in onViewChanged can find the
		// views.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static RegisterFragmentBuilder builder() {
		return new RegisterFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.snkrs_fm_register_rv);
		registerNumText = (TextView) hasViews.internalFindViewById(R.id.snkrs_tv_register_num);
		noDataView = (TextView) hasViews.internalFindViewById(R.id.no_data);
		haveDataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.have_data);
		progressLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.snkrs_progress);
		// Must run after the lookups above, because it uses recyclerView.
		initRecyclerView();
	}

	public static class RegisterFragmentBuilder extends FragmentBuilder<RegisterFragmentBuilder, RegisterFragment> {
		public RegisterFragmentBuilder() {
		}

		@Override
		public RegisterFragment build() {
			return create();
		}

		public RegisterFragment create() {
			RegisterFragment_ fragment_ = new RegisterFragment_();
			// Arguments collected by the builder become the fragment's arguments.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
