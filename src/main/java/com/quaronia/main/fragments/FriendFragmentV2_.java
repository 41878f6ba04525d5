/*
 * Subclass of FriendFragmentV2 that adds click handling to four views once the view exists:
 * refresh, an extra view, like and dislike. onCreate installs this instance's
 * OnViewChangedNotifier long enough to register itself. onCreateView keeps the returned root, and
 * onViewCreated triggers onViewChanged, which looks the views up through internalFindViewById and
 * attaches a listener built with this fragment to each one found. onDestroyView drops the root, so
 * lookups return null until a new view is created. The nested builder creates this subclass with
 * the given arguments.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import unnamed.ClickListenerRefresh;
import unnamed.ClickListenerExtra;
import unnamed.ClickListenerLike;
import unnamed.ClickListenerDislike;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendFragmentV2_ extends FriendFragmentV2 implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
   private View contentView;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // This instance's notifier is swapped in so the registration below goes to it, then the
      // previous one is put back so other instances are not affected.
      OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
   }

   @Override
   public final View internalFindViewById(int id) {
      View view;
      // Before the view is created or after it is destroyed, lookups return null and no listener
      // is attached.
      if(this.contentView == null) {
         view = null;
      } else {
         view = this.contentView.findViewById(id);
      }

      return view;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The base class may return the same cached root on later calls; it is kept here for
      // lookups.
      this.contentView = super.onCreateView(inflater, container, savedInstanceState);
      return this.contentView;
   }

   @Override
   public final void onDestroyView() {
      this.contentView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after super, when contentView is already set, so the views can be found.
      this.annotationHelper.notifyViewChanged((HasViews)this);
   }

   public static FriendFragmentV2Builder newBuilder() {
      return new FriendFragmentV2Builder();
   }

   @Override
   public final void onViewChanged(HasViews viewFinder) {
      // Each listener is attached only if the view exists in the current layout.
      View refreshView = viewFinder.internalFindViewById(R.id.thumb_recycler_view);
      if(refreshView != null) {
         ClickListenerRefresh refreshListener = new ClickListenerRefresh(this);
         refreshView.setOnClickListener(refreshListener);
      }

      View extraView = viewFinder.internalFindViewById(R.id.extra_view_2);
      if(extraView != null) {
         ClickListenerExtra extraListener = new ClickListenerExtra(this);
         extraView.setOnClickListener(extraListener);
      }

      View likeView = viewFinder.internalFindViewById(R.id.edit_container);
      if(likeView != null) {
         ClickListenerLike likeListener = new ClickListenerLike(this);
         likeView.setOnClickListener(likeListener);
      }

      View dislikeView = viewFinder.internalFindViewById(R.id.dislike_view_2);
      if(dislikeView != null) {
         ClickListenerDislike dislikeListener = new ClickListenerDislike(this);
         dislikeView.setOnClickListener(dislikeListener);
      }

   }

   /**
    * build creates FriendFragmentV2_, not the base class, so fragments built this way get the
    * click handling, and the collected arguments are passed on.
    */
   public static final class FriendFragmentV2Builder extends FragmentBuilder<FriendFragmentV2Builder, FriendFragmentV2> {
      public final FriendFragmentV2 build() {
         FriendFragmentV2_ fragment = new FriendFragmentV2_();
         Bundle args = this.args;
         fragment.setArguments(args);
         return fragment;
      }
   }
}
