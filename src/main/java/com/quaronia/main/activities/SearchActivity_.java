/*
 * Launch and injection layer for SearchActivity. onCreate registers this activity as a listener on
 * its own notifier, runs the parent's onCreate and then sets the search_activity layout. The
 * resulting notification calls showSearchFragment, which places the search fragment. No extras are
 * read.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.quaronia.main.R;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class SearchActivity_ extends SearchActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Adds no extras of its own; it only targets SearchActivity_.
     */
    public static final class SearchIntentBuilder extends ActivityIntentBuilder<SearchIntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The activity starts at once, then a PostActivityStarter over the same context is
            // returned.
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
            // From an Activity the start uses the request code. Other
            // contexts use the null-options overload only from API 16.
            if (context instanceof Activity)
            {
                androidx.core.app.ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public SearchIntentBuilder(Context context)
        {
            super(context, SearchActivity_.class);
        }
    }


    /**
     * Per-instance notifier; this activity registers itself on it in onCreate.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public static SearchIntentBuilder intentBuilder(Context context)
    {
        return new SearchIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Runs on every setContentView call, so each layout change places a fresh search fragment.
        showSearchFragment();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Below platform level 5, a non-repeated back key is sent to onBackPressed by
        // hand.
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(helper);
        // Registered while helper is current, so it receives helper's notifications.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // The fragment is shown only because of this call; without it, onViewChanged never runs.
        setContentView(R.layout.search_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after the parent has installed the layout.
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails where the caller assigns the result.
        return (T) findViewById(id);
    }
}
