/*
 * Subclass that wires CancellationAlertFragment to its layout. onCreate registers this instance as
 * the view-change listener through a temporarily swapped OnViewChangedNotifier. onCreateView
 * inflates fragment_cancellation_alert when the parent returns no view. onViewCreated fires
 * onViewChanged, which fills the three view fields, hooks btn_next to onNextClick, and only then
 * calls initViews. The nested Builder creates instances of this subclass, so the wiring always
 * applies.
 */
package com.quaronia.main.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CancellationAlertFragment_
      extends CancellationAlertFragment
      implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public static CancellationAlertFragment_.Builder builder() {
    return new CancellationAlertFragment_.Builder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so the registration lands only on
    // this instance's helper.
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
    // Kept for internalFindViewById, which returns null for every id until this has run.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_cancellation_alert, container, false);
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
    // Each lookup may return null if the id is absent; the click listener is attached only when
    // the button was found.
    accountText = (TextView) hasViews.internalFindViewById(R.id.tv_account);
    contentText = (TextView) hasViews.internalFindViewById(R.id.tv_content);
    nextButton = (Button) hasViews.internalFindViewById(R.id.btn_next);
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onNextClick();
        }
      });
    }
    // Called last because initViews and the load it starts rely on the fields assigned above.
    initViews();
  }

  /**
   * The Builder for the {@link com.quaronia.main.settings.fragments.CancellationAlertFragment} to set arguments.
   */
  public static class Builder extends FragmentBuilder<CancellationAlertFragment_.Builder, com.quaronia.main.settings.fragments.CancellationAlertFragment> {

    @Override
    public CancellationAlertFragment build() {
      // Builds the subclass rather than the base fragment, so the view binding and click wiring
      // apply.
      CancellationAlertFragment_ fragment_ = new CancellationAlertFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
