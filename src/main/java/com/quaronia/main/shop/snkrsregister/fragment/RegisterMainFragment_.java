/*
 * AndroidAnnotations subclass that gives RegisterMainFragment its layout and binds the pager and
 * indicator. The order is fixed: onCreate registers this fragment with its own notifier,
 * onCreateView keeps the inflated root, and onViewCreated fires the notifier. onViewChanged then
 * binds the two views and calls init to build the pages. builder() returns this subclass.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMainFragment_ extends RegisterMainFragment implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier is swapped in only while init_ registers this fragment, then the previous
		// one is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Lookups made before onCreateView return null.
		View view = rootView;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated only when the parent class returns no view of its own.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dialog_snkrs_register_main, container, false);
		}
		return rootView;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged now that rootView holds the inflated layout.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static RegisterMainFragmentBuilder builder() {
		return new RegisterMainFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		viewPager = (ViewPager) hasViews.internalFindViewById(R.id.snkrs_register_vp);
		indicatorLayout = (IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout);
		// init needs both viewPager and indicatorLayout, so it runs after they are assigned.
		init();
	}

	public static class RegisterMainFragmentBuilder extends FragmentBuilder<RegisterMainFragmentBuilder, RegisterMainFragment> {
		public RegisterMainFragmentBuilder() {
		}

		@Override
		public RegisterMainFragment build() {
			return create();
		}

		public RegisterMainFragment create() {
			RegisterMainFragment_ fragment_ = new RegisterMainFragment_();
			// The builder's argument bundle is attached before the fragment is returned.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
