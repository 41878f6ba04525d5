/*
 * Subclass of OrderMessageFragment that keeps the view returned by onCreateView for lookups by id.
 * Once onViewCreated runs, it fires its notifier, so onViewChanged calls initViews and the adapter
 * is created. FragmentBuilder creates this subclass with any collected arguments.
 */
package com.quaronia.main.notice.ordermessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderMessageFragment_ extends OrderMessageFragment
    implements HasViews, OnViewChangedListener {

  private View contentView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // Registration happens while this fragment's notifier is current, and the previous notifier is
    // put back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  public static OrderMessageFragment_.FragmentBuilder builder() {
    return new OrderMessageFragment_.FragmentBuilder();
  }

  private void registerListener(android.os.Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public <T extends android.view.View> T internalFindViewById(int id) {
    // Lookups before onCreateView, or when the base returns no view, yield null instead of
    // throwing.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    return contentView;
  }

  public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<OrderMessageFragment_.FragmentBuilder, OrderMessageFragment> {

    @Override
    public OrderMessageFragment build() {
      // Creates the subclass rather than OrderMessageFragment, since the wiring that calls
      // initViews lives here.
      OrderMessageFragment_ fragment_ = new OrderMessageFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

}

}
