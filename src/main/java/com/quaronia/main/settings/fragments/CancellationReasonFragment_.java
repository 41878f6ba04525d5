/*
 * Subclass that wires CancellationReasonFragment to its layout. onCreate registers this instance
 * as the view-change listener under a temporarily swapped OnViewChangedNotifier. onCreateView
 * inflates fragment_cancellation_reason when the parent supplies no view. onViewCreated triggers
 * onViewChanged, which assigns reasonList, hooks btn_apply to onApplyClick, and then runs
 * initViews. The nested Builder returns this subclass, so the wiring is always present.
 */
package com.quaronia.main.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CancellationReasonFragment_
      extends CancellationReasonFragment
      implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public static CancellationReasonFragment_.Builder builder() {
    return new CancellationReasonFragment_.Builder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Restored after super.onCreate, so only this instance's helper receives the registration.
    OnViewChangedNotifier previousViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewChangeNotifier);
  }

  private void registerViewListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Stored for internalFindViewById, which returns null for any id before this runs.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_cancellation_reason, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangeHelper.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // reasonList must be assigned before initViews, because setupRecyclerView calls methods on it.
    reasonList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_reason);
    // The apply button is not stored in a field; it only gets a listener, and only if the lookup
    // finds it.
    View view_btn_apply = hasViews.internalFindViewById(R.id.btn_apply);
    if (view_btn_apply != null) {
      view_btn_apply.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onApplyClick();
        }
      });
    }
    // Runs after the field and the listener are set, matching the order initViews needs.
    initViews();
  }

  /**
   * The Builder for the {@link com.quaronia.main.settings.fragments.CancellationReasonFragment} to set arguments.
   */
  public static class Builder extends FragmentBuilder<CancellationReasonFragment_.Builder, com.quaronia.main.settings.fragments.CancellationReasonFragment> {

    @Override
    public CancellationReasonFragment build() {
      // Creates the subclass so that instances from the builder get the view binding above.
      CancellationReasonFragment_ fragment_ = new CancellationReasonFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
