/*
 * Adds typed intent extras to QQShareProxyActivity. The builder writes shareRequest as a
 * Parcelable under shareRequest, and the contacts flag under isShareToQQContacts. onCreate reads
 * both back before the parent's onCreate runs, so the parent can start the share immediately. This
 * class registers no view listener, so the notifier fired by the setContentView overloads has
 * nothing of its own to call.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.common.share.enumerable.ShareRequest;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class QQShareProxyActivity_ extends QQShareProxyActivity implements HasViews {
    /**
     * The intent builder for the {@link QQShareProxyActivity_} activity
     */
    public static class QQShareProxyActivityBuilder extends ActivityIntentBuilder<QQShareProxyActivityBuilder> {

        private Fragment fragment;

        public QQShareProxyActivityBuilder(Context context) {
            super(context, QQShareProxyActivity_.class);
        }

        public QQShareProxyActivityBuilder(Fragment fragment) {
            // The context comes from the fragment's host activity, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), QQShareProxyActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context. Any other context gets a plain
            // startActivity, and requestCode is not used.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
        
        public QQShareProxyActivityBuilder shareRequest(ShareRequest shareRequest) {
            // The cast selects the Parcelable overload of extra, so the request object travels
            // inside the bundle rather than by reference.
            return super.extra("shareRequest", (android.os.Parcelable) shareRequest);
        }

        public QQShareProxyActivityBuilder shareToQQContacts(boolean shareToQQContacts) {
            // The key differs from the field name. readIntentExtras must use this exact string, or
            // the flag stays false.
            return super.extra("isShareToQQContacts", shareToQQContacts);
        }
    }

    public final static String EXTRA_SHARE_REQUEST = "shareRequest";
    public final static String EXTRA_SHARE_TO_QQ_CONTACTS = "isShareToQQContacts";

    /**
     * No listener is registered on it in this class, but the setContentView overloads still fire
     * it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    
    private void readIntentExtras() {
        Intent extras_ = getIntent();
        Bundle extras = extras_.getExtras();
        if (extras == null) {
            return;
        }
        // The stored value is cast back to ShareRequest. An absent key leaves the field as it was,
        // so a fresh launch without it gives null, and the parent reports that as an error.
        if (extras.containsKey("shareRequest")) {
            this.shareRequest = (ShareRequest) extras.getParcelable("shareRequest");
        }
        if (extras.containsKey("isShareToQQContacts")) {
            this.shareToQQContacts = extras.getBoolean("isShareToQQContacts");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Extras must be read before super.onCreate, because the parent's onCreate uses
        // shareRequest and shareToQQContacts straight away.
        loadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates the fields for a new intent. A share already started is not restarted.
        readIntentExtras();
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

    private void loadExtras(Bundle bundle) {
        readIntentExtras();
    }

    public static QQShareProxyActivityBuilder builder(Context context) {
        return new QQShareProxyActivityBuilder(context);
    }

    public static QQShareProxyActivityBuilder builder(Fragment fragment) {
        return new QQShareProxyActivityBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById( int id ) {
        return findViewById( id );
    }
}
