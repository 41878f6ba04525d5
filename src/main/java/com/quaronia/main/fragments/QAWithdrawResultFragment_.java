/*
 * Supplies the layout and view binding for QAWithdrawResultFragment. onCreate registers this
 * object as a view-change listener on its own notifier, and onCreateView inflates
 * fragment_qa_withdraw_result unless the parent already returned a view. onViewCreated then fires
 * onViewChanged, which fills titleText and contentText, attaches the complete button handler, and
 * calls initViews to apply the stored withdrawal state.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QAWithdrawResultFragment_ extends QAWithdrawResultFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Used by internalFindViewById; any lookup made before onCreateView sets it returns null.
   */
  private View rootView;

  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier only while registering, then restores the previous one so
    // other listeners are not mixed in.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (rootView == null? null : (T) rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_qa_withdraw_result, container, false);
    }
    return rootView;
  }

  private void initInjector(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged right after the view exists, so every lookup there can find its target.
    viewInjector.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Fields are bound by id from rootView; titleText and contentText stay null if the layout
    // lacks those ids.
    titleText = (TextView) hasViews.internalFindViewById(R.id.title);
    contentText = (TextView) hasViews.internalFindViewById(R.id.content);
    View view_btn_complete = hasViews.internalFindViewById(R.id.complete);

    // The handler is attached only when the complete button exists in the layout.
    if (view_btn_complete != null) {
      view_btn_complete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QAWithdrawResultFragment_.this.onCompleteClick();
        }
      });
    }
    // Called after binding because initViews writes to both text fields.
    initViews();
  }

  /**
   * build returns the subclass so the layout and binding apply, carrying the builder's arguments.
   */
  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, QAWithdrawResultFragment> {

    @Override
    public QAWithdrawResultFragment build() {
      QAWithdrawResultFragment_ fragment_ = new QAWithdrawResultFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
