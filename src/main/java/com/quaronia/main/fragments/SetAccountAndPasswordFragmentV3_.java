/*
 * Reads the "platform" argument, keeps the inflated root view and binds the parent's view fields
 * by id once the view exists, then calls setupViews. onCreate registers this object with its own
 * OnViewChangedNotifier, and onViewCreated fires that notifier, which calls onViewChanged with
 * this object as the view finder. FragmentBuilder creates instances with the platform stored in
 * the arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class SetAccountAndPasswordFragmentV3_
		extends
			SetAccountAndPasswordFragmentV3
		implements
			HasViews,
			OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(final Bundle instanceState_) {
		// The current notifier is swapped out so that registration goes to injectionHelper, and it
		// is restored afterwards; platform is read before super.onCreate runs.
		final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		final Bundle args;
		if ((args = getArguments()) != null && args.containsKey("platform")) {
			this.platform = args.getString("platform");
		}
		
		super.onCreate(instanceState_);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);

	}

	@Override
	public final View internalFindViewById(final int id) {
		// Returns null before onCreateView and after onDestroyView, so lookups at those times find
		// nothing.
		return rootView == null ? null : rootView.findViewById(id);
	}
	
	@Override
	public final View onCreateView(final LayoutInflater inflater_, final ViewGroup container_,
			final Bundle instanceState_) {

		rootView = super.onCreateView(inflater_, container_, instanceState_);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Cleared first so lookups stop reaching the destroyed view hierarchy.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(final View view_, final Bundle instanceState_) {
		super.onViewCreated(view_, instanceState_);
		injectionHelper.notifyViewChanged((HasViews) this);
	}

	public static FragmentBuilder builder() {
		return new FragmentBuilder();
	}

	@Override
	public final void onViewChanged(final HasViews finder_) {
		// Views are bound before setupViews, which dereferences them; an id missing from the
		// layout leaves its field null.
		clearIcon = (android.widget.ImageView) finder_.internalFindViewById(R.id.clear_icon);
		areaCodeView = (com.quaronia.main.views.listview.AreaCodeView) finder_.internalFindViewById(R.id.area_code_view);
		accountEdit = (android.widget.EditText) finder_.internalFindViewById(R.id.account_edit);
		areaCodeText = (android.widget.TextView) finder_.internalFindViewById(R.id.area_code_text);
		areaCodeLayout = (android.widget.LinearLayout) finder_.internalFindViewById(R.id.area_code_layout);
		passwordEdit = (android.widget.EditText) finder_.internalFindViewById(R.id.password_edit);
		agreementText = (android.widget.TextView) finder_.internalFindViewById(R.id.agreement_text);
		setupViews();
	}

	public static final class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder,SetAccountAndPasswordFragmentV3> {

		public final SetAccountAndPasswordFragmentV3 build() {
			final SetAccountAndPasswordFragmentV3_ fragment_ = new SetAccountAndPasswordFragmentV3_();
			fragment_.setArguments(args);
			return fragment_;
		}
		
		/**
		 * Stored under the same key that onCreate reads back.
		 */
		public final FragmentBuilder setPlatform(final String platform) {
			args.putString("platform", platform);
			return this;
		}

	}
}
