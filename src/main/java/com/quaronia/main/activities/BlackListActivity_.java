/*
 * Adds view-change wiring and an intent builder to BlackListActivity. onCreate registers this
 * activity on its own notifier while the parent onCreate runs, then sets the
 * tag_followers_activity layout. setContentView fires the notifier, whose callback onViewChanged
 * calls initBlackList to add the list fragment and title. intentFor returns a builder targeting
 * this class.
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

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class BlackListActivity_ extends BlackListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Instance notifier that onViewChanged depends on; all three setContentView overloads fire it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public BlackListActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Swapping injector in makes the registration below attach to it; the earlier notifier is
        // swapped back after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Set after the swap so the notification reaches this activity; any later setContentView
        // adds another ShowBlackListFragment.
        setContentView(R.layout.tag_followers_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static BlackListActivityBuilder intentFor(Context context)
    {
        return new BlackListActivityBuilder(context);
    }

    public static final class BlackListActivityBuilder extends ActivityIntentBuilder<BlackListActivityBuilder>
    {

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // From a non-Activity context no result can come back, so i is ignored and the start
            // is plain.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return new PostActivityStarter(context);
            }
            // API 16 and up use the options-bundle overload; earlier versions use the plain one.
            if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
                return new PostActivityStarter(context);
            } else
            {
                context.startActivity(intent);
                return new PostActivityStarter(context);
            }
        }

        public BlackListActivityBuilder(Context context)
        {
            super(context, BlackListActivity_.class);
        }
    }


    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below 5 from AppUtils.getSdkInt(), the first back press calls onBackPressed, and the
        // event then still reaches the parent.
        if (AppUtils.getSdkInt() < 5)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && keyevent.getRepeatCount() == 0)
                onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        initBlackList();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong view type fails at the caller.
        return (T) findViewById(id);
    }
}
