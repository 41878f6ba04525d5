package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.EmoticonStoreClickListener;
import unnamed.EmoticonStoreTitleBarClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Binds click listeners for NiceChatEmoticonStoreActivity and then shows the store fragment.
 */
public final class NiceChatEmoticonStoreActivity_
    extends NiceChatEmoticonStoreActivity
    implements ViewFinder, InjectionTarget
{

    private final ViewInjector injector = new ViewInjector();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The injector is current only while the parent's onCreate runs; the earlier one is
        // restored afterwards.
        ViewInjector previous = ViewInjector.replace(injector);
        ViewInjector.register((InjectionTarget) this);
        super.onCreate(bundle);
        ViewInjector.replace(previous);
        // The layout is set after the parent's onCreate, which leads to onViewsReady.
        setContentView(2130903116);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Every setContentView variant notifies the injector, so onViewsReady runs again on each
        // call.
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        injector.notifyViews((ViewFinder) this);
    }

    @Override
    public final void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViews((ViewFinder) this);
    }

    public static NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder newBuilder(Context context)
    {
        return new NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Older platforms do not route the back key to onBackPressed themselves
        if (AppUtils.getSdkVersion() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            // Only the first back press (repeat count 0) is forwarded; super still receives the
            // event.
            onBackPressed();
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final void onViewsReady(ViewFinder viewfinder)
    {
        View view = viewfinder.findViewById(2131624285);
        // A listener is attached only if the view exists in the layout, so a missing view is
        // skipped.
        if (view != null)
        {
            view.setOnClickListener(new EmoticonStoreClickListener(this));
        }
        View view1 = viewfinder.findViewById(2131624223);
        // Same null check for the title bar view, which gets its own listener.
        if (view1 != null)
        {
            view1.setOnClickListener(new EmoticonStoreTitleBarClickListener(this));
        }
        // The store is shown after both listeners are attached.
        showEmoticonStore();
    }

    public static final class NiceChatEmoticonStoreActivityBuilder extends ActivityIntentBuilder<NiceChatEmoticonStoreActivity_.NiceChatEmoticonStoreActivityBuilder>
    {

        public NiceChatEmoticonStoreActivityBuilder(Context context)
        {
            super(context, NiceChatEmoticonStoreActivity_.class);
        }

        @Override
        public final void startForResult(int i)
        {
            // An Activity context starts through ActivityCompat; other contexts use a plain start.
            if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity) context, intent, -1, null);
            } else if (Build.VERSION.SDK_INT >= 16)
            {
                // From API 16 the overload that takes options is used, with null options.
                context.startActivity(intent, null);
            } else
            {
                context.startActivity(intent);
            }
        }
    }

}
