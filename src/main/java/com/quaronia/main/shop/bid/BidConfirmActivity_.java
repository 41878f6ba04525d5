/*
 * Concrete activity behind BidConfirmActivity. It reads the bidKey extra, sets the layout and
 * calls initView once content is set. It also provides a Builder that fills the intent and starts
 * the activity. bidKey is restored in onCreate and again whenever setIntent replaces the intent.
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

public final class BidConfirmActivity_ extends BidConfirmActivity
        implements HasViews, OnViewChangedListener {

    public static final String BID_KEY_ARG = "bidKey";

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bidKey is read and the listener registered before super.onCreate, and the layout is set
        // after it. So initView, reached through setContentView, already sees bidKey.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bid_confirm);
    }

    /**
     * Each setContentView overload notifies listeners, so initView runs whichever overload is
     * used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent replaces bidKey only when it carries that extra.
        restoreBidKey();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    private void initOnCreate(Bundle savedInstanceState) {
        restoreBidKey();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static Builder builderWithContext(Context context) {
        return new Builder(context);
    }

    public static Builder builderWithFragment(Fragment fragment) {
        return new Builder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    private void restoreBidKey() {
        Intent intent = getIntent();
        // getExtras is null when the intent has no extras, and then bidKey keeps its value.
        Bundle args = intent.getExtras();
        if (args != null) {
            if (args.containsKey(BID_KEY_ARG)) {
                bidKey = args.getString(BID_KEY_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class Builder extends ActivityIntentBuilder<Builder> {

        private Fragment hostFragment;

        public Builder(Context context) {
            super(context, BidConfirmActivity_.class);
        }

        public Builder(Fragment fragment) {
            super(fragment.getActivity(), BidConfirmActivity_.class);
            hostFragment = fragment;
        }

        public Builder setBidKey(String bidKey) {
            // Uses the same bidKey key that restoreBidKey reads.
            return super.extra("bidKey", bidKey);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With a host fragment it starts from that fragment, so the result returns there.
            // Otherwise an Activity context starts it for result, and any other context gets a
            // plain start with no result.
            if (hostFragment != null) {
                hostFragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
