/*
 * Concrete subclass of SHListFragment that restores its arguments and triggers initViews. onCreate
 * reads skuDetail, sizePrice and priceItem from the argument bundle and registers for view
 * notifications before the parent onCreate runs, so the fields are set before the adapter is made
 * or any load begins. onCreateView keeps the root view for lookups, and onViewCreated notifies
 * listeners, which calls initViews. SHListFragmentBuilder stores the three values as parcelables
 * and attaches them as arguments to a new instance.
 */
package com.quaronia.main.shop.secondhandlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SHListFragment_
    extends SHListFragment
    implements HasViews, OnViewChangedListener
{

  private View rootView;
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  public final static String ARG_SKU_DETAIL = "skuDetail";
  public final static String ARG_SIZE_PRICE = "sizePrice";
  public final static String ARG_PRICE_ITEM = "priceItem";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's own notifier is active only during setup; the previous notifier is restored
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  private void initInjection(Bundle savedInstanceState) {
    loadArguments();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void loadArguments() {
    Bundle args_ = getArguments();
    // A missing bundle or key leaves the field at its current value, which is null by default.
    if (args_ != null) {
      if (args_.containsKey("skuDetail")) {
        skuDetail = ((SkuDetail) args_.getParcelable("skuDetail"));
      }
      if (args_.containsKey("sizePrice")) {
        sizePrice = ((SkuBuySize.SizePrice) args_.getParcelable("sizePrice"));
      }
      if (args_.containsKey("priceItem")) {
        priceItem = ((SkuBuySize.PriceItem) args_.getParcelable("priceItem"));
      }
    }
  }

  public static SHListFragment_.SHListFragmentBuilder builder() {
    return new SHListFragment_.SHListFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // A lookup made before onCreateView has run returns null instead of failing.
    if (rootView == null) {
      return null;
    }
    return ((T) rootView.findViewById(id));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  public static class SHListFragmentBuilder
      extends FragmentBuilder<SHListFragment_.SHListFragmentBuilder, SHListFragment>
  {


    @Override
    public SHListFragment build() {
      // The builder creates the concrete subclass, so the argument loading in onCreate runs for
      // the returned fragment.
      SHListFragment_ fragment_ = new SHListFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    /**
     * A null price item is stored under its key as a null parcelable, so loadArguments finds the
     * key and sets the field to null.
     */
    public SHListFragment_.SHListFragmentBuilder priceItem(SkuBuySize.PriceItem priceItem) {
      args.putParcelable("priceItem", priceItem);
      return this;
    }

    public SHListFragment_.SHListFragmentBuilder sizePrice(SkuBuySize.SizePrice sizePrice) {
      args.putParcelable("sizePrice", sizePrice);
      return this;
    }

    public SHListFragment_.SHListFragmentBuilder skuDetail(SkuDetail skuDetail) {
      args.putParcelable("skuDetail", skuDetail);
      return this;
    }

  }

}
