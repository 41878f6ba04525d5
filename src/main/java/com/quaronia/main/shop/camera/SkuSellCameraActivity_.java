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

import unnamed.ehb;
import unnamed.ehf;
import unnamed.ehg;
import unnamed.ehh;
import unnamed.ehi;

public final class SkuSellCameraActivity_
    extends SkuSellCameraActivity
    implements ehg, ehh
{

    /**
     * Key for a Parcelable SkuDetail, read by injectExtras.
     */
    public final static String SKU_DETAIL_EXTRA = "skuDetail";
    private final ehi viewNotifier = new ehi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ehi previousNotifier = ehi.a(viewNotifier);
        // Extras are injected before super.onCreate, so skuDetail is set before any base setup.
        // The layout is set last, after the second ehi.a call.
        restoreState(savedInstanceState);
        super.onCreate(savedInstanceState);
        ehi.a(previousNotifier);
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void restoreState(Bundle savedInstanceState) {
        injectExtras();
        ehi.a((ehh) this);
    }

    /**
     * All three overloads make the same viewNotifier.a call, always after the layout is in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.a((ehg) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.a((ehg) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a((ehg) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    private void injectExtras() {
        // Missing extras or a missing key leave skuDetail as it was, which is null on a fresh
        // start.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SKU_DETAIL_EXTRA)) {
                skuDetail = ((SkuDetail) extras_.getParcelable(SKU_DETAIL_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces skuDetail only if it carries the key. Fragments already built keep
        // the old value.
        injectExtras();
    }

    @Override
    public void onViewChanged(ehg hasViews) {
        setupFragments();
    }

    public static class IntentBuilder
        extends ehb<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SkuSellCameraActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, or getActivity() yields null here.
            super(fragment.getActivity(), SkuSellCameraActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public ehf a(int requestCode) {
            // A fragment receives the result. Otherwise an Activity b is started for a result, and
            // any other b starts without requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(c, requestCode);
            } else {
                if (b instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) b), c, requestCode, a);
                } else {
                    b.startActivity(c);
                }
            }
            return new ehf(b);
        }

    }

}
