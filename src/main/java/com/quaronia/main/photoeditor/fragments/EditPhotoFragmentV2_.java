/*
 * Subclass of EditPhotoFragmentV2 that attaches click listeners to five views once the view
 * exists, and supplies a builder that creates it. onCreate installs this fragment's own notifier,
 * registers the fragment with it, runs the base onCreate, then puts the earlier notifier back.
 * onCreateView keeps the root view. onViewCreated fires the notifier, which calls onViewChanged.
 * onViewChanged looks up each view through internalFindViewById and gives it a listener bound to
 * this fragment. onDestroyView clears the root view, so lookups made after that return null.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.EditPhotoFragmentV2ClickListener1;
import unnamed.EditPhotoFragmentV2ClickListener2;
import unnamed.EditPhotoFragmentV2ClickListener3;
import unnamed.EditPhotoFragmentV2ClickListener4;
import unnamed.EditPhotoFragmentV2ClickListener5;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoFragmentV2_ extends EditPhotoFragmentV2
    implements HasViews, OnViewChangedListener
{
  private View rootView;
  /**
   * Each instance has its own notifier; it holds the listeners registered during onCreate.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // registers this fragment for view callbacks while the base class is created
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    // Registration goes to whichever notifier is installed at that moment, so it must come after
    // the swap to land in viewBinder.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    // Putting the earlier notifier back keeps later registrations elsewhere from reaching this
    // fragment's notifier.
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public final View internalFindViewById(int id) {
    // Before onCreateView or after onDestroyView there is no root, so the lookup gives null and no
    // listener is attached.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // The fragment drops its reference to the view hierarchy before the base class tears it down.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The base setup runs first, and then listeners are attached through onViewChanged.
    viewBinder.notifyViewChanged((HasViews) this);
  }

  public static EditPhotoFragmentV2Builder builder() {
    return new EditPhotoFragmentV2Builder();
  }

  @Override
  public final void onViewChanged(final HasViews finder) {
    View tempView;
    tempView = finder.internalFindViewById(R.id.imgBtnStickerClose);
    // A view missing from the inflated layout is skipped, not treated as an error.
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV2ClickListener1(this));
    }
    tempView = finder.internalFindViewById(R.id.imgBtnFilterClose);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV2ClickListener2(this));
    }
    tempView = finder.internalFindViewById(R.id.tvBtnAddWatermarkMask);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV2ClickListener3(this));
    }
    tempView = finder.internalFindViewById(R.id.img_btn_ok);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV2ClickListener4(this));
    }
    tempView = finder.internalFindViewById(R.id.img_btn_close);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV2ClickListener5(this));
    }
  }

  public static final class EditPhotoFragmentV2Builder
      extends FragmentBuilder<EditPhotoFragmentV2Builder, EditPhotoFragmentV2> {

    @Override
    public final EditPhotoFragmentV2 build() {
      EditPhotoFragmentV2_ fragment_ = new EditPhotoFragmentV2_();
      // args is the Bundle the FragmentBuilder has collected. The subclass, which has the wiring,
      // is returned under the base type.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
