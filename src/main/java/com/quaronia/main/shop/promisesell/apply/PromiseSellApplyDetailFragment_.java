/*
 * Subclass that wires the detail fragment's annotations. onCreate registers the fragment for
 * view-change notice and copies applyId and batchId from the arguments. onCreateView inflates
 * fragment_promise_sell_apply_detail when the parent returns no view. onViewCreated triggers
 * onViewChanged, which binds the five views by id and calls initViews. The nested builder puts the
 * two ids into an arguments bundle and creates this subclass, so fragments built through it carry
 * the arguments loadArguments reads.
 */
package com.quaronia.main.shop.promisesell.apply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PromiseSellApplyDetailFragment_
    extends PromiseSellApplyDetailFragment
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This instance's notifier is current only while super.onCreate runs, and the previous one is
    // then put back; initInjection registers the fragment inside that window.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_promise_sell_apply_detail, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  public static final String APPLY_ID = "applyId";

  public static final String BATCH_ID = "batchId";

  public static PromiseSellApplyDetailFragmentBuilder builder() {
    return new PromiseSellApplyDetailFragmentBuilder();
  }

  private void loadArguments() {
    Bundle args_ = getArguments();
    // A key absent from the bundle leaves the field at its empty default, while a key present with
    // a null value sets the field to null.
    if (args_!= null) {
      if (args_.containsKey(APPLY_ID)) {
        applyId = args_.getString(APPLY_ID);
      }
      if (args_.containsKey(BATCH_ID)) {
        batchId = args_.getString(BATCH_ID);
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has stored the root view.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  /**
   * The Builder for the {@link PromiseSellApplyDetailFragment} fragment.
   */
  public static class PromiseSellApplyDetailFragmentBuilder
      extends FragmentBuilder<PromiseSellApplyDetailFragmentBuilder, PromiseSellApplyDetailFragment> {

    @Override
    public PromiseSellApplyDetailFragment build() {
      PromiseSellApplyDetailFragment_ fragment_ = new PromiseSellApplyDetailFragment_();
      // The builder's accumulated args bundle becomes the fragment's arguments.
      fragment_.setArguments(args);
      return fragment_;
    }

    public PromiseSellApplyDetailFragmentBuilder applyId(String applyId) {
      args.putString(APPLY_ID, applyId);
      return this;
    }

    public PromiseSellApplyDetailFragmentBuilder batchId(String batchId) {
      args.putString(BATCH_ID, batchId);
      return this;
    }

  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rootLayout = hasViews.internalFindViewById(R.id.root);
    detailRecyclerView = hasViews.internalFindViewById(R.id.rv_detail);
    totalTextView = hasViews.internalFindViewById(R.id.tv_total);
    submitButton = hasViews.internalFindViewById(R.id.btn_submit);
    bottomContainer = hasViews.internalFindViewById(R.id.ll_bottom_container);
    // Views are bound before initViews runs, since it uses them at once.
    initViews();
  }

}
