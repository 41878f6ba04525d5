/*
 * Sets up the emoticon store screen: it attaches two click listeners, shows the store fragment and
 * provides an intent builder. onCreate makes this instance's notifier current during the parent's
 * onCreate, restores the previous notifier, then sets the layout. The setContentView override
 * fires onViewChanged. onViewChanged finds a clickable view and a title-bar view, wires each if
 * present, and then calls showEmoticonStore.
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
import unnamed.EmoticonStoreClickListener;
import unnamed.EmoticonStoreTitleBarClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceChatEmoticonStoreActivity_
    extends NiceChatEmoticonStoreActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by every setContentView overload to run onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Registrations made during the parent's onCreate go to injector while it is current.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
        // The layout is set after the notifier is restored, which leads to onViewChanged.
        setContentView(R.layout.nice_chat_emoticon_store_activity);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // A later content change attaches new listeners and replaces the store fragment again.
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
     * Returns a builder whose intent targets this subclass, so listeners and fragment are set up
     * on open.
     */
    public static NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder newBuilder(Context context)
    {
        return new NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkInt() < 5 && i == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // Default handling still runs after the back-key call.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // Both views are optional: a missing id returns null and skips that listener; each
        // listener is given this activity.
        View view = viewfinder.internalFindViewById(R.id.id_nice_chat_emoticon_store_activity);
        if (view != null)
        {
            view.setOnClickListener(new EmoticonStoreClickListener(this));
        }
        View titleBar = viewfinder.internalFindViewById(R.id.view1_2);
        if (titleBar != null)
        {
            titleBar.setOnClickListener(new EmoticonStoreTitleBarClickListener(this));
        }
        // Shown after the listeners are attached, for every view change.
        showEmoticonStore();
    }

    public static final class NiceChatEmoticonStoreActivityBuilder extends ActivityIntentBuilder<NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder>
    {

        public NiceChatEmoticonStoreActivityBuilder(Context context)
        {
            super(context, NiceChatEmoticonStoreActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // The request code reaches only an Activity context; other contexts start without a
            // result.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast taken from the caller's target type.
        return (T) findViewById(id);
    }
}
