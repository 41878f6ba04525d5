/*
 * Subclasses ShieldUserActivity to give it its layout, view binding and an Intent builder.
 * onCreate installs its own OnViewChangedNotifier while the parent's onCreate runs and registers
 * this activity on it. After restoring the previous notifier it inflates shield_user_activity, and
 * each setContentView overload then calls onViewChanged. That method binds recyclerView, attaches
 * the back, add and clear click listeners where those views exist, and calls initViews, which
 * needs recyclerView to be set.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.ShieldAddClickListener;
import unnamed.ShieldBackClickListener;
import unnamed.ShieldClearClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShieldUserActivity_ extends com.quaronia.main.activities.ShieldUserActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShieldUserActivity_()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent's EventBus registration runs here, while this notifier is current and before
        // the layout is set.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.shield_user_activity);
    }

    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back goes to onBackPressed only on the first press and while getSdkInt() is below 5;
        // super still gets the event.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // initViews calls methods on recyclerView straight away, so the view must be found here.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.image_one));
        View view_back = hasViews.internalFindViewById(R.id.back);
        if (view_back!=null)
        	view_back.setOnClickListener(new ShieldBackClickListener(this));
        View view_add = hasViews.internalFindViewById(R.id.add_2);
        if (view_add!=null)
        	view_add.setOnClickListener(new ShieldAddClickListener(this));
        View view_clear = hasViews.internalFindViewById(R.id.clear);
        if (view_clear!=null)
        	view_clear.setOnClickListener(new ShieldClearClickListener(this));
        // Runs on every setContentView call. A second call would add another scroll listener and
        // divider and restart paging from a reset nextKey.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            // Starts right away and hands back a PostActivityStarter on the same context for
            // chained calls.
            return new PostActivityStarter(context);
        }

        public void start(int requestCode)
        {
            // A plain Context cannot take a result, so the requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                android.content.Intent intent = (android.content.Intent) this.intent;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
            } else {
                context.startActivity((android.content.Intent) intent);
            }
        }

        public IntentBuilder_(Context context)
        {
            super(context, com.quaronia.main.activities.ShieldUserActivity_.class);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
