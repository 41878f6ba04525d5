/*
 * Subclass that fills DirectBidSearchListFragment's annotated fields: onCreate reads the four
 * fragment arguments from the Bundle, onCreateView keeps the inflated root, and onViewCreated
 * looks up the three views inside it and then calls initViews. The nested Builder writes arguments
 * under the same keys that readArguments reads, so builder().withApi(...).build() yields a
 * fragment whose api is set by the time onCreate runs.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DirectBidSearchListFragment_ extends DirectBidSearchListFragment
        implements HasViews, OnViewChangedListener {
  /**
   * Bundle keys shared by Builder and readArguments; the two sides must use the same strings for
   * arguments to arrive.
   */
  public static final String ARG_SEARCH_KEY = "searchKey";

  public static final String ARG_SEARCH_HINT_TEXT = "searchHintText";

  public static final String ARG_API = "api";

  public static final String ARG_PARAMS = "params";

  /**
   * Root view from onCreateView; internalFindViewById returns null until it is set.
   */
  private View bindViews;

  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private void injectArguments(Bundle bundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Only keys present in the bundle overwrite a field, so a missing key keeps the field's
   * initializer, such as the empty searchKey.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey(ARG_SEARCH_KEY)) {
        searchKey = args.getString(ARG_SEARCH_KEY);
      }
      if (args.containsKey(ARG_SEARCH_HINT_TEXT)) {
        searchHintText = args.getString(ARG_SEARCH_HINT_TEXT);
      }
      if (args.containsKey(ARG_API)) {
        api = args.getString(ARG_API);
      }
      if (args.containsKey(ARG_PARAMS)) {
        params = args.getString(ARG_PARAMS);
      }
    }
  }

  @Override
  public void onViewChanged(HasViews viewFinder) {
    // Fields are assigned before initViews, which dereferences searchText and clearIcon.
    this.searchText = (NiceEmojiEditText) viewFinder.internalFindViewById(R.id.search_txt);
    this.searchLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.search_layout);
    this.clearIcon = (ImageView) viewFinder.internalFindViewById(R.id.iv_clear);
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is current only while arguments are injected and the superclass
    // onCreate runs, and the previous one is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    injectArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the superclass's onViewCreated, so view binding and initViews happen only after
    // the base class has handled the view.
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static DirectBidSearchListFragment_.Builder builder() {
    return new DirectBidSearchListFragment_.Builder();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (bindViews == null) return null;
    return (T) bindViews.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return bindViews = super.onCreateView(inflater, container, savedInstanceState);
  }

  public static class Builder extends FragmentBuilder<Builder, DirectBidSearchListFragment> {

    @Override
    public DirectBidSearchListFragment build() {
      // Builds this subclass rather than the base so that argument and view injection take place.
      DirectBidSearchListFragment_ fragment_ = new DirectBidSearchListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public Builder withApi(String api) {
      args.putString(ARG_API, api);
      return this;
    }

    public Builder withParams(String params) {
      args.putString(ARG_PARAMS, params);
      return this;
    }

    public Builder withSearchHintText(String searchHintText) {
      args.putString(ARG_SEARCH_HINT_TEXT, searchHintText);
      return this;
    }

    public Builder setSearchKey(String searchKey) {
      args.putString(ARG_SEARCH_KEY, searchKey);
      return this;
    }
  }
}
