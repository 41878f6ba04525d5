package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NetworkUnableButtonClickListener;
import unnamed.NetworkUnableViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

/**
 * Binds views and click listeners for NetworkUnableActivity after the content view is set.
 */
public final class NetworkUnableActivity_
    extends NetworkUnableActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only during the parent's onCreate, and the previous one is
        // restored right after.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the parent's onCreate; the setContentView override then calls
        // onViewsReady.
        setContentView(2130903119);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant rebinds fields through the injector.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static NetworkUnableActivity_.NetworkUnableActivityBuilder newBuilder(Context context)
    {
        return new NetworkUnableActivity_.NetworkUnableActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            // Only the first back press (repeat count 0) is forwarded. super still receives the
            // event.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // All fields are assigned before updateNetworkViews, which reads them.
        percentText = (TextView) viewfinder.internalFindViewById(2131624283);
        mobileIcon = (ImageView) viewfinder.internalFindViewById(2131624315);
        statusText = (TextView) viewfinder.internalFindViewById(2131624284);
        wifiIcon = (ImageView) viewfinder.internalFindViewById(2131624314);
        wifiLabel = (TextView) viewfinder.internalFindViewById(2131624126);
        signalIcon = (ImageView) viewfinder.internalFindViewById(2131624313);
        progressLayout = (FrameLayout) viewfinder.internalFindViewById(2131624281);
        progressBar = (TextView) viewfinder.internalFindViewById(2131624282);
        retryButton = (Button) viewfinder.internalFindViewById(2131624316);
        View view = viewfinder.internalFindViewById(2131624317);
        // Listeners are attached only to views that exist, so a layout without them still binds.
        if (view != null)
        {
            view.setOnClickListener(new NetworkUnableViewClickListener(this));
        }
        if (retryButton != null)
        {
            retryButton.setOnClickListener(new NetworkUnableButtonClickListener(this));
        }
        // Must follow binding, since it touches the label and icons and sets mScreenWidth for the
        // progress bar.
        updateNetworkViews();
    }

    public static final class NetworkUnableActivityBuilder extends ActivityIntentBuilder<NetworkUnableActivity_.NetworkUnableActivityBuilder>
    {

        public NetworkUnableActivityBuilder(Context context)
        {
            super(context, NetworkUnableActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // An Activity context starts through ActivityCompat; other contexts use a plain start.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                // From API 16 the overload that takes options is used, with the builder's options.
                context.startActivity(intent, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
