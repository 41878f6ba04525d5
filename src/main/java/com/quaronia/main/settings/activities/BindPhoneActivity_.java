/*
 * Subclass of BindPhoneActivity that sets the fragment-container layout, calls initView once the
 * content view exists, and provides a builder to launch the screen. onCreate registers this as a
 * listener on its own notifier around super.onCreate, then sets the layout, and that
 * setContentView notification runs onViewChanged.
 */
package com.quaronia.main.settings.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BindPhoneActivity_ extends BindPhoneActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public BindPhoneActivity_()
    {
    }

    public static BindPhoneActivityBuilder newBuilder(Context context)
    {
        return new BindPhoneActivityBuilder(context);
    }

    public static BindPhoneActivityBuilder newBuilderForFragment(Fragment fragment)
    {
        return new BindPhoneActivityBuilder(fragment);
    }

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The layout is set after super.onCreate, so initView's fragment transaction runs on an
     * already created activity.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container);
    }

    /**
     * There are no view fields to bind. Every content-view change re-runs initView, which replaces
     * the fragment again.
     */
    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        initView();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Each setContentView overload notifies the listener, which leads back to initView.
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangeNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    /**
     * Intent builder with no extras; the fragment constructor records the fragment so
     * startForResult can deliver the result to it.
     */
    public static class BindPhoneActivityBuilder extends ActivityIntentBuilder<BindPhoneActivityBuilder>
    {

        private Fragment fragment;

        public BindPhoneActivityBuilder(Context context)
        {
            super(context, com.quaronia.main.settings.activities.BindPhoneActivity_.class);
        }

        public BindPhoneActivityBuilder(Fragment fragment1)
        {
            // The fragment's host activity is used as the context, so the fragment must be
            // attached.
            super(fragment1.getActivity(), com.quaronia.main.settings.activities.BindPhoneActivity_.class);
            fragment = fragment1;
        }

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Prefers the fragment, then an Activity context with lastOptions, and otherwise does
            // a plain start with no result.
            if(fragment != null)
                fragment.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }
    }

}
