/*
 * Binds the photo-selection fragment's views and click handlers once its layout exists, and fills
 * needCamera from the arguments. onCreate swaps in this instance's notifier around super.onCreate
 * so that registrations land on it, then restores the previous notifier. onViewCreated fires the
 * notifier, which runs onViewChanged to look up views under the stored root, attach listeners, and
 * call initViews. The builder writes the needCamera flag that onCreate reads back.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.PopupPhotoBucketsView;

import unnamed.CancelButtonClickListener;
import unnamed.CloseClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.MaskTouchListener;
import unnamed.TitleBarClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPhotoFragment_ extends SelectPhotoFragment implements HasViews, OnViewChangedListener {
   /**
    * Set from the superclass's onCreateView and cleared in onDestroyView, so lookups outside that
    * window return null.
    */
   private View rootView;
   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      Bundle args = this.getArguments();
      // Without the key, needCamera keeps its default of false.
      if(args != null && args.containsKey("needCamera")) {
         this.needCamera = args.getBoolean("needCamera");
      }

      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View internalFindViewById(int id) {
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Binding runs only after the superclass's onViewCreated has returned.
      super.onViewCreated(view, savedInstanceState);
      this.viewInjector.notifyViewChanged(this);
   }

   public static SelectPhotoFragment_.SelectPhotoFragmentBuilder builder() {
      return new SelectPhotoFragment_.SelectPhotoFragmentBuilder();
   }

   @Override
   public final void onViewChanged(HasViews finder) {
      this.titleText = (NiceEmojiconTextView)finder.internalFindViewById(R.id.title_view_3);
      this.titleBar = (RelativeLayout)finder.internalFindViewById(R.id.prompt_view);
      this.maskView = finder.internalFindViewById(R.id.mask_view);
      this.bucketsPopup = (PopupPhotoBucketsView)finder.internalFindViewById(R.id.buckets_popup);
      // Each listener is attached only when its view was found, so a layout that lacks an id skips
      // that listener instead of throwing.
      if(this.titleBar != null) {
         this.titleBar.setOnClickListener(new TitleBarClickListener(this));
      }

      View view = finder.internalFindViewById(R.id.id_select_photo_fragment);
      if(view != null) {
         view.setOnClickListener(new CloseClickListener(this));
      }

      view = finder.internalFindViewById(R.id.view1_2);
      if(view != null) {
         view.setOnClickListener(new CancelButtonClickListener(this));
      }

      if(this.maskView != null) {
         this.maskView.setOnTouchListener(new MaskTouchListener(this));
      }

      // initViews needs bucketsPopup to place the panel off-screen, so it runs only after the
      // panel and mask fields are set.
      this.initViews();
   }

   public static final class SelectPhotoFragmentBuilder extends FragmentBuilder<SelectPhotoFragment_.SelectPhotoFragmentBuilder, SelectPhotoFragment> {
      public final SelectPhotoFragment build() {
         SelectPhotoFragment_ fragment_ = new SelectPhotoFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * Writes under the same "needCamera" key that onCreate checks, and returns this so calls can
       * be chained.
       */
      public final SelectPhotoFragment_.SelectPhotoFragmentBuilder withNeedCamera(boolean needCamera) {
         this.args.putBoolean("needCamera", needCamera);
         return this;
      }
   }
}
