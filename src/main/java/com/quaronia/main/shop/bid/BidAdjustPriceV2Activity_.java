/*
 * Runs BidAdjustPriceV2Activity by reading its intent extras, setting its layout and calling
 * initView once views exist. It also offers an IntentBuilder for starting it from a Context or
 * Fragment. onCreate injects extras before super.onCreate and then sets the layout. Each
 * setContentView variant notifies the shared notifier, which calls back onViewChanged and so
 * initView. The extra key constants match the keys read in injectExtras and written by the builder
 * setters.
 */
package com.quaronia.main.shop.bid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BidAdjustPriceV2Activity_ extends BidAdjustPriceV2Activity implements HasViews, OnViewChangedListener {
   public static final String EXTRA_JSON_PARAMS = "jsonParams";
   public static final String EXTRA_H5_CALLBACK_ACTION = "h5CallBackAction";
   /**
    * Collects the listeners registered while this activity is being created.
    */
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // This notifier is swapped in around injection and super.onCreate, so the registration in
      // initInjections lands here; the previous notifier is restored afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      this.initInjections(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // The layout is set last, and that triggers initView through onViewChanged.
      this.setContentView(R.layout.activity_bid_adjust_price_v2);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      this.viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // A replacement intent re-reads the extras, overwriting only those keys present in the new
      // bundle.
      this.injectExtras();
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.viewChangedNotifier.notifyViewChanged(this);
   }

   public static BidAdjustPriceV2Activity_.IntentBuilder intentBuilder(Context context) {
      return new BidAdjustPriceV2Activity_.IntentBuilder(context);
   }

   public static BidAdjustPriceV2Activity_.IntentBuilder intentBuilder(Fragment supportFragment) {
      return new BidAdjustPriceV2Activity_.IntentBuilder(supportFragment);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Reached after every setContentView call, so initView runs each time the content view
      // changes.
      this.initView();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void initInjections(Bundle savedInstanceState) {
      this.injectExtras();
      // Extras are injected before this listener is registered, so initView always sees them.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   private void injectExtras() {
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         // An absent key leaves the field at its current value, which is null on first creation.
         if (extras_.containsKey("jsonParams")) {
            this.jsonParams = extras_.getString("jsonParams");
         }

         if (extras_.containsKey("h5CallBackAction")) {
            this.h5CallBackAction = extras_.getString("h5CallBackAction");
         }
      }

   }

   public static class IntentBuilder extends ActivityIntentBuilder<BidAdjustPriceV2Activity_.IntentBuilder> {
      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, BidAdjustPriceV2Activity_.class);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent);
         }

         return new PostActivityStarter(context);
      }

      public IntentBuilder(Fragment fragment) {
         // The fragment's activity serves as the Context, and the fragment is kept so results
         // return to it.
         super(fragment.getActivity(), BidAdjustPriceV2Activity_.class);
         this.fragment = fragment;
      }

      /**
       * Each setter stores one extra under the key that injectExtras reads back.
       */
      public BidAdjustPriceV2Activity_.IntentBuilder setH5CallBackAction(String h5CallBackAction) {
         return super.extra("h5CallBackAction", h5CallBackAction);
      }

      public BidAdjustPriceV2Activity_.IntentBuilder setJsonParams(String jsonParams) {
         return super.extra("jsonParams", jsonParams);
      }
   }
}
