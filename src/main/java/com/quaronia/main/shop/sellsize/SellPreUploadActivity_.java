/*
 * Copies goodsId and sizeId from the intent extras into the parent's fields, both before onCreate
 * and whenever setIntent replaces the intent. Its IntentBuilder writes those extras under the same
 * keys. startForResult picks a starter from what the builder holds: a fragment, an activity, or,
 * for any other context, a plain start that returns no result.
 */
package com.quaronia.main.shop.sellsize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Reads the intent extras declared by SellPreUploadActivity. Start it through intentBuilder so the extra keys match.
 */
public final class SellPreUploadActivity_ extends SellPreUploadActivity {

    /**
     * The builder and injectExtras_ share these keys, so a field is set only when the caller wrote
     * the same key.
     */
    public static final String GOODS_ID_EXTRA = "goodsId";
    public static final String SIZE_ID_EXTRA = "sizeId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, which loads the config with them.
        injectExtras_();
        super.onCreate(savedInstanceState);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing bundle or key leaves the field as it was, which is null on first creation.
        if (extras_ != null) {
            if (extras_.containsKey(GOODS_ID_EXTRA)) {
                this.goodsId = extras_.getString(GOODS_ID_EXTRA);
            }
            if (extras_.containsKey(SIZE_ID_EXTRA)) {
                this.sizeId = extras_.getString(SIZE_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The fields follow the new intent, but onCreate does not run again, so the config is not
        // reloaded for the new ids.
        injectExtras_();
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<SellPreUploadActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SellPreUploadActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, and the fragment is kept so the
            // result goes back to it.
            super(fragment.getActivity(), SellPreUploadActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                // Starting through the fragment delivers the result to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                // For a context that is not an Activity the activity starts without a request
                // code, so no result comes back.
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public SellPreUploadActivity_.IntentBuilder goodsId(String goodsId) {
            // Each setter returns the builder, so calls can be chained before start or
            // startForResult.
            return super.extra(GOODS_ID_EXTRA, goodsId);
        }

        public SellPreUploadActivity_.IntentBuilder sizeId(String sizeId) {
            return super.extra(SIZE_ID_EXTRA, sizeId);
        }
    }
}
