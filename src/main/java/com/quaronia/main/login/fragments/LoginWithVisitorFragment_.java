package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ViewChangeNotifier;
import unnamed.ViewFinder;

/**
 * Makes the fragment's views reachable through ViewFinder once onCreateView has stored the root
 * view.
 */
public final class LoginWithVisitorFragment_ extends LoginWithVisitorFragment implements ViewFinder {
   private final ViewChangeNotifier viewNotifier = new ViewChangeNotifier();
   private View rootView;

   /**
    * Returns null until onCreateView has stored the root view.
    */
   public <T extends View> T internalFindViewById(int viewId) {
      View view = rootView;
      return view == null ? null : (T) view.findViewById(viewId);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      return rootView;
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Listeners are told only after the superclass has set up the view, so lookups find its
      // children.
      super.onViewCreated(view, savedInstanceState);
      viewNotifier.notifyChanged(this);
   }

   public void onCreate(Bundle savedInstanceState) {
      // Make this fragment's notifier current while the superclass is created.
      ViewChangeNotifier previousNotifier = ViewChangeNotifier.swap(viewNotifier);
      // Arguments are injected before super.onCreate so they are in place while it runs.
      injectArgs(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Puts back whatever notifier was current before, so nesting leaves the outer one intact.
      ViewChangeNotifier.swap(previousNotifier);
   }

   private void injectArgs(Bundle injectSource) {
   }
}
