/*
 * Subclass of EditPhotoFragmentV3 that attaches click listeners to four views once its view
 * exists, and supplies a builder that creates it. During onCreate it swaps in its own notifier,
 * registers itself, runs the base onCreate, and restores the earlier notifier. onCreateView stores
 * the root view. onViewCreated fires the notifier, which reaches onViewChanged. onViewChanged
 * finds each view under that root and gives it a listener bound to this fragment. onDestroyView
 * clears the root view, so lookups made later return null.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.EditPhotoFragmentV3ClickListener1;
import unnamed.EditPhotoFragmentV3ClickListener2;
import unnamed.EditPhotoFragmentV3ClickListener3;
import unnamed.EditPhotoFragmentV3ClickListener4;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditPhotoFragmentV3_ extends EditPhotoFragmentV3
    implements HasViews, OnViewChangedListener
{
  private View rootView;
  /**
   * A notifier owned by this instance; it collects the listeners registered while onCreate runs.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // registers this fragment for view callbacks while the base class is created
    OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
    // This lands in viewBinder only because that notifier was installed just before the call.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier stops other components' registrations from ending up here.
    OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public final View internalFindViewById(int id) {
    // Before the view exists or after it is destroyed, lookups return null, so onViewChanged binds
    // nothing.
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
    // The reference to the old hierarchy is cleared before the base class destroys the view.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Listener binding follows the base class's own view setup.
    viewBinder.notifyViewChanged((HasViews) this);
  }

  public static EditPhotoFragmentV3Builder builder() {
    return new EditPhotoFragmentV3Builder();
  }

  @Override
  public final void onViewChanged(final HasViews finder) {
    View tempView;
    tempView = finder.internalFindViewById(R.id.img_btn_ok);
    // A button absent from the layout is skipped, and the remaining ones are still bound.
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener1(this));
    }
    tempView = finder.internalFindViewById(R.id.img_btn_close);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener2(this));
    }
    tempView = finder.internalFindViewById(R.id.imgBtnStickerClose);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener3(this));
    }
    tempView = finder.internalFindViewById(R.id.imgBtnFilterClose);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener4(this));
    }
  }

  public static final class EditPhotoFragmentV3Builder
      extends FragmentBuilder<EditPhotoFragmentV3Builder, EditPhotoFragmentV3> {

    @Override
    public final EditPhotoFragmentV3 build() {
      EditPhotoFragmentV3_ fragment_ = new EditPhotoFragmentV3_();
      // The builder's collected args Bundle becomes the fragment's arguments, and the wired
      // subclass is what callers receive.
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
