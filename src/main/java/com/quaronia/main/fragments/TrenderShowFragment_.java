/*
 * Concrete fragment for TrenderShowFragment that stores its inflated root view for id lookups and
 * runs setupLayout once the view exists. onCreate makes its own notifier current and registers
 * this fragment with it. onViewCreated fires that notifier, and onViewChanged then pads the
 * recycler and adds the grid spacing. It copies no arguments into fields, since the parent reads
 * sid from the arguments itself in onCreate. Builder_ only sets the arguments Bundle on a new
 * instance.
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

public final class TrenderShowFragment_
      extends com.quaronia.main.fragments.TrenderShowFragment
      implements HasViews, OnViewChangedListener {
   
         /**
          * Set by onCreateView and cleared in onDestroyView.
          */
         private View rootView;
         
           private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
                  
                public TrenderShowFragment_() {
                        }
                  
                  @Override
                  public final void onCreate(Bundle savedInstanceState) {
                            // The notifier swap covers only super.onCreate; the previous notifier
                            // is restored right after it.
                            final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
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
                            rootView = super.onCreateView(inflater, container, savedInstanceState);
                          return rootView;
                      }
                  
                  @Override
                  public final void onDestroyView() {
                            // Cleared before the parent tears its view down.
                            rootView = null;
                          super.onDestroyView();
                      }
                  
                  @Override
                  public final void onViewCreated(View view, Bundle savedInstanceState) {
                            super.onViewCreated(view, savedInstanceState);
                            // Called after super.onViewCreated, so the parent has handled the view
                            // before setupLayout runs.
                            viewBinder.notifyViewChanged((HasViews) this);
                      }
                  
                  public static com.quaronia.main.fragments.TrenderShowFragment_.Builder_ builder() {
                            return new com.quaronia.main.fragments.TrenderShowFragment_.Builder_();
                      }
                  
                   @Override
                   public final void onViewChanged(HasViews finder) {
                            // Runs for each new view, so padding and one spacing decoration are
                            // applied to each recycler instance.
                            setupLayout();
                      }
                  
                  public static final class Builder_ extends FragmentBuilder<com.quaronia.main.fragments.TrenderShowFragment_.Builder_, com.quaronia.main.fragments.TrenderShowFragment> {
                        public final com.quaronia.main.fragments.TrenderShowFragment build() {
                                  // Every build makes a new fragment with the builder's Bundle as
                                  // its arguments.
                                  com.quaronia.main.fragments.TrenderShowFragment_ fragment_ = new com.quaronia.main.fragments.TrenderShowFragment_();
                                fragment_.setArguments(args);
                                return fragment_;
                              }
                        }
                  
              }
