/*
 * Adds an intent builder and a view notifier to the common captcha screen. intentBuilder returns
 * an IntentBuilder that targets this class, and startForResult launches the intent through a and
 * hands back a PostActivityStarter for the same context. Each setContentView overload notifies
 * viewInjector after the view is set. Unlike the other screens' wrappers, this class registers no
 * listener of its own, and its layout is set inside the parent's onCreate.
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

import unnamed.AppUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class AntispamCommonActivity_ extends AntispamCommonActivity
    implements HasViews
{
    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            a(requestCode);
            return new PostActivityStarter(context);
        }

        public final void a(int i)
        {
            // From an activity, the start goes through ActivityCompat with the given request code
            // and options, so the result comes back. Other contexts use the options overload on
            // API 16+ and the plain form below that.
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            if(Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, lastOptions);
                return;
            } else
            {
                context.startActivity(intent);
                return;
            }
        }

        public IntentBuilder(Context context)
        {
            super(context, AntispamCommonActivity_.class);
        }
    }


    private final OnViewChangedNotifier viewInjector;

    public AntispamCommonActivity_()
    {
        viewInjector = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // The parent's onCreate calls setContentView, so its notification goes to viewInjector
        // while that notifier is current. The previous notifier is restored afterwards.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context)
    {
        return new IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Before API level 5 the back key does not call onBackPressed by itself
        if(AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            // onBackPressed here is AntispamActivity's empty override, so this call does nothing
            // on those old releases.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's type argument decides the result type, and a mismatch fails
        // with ClassCastException where the value is used.
        return (T) findViewById(id);
    }
}
