/*
 * Binds the network-check screen's views into NetworkUnableActivity's fields, attaches click
 * listeners and provides an intent builder. onCreate makes this instance's notifier current while
 * the parent's onCreate runs, then restores it and sets the layout. The setContentView override
 * then fires onViewChanged, which binds the views, wires two click handlers and ends with
 * updateNetworkViews. updateNetworkViews reads the views bound just before it and sets the screen
 * width used for the progress bar.
 */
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

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.NetworkUnableButtonClickListener;
import unnamed.NetworkUnableViewClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NetworkUnableActivity_
    extends NetworkUnableActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload; it is current only during
     * super.onCreate.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Swaps in this activity's notifier, and returns the previous one, so registrations made
        // during the parent's onCreate go to injector.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the notifier is restored, which triggers onViewChanged through
        // the override below.
        setContentView(R.layout.network_unable_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Any later content change reruns onViewChanged, binding views, attaching new listeners
        // and calling updateNetworkViews again.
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

    /**
     * Returns a builder whose intent targets this subclass, so views are bound when the screen
     * opens.
     */
    public static NetworkUnableActivity_.NetworkUnableActivityBuilder newBuilder(Context context)
    {
        return new NetworkUnableActivity_.NetworkUnableActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // Default key handling still runs after the back-key call above.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Casts must match the layout's view classes or throw ClassCastException; an id missing
        // from the layout leaves its field null.
        percentText = (TextView) viewfinder.internalFindViewById(R.id.m_percent_text);
        mobileIcon = (ImageView) viewfinder.internalFindViewById(R.id.skip_view);
        statusText = (TextView) viewfinder.internalFindViewById(R.id.title_view);
        wifiIcon = (ImageView) viewfinder.internalFindViewById(R.id.wifi_icon);
        wifiLabel = (TextView) viewfinder.internalFindViewById(R.id.subtitle_view);
        signalIcon = (ImageView) viewfinder.internalFindViewById(R.id.signal_icon);
        progressLayout = (FrameLayout) viewfinder.internalFindViewById(R.id.m_progress_layout);
        progressBar = (TextView) viewfinder.internalFindViewById(R.id.m_progress_view);
        retryButton = (Button) viewfinder.internalFindViewById(R.id.retry_button_2);
        // The close view and the retry button get listeners only when found, so a layout without
        // them skips registration.
        View view = viewfinder.internalFindViewById(R.id.id_network_unable_activity);
        if (view != null)
        {
            view.setOnClickListener(new NetworkUnableViewClickListener(this));
        }
        if (retryButton != null)
        {
            retryButton.setOnClickListener(new NetworkUnableButtonClickListener(this));
        }
        // Called last because it reads the hint fields assigned above and sets the screen width
        // that updateProgress needs.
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
            // Unlike the other builders here, each branch passes lastOptions, the options last set
            // on this builder; only an Activity also receives the request code.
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
        // Unchecked cast taken from the caller's target type; a mismatch fails at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
