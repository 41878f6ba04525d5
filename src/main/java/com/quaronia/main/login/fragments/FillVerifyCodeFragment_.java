/*
 * Final subclass of FillVerifyCodeFragment that copies its arguments into fields and binds its
 * views. onCreate reads the argument keys into fields before the superclass runs. onCreateView
 * keeps the root view, and onViewCreated fires the notifier so onViewChanged looks up the views
 * and calls setupViews. FragmentBuilder creates the fragment with those arguments set.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillVerifyCodeFragment_ extends FillVerifyCodeFragment implements HasViews, OnViewChangedListener {


  /**
   * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
   * lookups return null during those times.
   */
  private View rootView;

  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Arguments are copied before super.onCreate so the superclass already sees them; a missing
    // key leaves that field at its current value.
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("country")) {
        country = args_.getString("country");
      }
      if (args_.containsKey("mobile")) {
        mobile = args_.getString("mobile");
      }
      if (args_.containsKey("password")) {
        password = args_.getString("password");
      }
      if (args_.containsKey("platform")) {
        platform = args_.getString("platform");
      }
      if (args_.containsKey("countryInfo")) {
        countryInfo = args_.getString("countryInfo");
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(injector);
  }

  @Override
  public final View internalFindViewById(int id) {
    // Lookups before the view exists, or after it is destroyed, return null instead of failing.
    if (((rootView) == null)) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept so that internalFindViewById can search it when onViewCreated fires the notifier.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Cleared before the superclass call, so later lookups return null rather than reaching a
    // destroyed view.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after rootView is set, so onViewChanged can find the views.
    injector.notifyViewChanged(this);
  }

  public static FragmentBuilder builder() {
    return new FragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    countryView = ((TextView) finder.internalFindViewById(R.id.country_view));
    container = ((LinearLayout) finder.internalFindViewById(R.id.action_text_2));
    finder.internalFindViewById(R.id.message_input);
    tipView = ((TextView) finder.internalFindViewById(R.id.tip_view));
    mobileView = ((TextView) finder.internalFindViewById(R.id.mobile_view));
    // setupViews runs last, after every field it reads has been bound.
    FillVerifyCodeFragment_.this.setupViews();
  }

  public static final class FragmentBuilder
      extends org.androidannotations.api.builder.FragmentBuilder<FillVerifyCodeFragment_.FragmentBuilder, FillVerifyCodeFragment> {


    public final FillVerifyCodeFragment build() {
      // Arguments are attached to the new instance before it is returned, so its onCreate can read
      // them.
      FillVerifyCodeFragment_ fragment_ = new FillVerifyCodeFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder country(String country) {
      // Each setter stores its value under the key that onCreate reads and returns the builder for
      // chaining.
      args.putString("country", country);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder mobile(String mobile) {
      args.putString("mobile", mobile);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder password(String password) {
      args.putString("password", password);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder countryInfo(String countryInfo) {
      args.putString("countryInfo", countryInfo);
      return this;
    }
  }
}
