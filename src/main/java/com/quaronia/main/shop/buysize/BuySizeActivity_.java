/*
 * Subclass of BuySizeActivity that copies intent extras into the inherited fields, sets the
 * container layout and triggers showSizeFragment once views exist. onCreate reads the extras and
 * registers this activity on its own view-change notifier before calling the parent onCreate. It
 * then sets the layout, and every setContentView variant fires the notifier, which calls
 * onViewChanged. The nested IntentBuilder writes the same extras under the key strings and starts
 * the activity from a fragment, an activity or a plain context.
 */
package com.quaronia.main.shop.buysize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityCenterTitleRes(R.string.title_buy_select_size)
public final class BuySizeActivity_ extends BuySizeActivity implements HasViews, OnViewChangedListener {
   /**
    * These key strings are also written out literally in readExtras and in the builder setters, so
    * renaming a key means changing all three places.
    */
   public static final String EXTRA_SKU_SIZE = "skuSize";
   public static final String EXTRA_SKU_DETAIL = "skuDetail";
   public static final String EXTRA_HUABEI_ID = "huabeiId";
   public static final String EXTRA_BUTTON_TYPE = "buttonType";
   public static final String EXTRA_DEFAULT_SIZE_ID = "defaultSizeId";
   public static final String EXTRA_SCENE = "scene";
   private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

   /**
    * Runs while this activity's notifier is current, so the registration binds onViewChanged to it
    * rather than to another component's notifier.
    */
   private void initLifecycle(Bundle savedInstanceState) {
      readExtras();
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   private void readExtras() {
      Bundle extras_ = getIntent().getExtras();
      // Each field is replaced only when its key is present, so absent keys keep the field's
      // current value. A missing bundle changes nothing.
      if (extras_ != null) {
         if (extras_.containsKey(EXTRA_SKU_SIZE)) {
            this.skuSize = (com.quaronia.main.shop.enumerable.SkuBuySize) extras_.getParcelable("skuSize");
         }
         if (extras_.containsKey(EXTRA_SKU_DETAIL)) {
            this.skuDetail = (com.quaronia.main.shop.enumerable.SkuDetail) extras_.getParcelable("skuDetail");
         }
         if (extras_.containsKey(EXTRA_HUABEI_ID)) {
            this.huabeiId = extras_.getString("huabeiId");
         }
         if (extras_.containsKey(EXTRA_BUTTON_TYPE)) {
            this.buttonType = extras_.getString("buttonType");
         }
         if (extras_.containsKey(EXTRA_DEFAULT_SIZE_ID)) {
            this.defaultSizeId = extras_.getString("defaultSizeId");
         }
         if (extras_.containsKey(EXTRA_SCENE)) {
            this.scene = extras_.getString("scene");
         }
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
      initLifecycle(savedInstanceState);
      // The parent onCreate registers on EventBus, so a sticky BuyRequest delivered there can
      // overwrite the sku values just read from the extras.
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Setting the layout fires the notifier and so builds the fragment. Any later setContentView
      // call would run showSizeFragment again.
      setContentView(R.layout.activity_fragment_container);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      this.viewChangedNotifier.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // Refreshes only the fields from the new intent. The fragment already shown is not rebuilt
      // and keeps the values it was created with.
      readExtras();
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

   public static BuySizeActivity_.IntentBuilder createBuilder(Context context) {
      return new BuySizeActivity_.IntentBuilder(context);
   }

   public static BuySizeActivity_.IntentBuilder createBuilder(Fragment fragment) {
      return new BuySizeActivity_.IntentBuilder(fragment);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      showSizeFragment();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return findViewById(id);
   }

   public static class IntentBuilder extends ActivityIntentBuilder<BuySizeActivity_.IntentBuilder> {
      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, BuySizeActivity_.class);
      }

      @Override
      public PostActivityStarter startForResult(final int requestCode) {
         // A fragment-based builder starts through the fragment so the result is delivered there.
         // An activity context uses ActivityCompat with the stored options. Any other context
         // starts without a result, and requestCode goes unused.
         if (this.fragment != null) {
            this.fragment.startActivityForResult(intent, requestCode);
         } else if (context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, this.lastOptions);
         } else {
            context.startActivity(intent);
         }
         return new PostActivityStarter(context);
      }

      public IntentBuilder(Fragment  fragment) {
         // The fragment's activity becomes the builder's context, so the fragment must be attached
         // when the builder is created.
         super(fragment.getActivity(), BuySizeActivity_.class);
         this.fragment = fragment;
      }

      public BuySizeActivity_.IntentBuilder setButtonType(String buttonType) {
         // Each setter stores its value under the key readExtras checks. The two sku values are
         // read back with getParcelable, so they must travel as Parcelable objects.
         return super.extra("buttonType", buttonType);
      }

      public BuySizeActivity_.IntentBuilder setDefaultSizeId(String defaultSizeId) {
         return super.extra("defaultSizeId", defaultSizeId);
      }

      public BuySizeActivity_.IntentBuilder setHuabeiId(String huabeiId) {
         return super.extra("huabeiId", huabeiId);
      }

      public BuySizeActivity_.IntentBuilder scene(String scene) {
         return super.extra("scene", scene);
      }

      public BuySizeActivity_.IntentBuilder skuDetail(com.quaronia.main.shop.enumerable.SkuDetail skuDetail) {
         return super.extra("skuDetail", skuDetail);
      }

      public BuySizeActivity_.IntentBuilder setSkuSize(com.quaronia.main.shop.enumerable.SkuBuySize skuSize) {
         return super.extra("skuSize", skuSize);
      }
   }
}
