/*
 * Generated subclass that binds MyQrcodeActivity's layout to the parent's fields and click
 * handlers. Once the layout is set, onViewChanged looks up the avatar, nickname, address, QR-code
 * image, content and nice-number views, attaches listeners for return, scanning and the more
 * button, and finally calls initViews. The scan icon and the scan-tips text both lead to
 * onScanQrCodeClick. IntentBuilder starts this class from a Context or a Fragment.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyQrcodeActivity_
    extends MyQrcodeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making viewNotifier current during super.onCreate is what ties the registration in
        // initViewChanges to this instance; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initViewChanges(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the binding in onViewChanged always follows
        // the parent's own onCreate work.
        setContentView(R.layout.activity_my_qrcode);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initViewChanges(Bundle savedInstanceState) {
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

    public static MyQrcodeActivity_.IntentBuilder intent(Context context) {
        return new MyQrcodeActivity_.IntentBuilder(context);
    }

    public static MyQrcodeActivity_.IntentBuilder intent(Fragment fragment) {
        return new MyQrcodeActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, and those fields reach initViews
        // as null.
        avatar = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar));
        nick = ((TextView) hasViews.internalFindViewById(R.id.nick));
        address = ((TextView) hasViews.internalFindViewById(R.id.address));
        qrCode = ((ImageView) hasViews.internalFindViewById(R.id.qr_code));
        // No cast is written here; the generic return type is inferred from the declared type of
        // the content field.
        content = hasViews.internalFindViewById(R.id.content);
        niceNumber = ((ImageView) hasViews.internalFindViewById(R.id.nice_n));
        // These views are only needed to attach listeners, so they stay local instead of becoming
        // fields.
        View returnView = hasViews.internalFindViewById(R.id.myQrCode_titlebar_return);
        View scanQrCodeView = hasViews.internalFindViewById(R.id.img_scan_qr_code);
        View scanTipsView = hasViews.internalFindViewById(R.id.scan_txt_tips);
        View moreView = hasViews.internalFindViewById(R.id.more);
        // The null checks let a layout omit any of these views; a missing view simply gets no
        // click handler.
        if (returnView != null) {
            returnView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onReturnClick();
                }

            });
        }
        if (scanQrCodeView != null) {
            scanQrCodeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onScanQrCodeClick();
                }

            });
        }
        if (scanTipsView != null) {
            // The tips text is wired to the same handler as the scan icon, so tapping either opens
            // the same scan flow.
            scanTipsView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onScanQrCodeClick();
                }

            });
        }
        if (moreView != null) {
            moreView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MyQrcodeActivity_.this.onMoreClick();
                }

            });
        }
        // initViews runs last, after every field and listener is set; calling it earlier would
        // hand it unbound fields.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<MyQrcodeActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MyQrcodeActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached so getActivity gives a context for the intent.
            super(fragment.getActivity(), MyQrcodeActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting through the fragment routes the result to it; an Activity context gets a
            // result with stored options; other contexts start without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
