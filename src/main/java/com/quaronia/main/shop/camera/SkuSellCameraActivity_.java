/*
 * Subclass that reads skuDetail from the launching intent, sets the container layout and then
 * builds the pages. In onCreate the order is: extras are injected and this activity registers with
 * the temporarily installed notifier, the parent's onCreate runs, the notifier is restored, and
 * setContentView fires the notifier so onViewChanged calls setupFragments. The nested
 * IntentBuilder starts this activity from a context or a fragment.
 */
package com.quaronia.main.shop.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSellCameraActivity_
    extends SkuSellCameraActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key the parcelable SkuDetail extra must be stored under for injectExtras to pick it up.
     */
    public final static String SKU_DETAIL_EXTRA = "skuDetail";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate so setupFragments, triggered from here, adds pages into a
        // layout that exists; every setContentView overload below notifies again, so each call
        // runs setupFragments once more.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void restoreState(Bundle savedInstanceState) {
        injectExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without extras or this key, skuDetail keeps its current value.
            if (extras_.containsKey(SKU_DETAIL_EXTRA)) {
                skuDetail = ((SkuDetail) extras_.getParcelable(SKU_DETAIL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so skuDetail follows the new intent.
        injectExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupFragments();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuSellCameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as context; the fragment is kept so results go back to
            // it.
            super(fragment.getActivity(), SkuSellCameraActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start delivers the result to that fragment; an Activity context starts
            // for result with any options set on the builder; any other context starts without a
            // result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
