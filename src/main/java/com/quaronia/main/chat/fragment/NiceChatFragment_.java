/*
 * Wires this fragment's search view to its connect-user handler through the AndroidAnnotations
 * view notifier. onCreate installs a private notifier and registers the fragment on it,
 * onCreateView keeps the root view that the parent returns, and onViewCreated fires the notifier
 * so onViewChanged can look up txtSearch in that root. The Builder returns this subclass rather
 * than the parent, carrying the collected arguments.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NiceChatFragment_ extends NiceChatFragment implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View contentView_;

   @Override
   public void onViewChanged(HasViews hasViews) {
      View view_txt_search = hasViews.internalFindViewById(R.id.txtSearch);
      // If the layout has no txtSearch view, or the root view is still null, no click handler is
      // attached and the call ends quietly.
      if (view_txt_search != null) {
         view_txt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NiceChatFragment_.this.onConnectUserClick();
            }
         });
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The static notifier is swapped only for the span of onCreate, so injectViewChangedListener
      // registers this fragment on its own notifier; the previous one is put back afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      injectViewChangedListener(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Runs after onCreateView has stored contentView_, so onViewChanged can find the views.
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static Builder builder() {
      return new Builder();
   }

   private void injectViewChangedListener(final Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   public static class Builder extends FragmentBuilder<Builder, NiceChatFragment> {

      @Override
      public NiceChatFragment build() {
         // Creating the subclass rather than NiceChatFragment is what keeps the view wiring above
         // in place.
         NiceChatFragment_ fragment_ = new NiceChatFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null before onCreateView has run or if the parent returned no view; the cast is
      // unchecked, so a wrong T only fails at the caller.
      return contentView_ == null ? null : (T) contentView_.findViewById(id);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      return contentView_;
   }
}
