/*
 * Concrete fragment for TrendGoodsUserStatusFragment that fills statusType and gid from its
 * arguments and keeps the inflated root view for id lookups. It also adds the list divider once
 * the view exists. onCreate injects the arguments and registers this fragment with its own
 * notifier. onViewCreated fires that notifier, which calls onViewChanged and so setupDecoration.
 * Builder_ creates it with the "type" and "gid" arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsUserStatusFragment_
      extends com.quaronia.main.fragments.TrendGoodsUserStatusFragment
      implements HasViews, OnViewChangedListener {
   
         /**
          * Holds the view from onCreateView until onDestroyView.
          */
         private View rootView;
         
           private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
                  
                public TrendGoodsUserStatusFragment_() {
                        }
                  
                  @Override
                  public final void onCreate(Bundle savedInstanceState) {
                            // Makes this instance's notifier current for the duration of
                            // super.onCreate, then puts the previous one back.
                            final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
                            // statusType and gid are filled in before the parent's onCreate runs.
                            injectFragmentArguments_();
                          OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
                            super.onCreate(savedInstanceState);
                          OnViewChangedNotifier.replaceNotifier(previousViewBinder);
                      }
                  
                  @Override
                  public final View internalFindViewById(int id) {
                            // Returns null when no view exists.
                            return (rootView == null)
                                        ? null
                                        : rootView.findViewById(id);
                      }
                  
                  @Override
                  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
                            // Stored so internalFindViewById searches this fragment's own layout.
                            rootView = super.onCreateView(inflater, container, savedInstanceState);
                          return rootView;
                      }
                  
                  @Override
                  public final void onDestroyView() {
                            // Dropped before the parent destroys its view, so later lookups return
                            // null.
                            rootView = null;
                          super.onDestroyView();
                      }
                  
                  @Override
                  public final void onViewCreated(View view, Bundle savedInstanceState) {
                            super.onViewCreated(view, savedInstanceState);
                            // Runs after super.onViewCreated, so the parent has handled the view
                            // before the divider is added.
                            viewBinder.notifyViewChanged((HasViews) this);
                      }
                  
                  public static com.quaronia.main.fragments.TrendGoodsUserStatusFragment_.Builder_ builder() {
                            return new com.quaronia.main.fragments.TrendGoodsUserStatusFragment_.Builder_();
                      }
                  
                   @Override
                   public final void onViewChanged(HasViews finder) {
                            // Runs each time a view is created, adding one divider decoration to
                            // that view's recycler.
                            setupDecoration();
                      }
                  
                  public static final class Builder_ extends FragmentBuilder<com.quaronia.main.fragments.TrendGoodsUserStatusFragment_.Builder_, com.quaronia.main.fragments.TrendGoodsUserStatusFragment> {
                        public final com.quaronia.main.fragments.TrendGoodsUserStatusFragment_.Builder_ gid(long gid) {
                                  // Stored as a long under the key gid.
                                  args.putLong("gid", gid);
                                return this;
                              }
                        
                        public final com.quaronia.main.fragments.TrendGoodsUserStatusFragment build() {
                                  com.quaronia.main.fragments.TrendGoodsUserStatusFragment_ fragment_ = new com.quaronia.main.fragments.TrendGoodsUserStatusFragment_();
                                fragment_.setArguments(args);
                                return fragment_;
                              }
                        
                        /**
                         * The key is type, and injectFragmentArguments_ reads that same key into
                         * statusType.
                         */
                        public final com.quaronia.main.fragments.TrendGoodsUserStatusFragment_.Builder_ statusType(String type) {
                                  args.putString("type", type);
                                return this;
                              }
                        }
                  
                  /**
                   * Only present keys are copied: a missing type leaves statusType null, and a
                   * missing gid leaves it 0.
                   */
                  private void injectFragmentArguments_() {
                            Bundle args_ = getArguments();
                          if (args_!= null) {
                                    if (args_.containsKey("type")) {
                                              statusType = args_.getString("type");
                                          }
                                    if (args_.containsKey("gid")) {
                                              gid = args_.getLong("gid");
                                          }
                                }
                      }
                  
              }
