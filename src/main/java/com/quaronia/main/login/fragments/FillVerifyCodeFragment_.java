package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FragmentArgsBuilder;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class FillVerifyCodeFragment_ extends FillVerifyCodeFragment implements ViewFinder, ViewChangedListener {


  private View rootView;

  private final ViewInjector injector = new ViewInjector();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Arguments are copied into fields before super.onCreate, so the base class already sees them
    // during creation.
    ViewInjector injector = ViewInjector.replace(this.injector);
    ViewInjector.register(this);
    Bundle args_ = getArguments();
    // A field is set only when its key is present; missing keys keep the current value.
    // FragmentBuilder has no setter for platform.
    if (args_ != null) {
      if (args_.containsKey("country")) {
        country = ((String) args_.getString("country"));
      }
      if (args_.containsKey("mobile")) {
        mobile = ((String) args_.getString("mobile"));
      }
      if (args_.containsKey("password")) {
        password = ((String) args_.getString("password"));
      }
      if (args_.containsKey("platform")) {
        platform = ((String) args_.getString("platform"));
      }
      if (args_.containsKey("countryInfo")) {
        countryInfo = ((String) args_.getString("countryInfo"));
      }
    }
    super.onCreate(savedInstanceState);
    ViewInjector.replace(injector);
  }

  @Override
  public final View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
    // lifetime give null.
    if (((rootView) == null)) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Cleared before super so the destroyed view is no longer reachable through findViewById.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding runs after the view exists and ends in setupViews via onViewChanged.
    injector.notifyViewChanged(this);
  }

  public static FragmentBuilder builder() {
    return new FragmentBuilder();
  }

  @Override
  public final void onViewChanged(ViewFinder finder) {
    countryView = ((TextView) finder.findViewById(2131624338));
    container = ((LinearLayout) finder.findViewById(2131624341));
    finder.findViewById(2131624191);
    tipView = ((TextView) finder.findViewById(2131624771));
    mobileView = ((TextView) finder.findViewById(2131624532));
    // setupViews reads countryView, mobileView and tipView, so it must follow their binding.
    FillVerifyCodeFragment_.this.setupViews();
  }

  public static final class FragmentBuilder
      extends FragmentArgsBuilder<FillVerifyCodeFragment_.FragmentBuilder, FillVerifyCodeFragment> {


    /**
     * Always builds the generated subclass, so argument parsing and view injection take place.
     */
    public final FillVerifyCodeFragment build() {
      FillVerifyCodeFragment_ fragment_ = new FillVerifyCodeFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder withCountry(String country) {
      args.putString("country", country);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder withMobile(String mobile) {
      args.putString("mobile", mobile);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder withPassword(String password) {
      args.putString("password", password);
      return this;
    }

    public final FillVerifyCodeFragment_.FragmentBuilder withCountryInfo(String countryInfo) {
      args.putString("countryInfo", countryInfo);
      return this;
    }
  }
}
