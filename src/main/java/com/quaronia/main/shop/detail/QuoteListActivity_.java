/*
 * Extends QuoteListActivity with the wiring that fills its fields from intent extras and runs its
 * view setup once a layout is in place, plus a builder that packs those extras and launches it.
 * onCreate installs this activity's notifier, copies the "id" extra into quoteId and "title" into
 * title, registers this activity as the listener, runs the superclass onCreate, restores the prior
 * notifier and then sets the fragment container layout. Every setContentView overload fires the
 * notifier, which calls onViewChanged and so initViewsAndFragment, and setIntent copies the extras
 * again.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class QuoteListActivity_ extends QuoteListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys; they must match the literal keys that injectExtras_ reads and the builder
     * setters write, since both use the strings directly.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void afterInjectionInit(Bundle bundle)
    {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Only keys present in the extras overwrite fields, so a missing key keeps the field's current
     * value and null extras change nothing.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("id"))
                quoteId = bundle.getLong("id");
            if (bundle.containsKey("title"))
                title = bundle.getString("title");
        }
    }

    public static QuoteListIntentBuilder intentBuilder(Context context)
    {
        return new QuoteListIntentBuilder(context);
    }

    public static QuoteListIntentBuilder intentBuilder(Fragment fragment)
    {
        return new QuoteListIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Registration in afterInjectionInit goes to whichever notifier is current, so this
        // activity's notifier must be swapped in first and the previous one put back after
        // super.onCreate.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        afterInjectionInit(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
        // Called after super.onCreate so the injected extras are already set when the
        // setContentView override triggers initViewsAndFragment.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        initViewsAndFragment();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    public static class QuoteListIntentBuilder extends ActivityIntentBuilder<QuoteListIntentBuilder>
    {

        private Fragment fragment_;

        /**
         * Picks how to launch: through the fragment so its onActivityResult gets the result,
         * through the activity with any stored launch options, or, for any other context, a plain
         * start with no request code and so no result.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i);
            } else if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public QuoteListIntentBuilder setId(long l)
        {
            return super.extra("id", l);
        }

        public QuoteListIntentBuilder title(String s)
        {
            return super.extra("title", s);
        }

        public QuoteListIntentBuilder(Context context)
        {
            super(context, QuoteListActivity_.class);
        }

        public QuoteListIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), QuoteListActivity_.class);
            fragment_ = fragment;
        }
    }

}
