/*
 * Subclass of OrderSendRecordActivity that supplies the view notifier handling and a builder for
 * launching the screen; it reads no extras and binds no views of its own. onCreate makes its own
 * notifier current only while the base onCreate runs and then restores the previous one. Each
 * setContentView override fires the notifier after the content changes, but nothing in this class
 * registers a listener on it.
 */
package com.quaronia.main.shop.ordersend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OrderSendRecordActivity_ extends OrderSendRecordActivity implements HasViews {

    /**
     * Fired after each content view change; it only reaches listeners that registered while it was
     * current.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // registerViewListener has an empty body, so this activity adds no listener of its own.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so other activities being created are not tied to this
        // one's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment.
        return (T) findViewById(id);
    }

    public static OrderSendRecordActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new OrderSendRecordActivity_.IntentBuilder(context);
    }

    public static OrderSendRecordActivity_.IntentBuilder createIntentBuilderFromFragment(Fragment fragment) {
        return new OrderSendRecordActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<OrderSendRecordActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OrderSendRecordActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment so the
            // result is delivered back to it.
            super(fragment.getActivity(), OrderSendRecordActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
    }

}
