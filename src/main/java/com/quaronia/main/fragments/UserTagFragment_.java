/*
 * Concrete fragment for UserTagFragment that keeps the inflated root view for id lookups and fires
 * its own notifier once the view is created. It registers no listener of its own, copies no
 * arguments and has no builder. UserTagFragment therefore reads its arguments directly.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserTagFragment_
      extends com.quaronia.main.fragments.UserTagFragment
      implements HasViews {
   
         /**
          * Non-null only between onCreateView and onDestroyView.
          */
         private View rootView;
         
           private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
                  
                  
                  @Override
                  public final void onCreate(Bundle savedInstanceState) {
                            // This notifier is the current one only during super.onCreate.
                            final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
                            super.onCreate(savedInstanceState);
                          OnViewChangedNotifier.replaceNotifier(previousViewBinder);
                      }
                  
                  @Override
                  public final View internalFindViewById(int id) {
                            // Returns null once the view is gone.
                            return (rootView == null)
                                        ? null
                                        : rootView.findViewById(id);
                      }
                  
                  @Override
                  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
                            // Kept so lookups search this fragment's own layout.
                            rootView = super.onCreateView(inflater, container, savedInstanceState);
                          return rootView;
                      }
                  
                  @Override
                  public final void onDestroyView() {
                            // Cleared before the parent destroys the view.
                            rootView = null;
                          super.onDestroyView();
                      }
                  
                  @Override
                  public final void onViewCreated(View view, Bundle savedInstanceState) {
                            super.onViewCreated(view, savedInstanceState);
                            // Runs after the parent has handled the new view, and only reaches
                            // listeners registered on this notifier.
                            viewBinder.notifyViewChanged(this);
                      }
                  
              }
