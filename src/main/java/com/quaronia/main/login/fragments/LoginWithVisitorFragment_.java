/*
 * Keeps the root view returned by the superclass's onCreateView so internalFindViewById can search
 * it, and tells listeners on this fragment's notifier about the view once onViewCreated runs.
 * While the superclass is created, onCreate makes that notifier the current one so any
 * registrations made then attach to it, and afterwards it puts the previous notifier back.
 */
package com.quaronia.main.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LoginWithVisitorFragment_ extends LoginWithVisitorFragment implements HasViews {
   private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
   private View rootView;

   public <T extends View> T internalFindViewById(int viewId) {
      View view = rootView;
      // Returns null until onCreateView has stored a root view.
      return view == null ? null : (T) view.findViewById(viewId);
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      return rootView;
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after the superclass call, so rootView is already set and listeners' lookups through
      // internalFindViewById can find views.
      viewNotifier.notifyViewChanged(this);
   }

   public void onCreate(Bundle savedInstanceState) {
      // Make this fragment's notifier current while the superclass is created.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
      injectArgs(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   private void injectArgs(Bundle injectSource) {
   }
}
