/*
 * Extends ChangeDescriptionActivity with extra injection, view binding and an intent builder.
 * onCreate copies sid, description and cid from the intent extras before the parent onCreate,
 * registers this activity on its own notifier, and sets the change_description_activity layout.
 * The notification then binds editText and counterView and calls initViews. setIntent re-reads the
 * extras, and the builder can set description and start the screen for a result.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChangeDescriptionActivity_ extends ChangeDescriptionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public ChangeDescriptionActivity_()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // While injector is the current notifier, registering attaches this activity to it; the
        // old notifier is restored after super.onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so the fields already hold them when the layout
        // is set.
        injectExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        setContentView(R.layout.change_description_activity);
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

    public static ChangeDescriptionActivityBuilder intentFor(Context context)
    {
        return new ChangeDescriptionActivityBuilder(context);
    }

    public static final class ChangeDescriptionActivityBuilder extends ActivityIntentBuilder<ChangeDescriptionActivityBuilder>
    {

        /**
         * Only description has a builder method; sid and cid are not offered here.
         */
        public final ChangeDescriptionActivityBuilder withDescription(String s)
        {
            return super.extra("description", s);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // A non-Activity context cannot get a result: it starts the screen plainly and the
            // request code i is ignored.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, null);
                return new PostActivityStarter(context);
            }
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

        public ChangeDescriptionActivityBuilder(Context context)
        {
            super(context, ChangeDescriptionActivity_.class);
        }
    }


    // 覆写源码方法
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // With AppUtils.getSdkInt() below 5, a first back press calls onBackPressed, and the event
        // then still goes to the parent.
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
        // counterView must be bound before initViews, which renders the counter; initViews then
        // replaces editText with its own lookup.
        editText = (EditText)viewfinder.internalFindViewById(R.id.edit_text);
        counterView = (TextView)viewfinder.internalFindViewById(R.id.counter_view);
        initViews();
    }

    private void injectExtras()
    {
        Bundle bundle = getIntent().getExtras();
        // Missing extras, or a missing key, leave the field at its previous value (0, 0L or null
        // on first run).
        if(bundle != null)
        {
            if(bundle.containsKey("sid"))
                sid = bundle.getInt("sid");
            if(bundle.containsKey("description"))
                description = bundle.getString("description");
            if(bundle.containsKey("cid"))
                cid = bundle.getLong("cid");
        }
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Fields are refreshed, but views already shown are not updated here.
        injectExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails at the caller.
        return (T) findViewById(id);
    }
}
