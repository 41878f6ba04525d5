/*
 * Binds PayDialog to its layout and arguments through the AndroidAnnotations view-change notifier.
 * Creation loads the serialized prize data from the arguments. View creation inflates
 * dialog_register_pay if the parent supplied no view, then the notifier calls onViewChanged, which
 * looks up the three views and runs afterViews. FragmentBuilder_ writes the same "data" key that
 * loadArguments reads.
 */
package com.quaronia.main.shop.snkrslotterydetails.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.snkrslotterydetails.bean.SnkrsDetailsResponse;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PayDialog_
  extends PayDialog
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for init_, so registerOnViewChangedListener attaches this
    // fragment to its own notifier; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.dialog_register_pay, container, false);
    }
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static PayDialog_.FragmentBuilder_ builder() {
    return new PayDialog_.FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView has run there is no view, so lookups return null.
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The views are bound first because afterViews reads all three of them.
    winIdText = hasViews.internalFindViewById(R.id.win_id_num);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
    dynamicLayout = hasViews.internalFindViewById(R.id.dynamic_ll);
    afterViews();
  }

  private void loadArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      // Without a "data" argument prizedAccount stays null and the dialog shows an empty summary.
      if (args_.containsKey("data")) {
        prizedAccount = ((SnkrsDetailsResponse.PrizedAccountListBean) args_.getSerializable("data"));
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, PayDialog> {

    @Override
    public PayDialog build() {
      return create();
    }

    public PayDialog create() {
      PayDialog_ fragment_ = new PayDialog_();
      // The builder's argument bundle becomes the fragment's arguments, which loadArguments reads
      // in onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ withPrizedAccount(SnkrsDetailsResponse.PrizedAccountListBean prizedAccount) {
      args.putSerializable("data", prizedAccount);
      return this;
    }
  }
}
