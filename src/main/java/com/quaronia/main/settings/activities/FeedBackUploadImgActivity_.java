package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import unnamed.ehb;
import unnamed.ehf;
import unnamed.ehg;
import unnamed.ehh;
import unnamed.ehi;

/**
 * Final subclass that sets the layout and calls initView from onViewChanged; start it through the
 * intent builders.
 */
public final class FeedBackUploadImgActivity_
    extends FeedBackUploadImgActivity
    implements ehg, ehh
{

    private final ehi viewNotifier = new ehi();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier ehi.a returns and restores it afterwards, so the swap covers only
        // initViewChanges and super.onCreate.
        ehi previousNotifier = ehi.a(viewNotifier);
        initViewChanges(savedInstanceState);
        super.onCreate(savedInstanceState);
        ehi.a(previousNotifier);
        // Set after super.onCreate, so views exist only from here on.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initViewChanges(Bundle savedInstanceState) {
        ehi.a((ehh) this);
    }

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

    public static FeedBackUploadImgActivity_.IntentBuilder intent(Context context) {
        return new FeedBackUploadImgActivity_.IntentBuilder(context);
    }

    public static FeedBackUploadImgActivity_.IntentBuilder intent(Fragment fragment) {
        return new FeedBackUploadImgActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(ehg hasViews) {
        initView();
    }

    public static class IntentBuilder
        extends ehb<FeedBackUploadImgActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, FeedBackUploadImgActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity is used as the context.
            super(fragment.getActivity(), FeedBackUploadImgActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public ehf a(int requestCode) {
            // A fragment gets the result itself; an Activity context gets it with options a; any
            // other context starts without a result and ignores requestCode.
            if (fragment!= null) {
                fragment.startActivityForResult(c, requestCode);
            } else if (b instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) b, c, requestCode, a);
            } else {
                b.startActivity(c);
            }
            return new ehf(b);
        }

    }

}
