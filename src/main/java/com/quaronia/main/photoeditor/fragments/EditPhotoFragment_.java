/*
 * Subclass of EditPhotoFragment that attaches click listeners to five views after its view is
 * created, with a builder returned by loadCurrentOperation. onCreate temporarily installs this
 * fragment's notifier, registers the fragment, runs the base onCreate, and then reinstates the
 * previous notifier. onCreateView saves the root view. onViewCreated fires the notifier, which
 * calls onViewChanged to look up each view under that root and set a listener bound to this
 * fragment. onDestroyView clears the root view, so lookups made afterwards yield null.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.EditPhotoFragmentClickListener1;
import unnamed.EditPhotoFragmentClickListener2;
import unnamed.EditPhotoFragmentClickListener3;
import unnamed.EditPhotoFragmentClickListener4;
import unnamed.EditPhotoFragmentClickListener5;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoFragment_ extends EditPhotoFragment implements HasViews,
    OnViewChangedListener {
	private View rootView;
	/**
	 * The notifier belongs to this instance and holds what is registered during onCreate.
	 */
	private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// registers this fragment for view callbacks while the base class is created
		OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
		// The order matters: registering before the swap would put this listener in whichever
		// notifier was installed earlier.
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		super.onCreate(savedInstanceState);
		// Reinstating the earlier notifier keeps this fragment's notifier from collecting
		// unrelated registrations.
		OnViewChangedNotifier.replaceNotifier(previousViewBinder);
	}

	@Override
	public final View internalFindViewById(int id) {
		// With no root view, the lookup gives null and the matching button is left without a
		// listener.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// The reference is dropped first, so the destroyed hierarchy is no longer held by this
		// fragment.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after the base class's onViewCreated, so listeners are attached to the views
		// that setup left in place.
		viewBinder.notifyViewChanged((HasViews) this);
	}

	/**
	 * Despite its name, it only returns a new builder; calling build on that builder produces the
	 * fragment.
	 */
	public static EditPhotoFragmentBuilder loadCurrentOperation() {
		return new EditPhotoFragmentBuilder();
	}

	@Override
	public final void onViewChanged(final HasViews finder) {
		View tempView;
		tempView = finder.internalFindViewById(R.id.tvBtnAddWatermarkMask);
		// A view that the layout lacks is skipped without error.
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener1(
					this));
		}
		tempView = finder.internalFindViewById(R.id.imgBtnStickerClose);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener2(
					this));
		}
		tempView = finder.internalFindViewById(R.id.imgBtnFilterClose);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener3(
					this));
		}
		tempView = finder.internalFindViewById(R.id.img_btn_ok);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener4(
					this));
		}
		tempView = finder.internalFindViewById(R.id.img_btn_close);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener5(
					this));
		}
	}

	public static final class EditPhotoFragmentBuilder extends
			FragmentBuilder<EditPhotoFragmentBuilder, EditPhotoFragment> {

		@Override
		public final EditPhotoFragment build() {
			EditPhotoFragment_ fragment_ = new EditPhotoFragment_();
			// The args Bundle gathered by the builder becomes the fragment's arguments, and the
			// wired subclass is returned as an EditPhotoFragment.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
