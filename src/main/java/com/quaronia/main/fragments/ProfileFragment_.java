/*
 * Subclass of ProfileFragment that binds contentLayout through the AndroidAnnotations view
 * notifier. onCreate registers this object on its own OnViewChangedNotifier while the parent's
 * onCreate runs, onViewCreated fires that notifier, and onViewChanged then looks up the header
 * content inside rootView.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class ProfileFragment_ extends ProfileFragment implements HasViews, OnViewChangedListener {
  /**
   * Is called when the fragment is getting created.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Its own notifier is installed only for the duration of the parent's onCreate and the
    // previous one restored afterwards, so the registration lands on this fragment's notifier.
    OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousContext);
  }

  private View rootView;

  /**
   * Is called once the views of this fragment are available.
   */
  @Override
  public final void onViewChanged(HasViews viewFinder2) {
      // Runs from notifyViewChanged in onViewCreated, after rootView is set, so the lookup can
      // find the view.
      this.contentLayout = (LinearLayout)viewFinder2.internalFindViewById(R.id.profile_header_content);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
    final ViewGroup container, final Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }

  @Override
  public final void onDestroyView() {
    // Cleared so that internalFindViewById returns null once the view is destroyed.
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewHelper.notifyViewChanged((HasViews) this);
  }

  /**
   * Look for a view with the given id, may return {@code null}.
   */
  @Override
  public final View internalFindViewById(int id) {
      return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
}
