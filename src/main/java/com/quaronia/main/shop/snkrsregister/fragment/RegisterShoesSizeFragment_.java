/*
 * AndroidAnnotations subclass that provides RegisterShoesSizeFragment's layout and binds its grid
 * and register button. onCreate registers this fragment with its own notifier, onCreateView stores
 * the root view, and onViewCreated fires the notifier. onViewChanged then assigns the two views
 * and calls initViews. builder() creates instances of this subclass.
 */
package com.quaronia.main.shop.snkrsregister.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterShoesSizeFragment_ extends RegisterShoesSizeFragment implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fragment's own notifier is active only during init_, so the registration attaches to
		// it, and the earlier notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// No root view yet means lookups return null.
		View view = rootView;
		if (view == null) {
			return null;
		}
		return (T) view.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is kept if it returns one; otherwise the shoe size layout is inflated
		// without attaching it to the container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_dialog_snkrs_register_shoessize, container, false);
		}
		return rootView;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs once the view exists, so the id lookups in onViewChanged succeed.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static RegisterShoesSizeFragmentBuilder builder() {
		return new RegisterShoesSizeFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		sizeGrid = (GridView) hasViews.internalFindViewById(R.id.snkrs_dialog_fragment_gv);
		registerButton = (TextView) hasViews.internalFindViewById(R.id.snkrs_dialog_register);
		// initViews uses both sizeGrid and registerButton, so it follows their assignment.
		initViews();
	}

	public static class RegisterShoesSizeFragmentBuilder extends FragmentBuilder<RegisterShoesSizeFragmentBuilder, RegisterShoesSizeFragment> {
		public RegisterShoesSizeFragmentBuilder() {
		}

		@Override
		public RegisterShoesSizeFragment build() {
			return create();
		}

		public RegisterShoesSizeFragment create() {
			RegisterShoesSizeFragment_ fragment_ = new RegisterShoesSizeFragment_();
			// Arguments gathered by the builder are set on the new fragment before it is returned.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
