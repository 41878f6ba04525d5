package com.quaronia.main.notice.ordermessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class OrderMessageFragment_ extends OrderMessageFragment
    implements da.a, da.b_2 {

  private View contentView;
  private final da.c_2 notifier = new da.c_2();

  @Override
  public void onCreate(android.os.Bundle savedInstanceState) {
    // super.onCreate runs between the two b calls, with registerListener called first.
    da.c_2 previousNotifier = da.c_2.b(notifier);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    da.c_2.b(previousNotifier);
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The notifier is called only after super.onViewCreated, so I (and initViews) runs once the
    // view exists.
    notifier.a(this);
  }

  public static OrderMessageFragment_.FragmentBuilder builder() {
    return new OrderMessageFragment_.FragmentBuilder();
  }

  private void registerListener(android.os.Bundle savedInstanceState) {
    da.c_2.registerOnViewChangedListener(this);
  }

  @Override
  public void I(da.a hasViews) {
    initViews();
  }

  @Override
  public <T extends android.view.View> T l(int id) {
    // Returns null until onCreateView has stored the content view.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept so that l can find children of this fragment's own view.
    contentView = super.onCreateView(inflater, container, savedInstanceState);
    return contentView;
  }

  public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<OrderMessageFragment_.FragmentBuilder, OrderMessageFragment> {

    @Override
    public OrderMessageFragment build() {
      // The builder's args become the fragment's arguments.
      OrderMessageFragment_ fragment_ = new OrderMessageFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

}

}
