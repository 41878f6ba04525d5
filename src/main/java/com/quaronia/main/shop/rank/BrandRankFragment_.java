/*
 * Subclass that performs BrandRankFragment's injection. onCreate reads the id and uid arguments
 * into brandId and userId before super.onCreate. Each onViewCreated fires the notifier, so
 * initViews runs once the view exists. FragmentBuilder writes those same keys into a new
 * instance's arguments.
 */
package com.quaronia.main.shop.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.view.HasViews;

public final class BrandRankFragment_ extends BrandRankFragment
    implements HasViews, OnViewChangedListener {

  public static final String ARG_UID = "uid";

  public static final String ARG_ID = "id";

  private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

  private View rootView;

  private void injectArguments(Bundle savedInstanceState) {
      readArguments();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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
    // Swapping the static notifier around registration ties this fragment's listener to its own
    // notifier; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
	OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews uses the recycler view, so the notifier must fire after super.onViewCreated.
    viewChangeNotifier.notifyViewChanged(this);
  }

  public static BrandRankFragment_.FragmentBuilder builder() {
    return new BrandRankFragment_.FragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews finder) {
    initViews();
  }

  @SuppressWarnings({
      "unchecked",
      "TypeParameterUnusedInFormals"
  })
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Before onCreateView has stored the root, this returns null for every id.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The root is kept so internalFindViewById can search it.
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  public static class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, BrandRankFragment> {

    @Override
    public BrandRankFragment build() {
      BrandRankFragment_ fragment = new BrandRankFragment_();
      // A builder method that is never called leaves its key out of args, so readArguments leaves
      // that field at 0.
      fragment.setArguments(args);
      return fragment;
    }

    public FragmentBuilder withBrandId(long brandId) {
      args.putLong(BrandRankFragment_.ARG_ID, brandId);
      return this;
    }

    public FragmentBuilder withUserId(long userId) {
      args.putLong(BrandRankFragment_.ARG_UID, userId);
      return this;
    }
  }
}
