package com.quaronia.main.shop.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.d_2;

public final class BrandRankFragment_ extends BrandRankFragment
    implements da.a, b_2 {

  /**
   * Argument keys. FragmentBuilder writes them, and they are the same strings BrandRankActivity_
   * uses for its extras.
   */
  public static final String ARG_UID = "uid";

  public static final String ARG_ID = "id";

  private final c_2 viewChangeNotifier = new c_2();

  private View rootView;

  /**
   * Arguments are read before super.onCreate, so ids are set before any view setup. A missing key
   * leaves that id at 0.
   */
  private void injectArguments(Bundle savedInstanceState) {
      readArguments();
    c_2.registerOnViewChangedListener(this);
  }

  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey(ARG_ID)) {
        brandId = args.getLong(ARG_ID);
      }
      if (args.containsKey(ARG_UID)) {
        userId = args.getLong(ARG_UID);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 previousViewNotifier_ = c_2.b(viewChangeNotifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
	c_2.b(previousViewNotifier_);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangeNotifier.a(this);
  }

  public static BrandRankFragment_.FragmentBuilder builder() {
    return new BrandRankFragment_.FragmentBuilder();
  }

  @Override
  public void I(da.a finder) {
    initViews();
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public <T extends View> T l(int id) {
    // Before onCreateView stores the root, every lookup returns null.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  public static class FragmentBuilder extends d_2<FragmentBuilder, BrandRankFragment> {

    @Override
    public BrandRankFragment B() {
      // Always builds this subclass, because only this class reads brandId and userId back from
      // the arguments.
      BrandRankFragment_ fragment = new BrandRankFragment_();
      fragment.setArguments(a);
      return fragment;
    }

    public FragmentBuilder withBrandId(long brandId) {
      a.putLong(BrandRankFragment_.ARG_ID, brandId);
      return this;
    }

    public FragmentBuilder withUserId(long userId) {
      a.putLong(BrandRankFragment_.ARG_UID, userId);
      return this;
    }
  }
}
