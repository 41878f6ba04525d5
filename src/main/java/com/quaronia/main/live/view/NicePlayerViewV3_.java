/*
 * Subclass that gives NicePlayerViewV3 its layout. On the first onFinishInflate it inflates
 * nice_player_view_layout into itself and notifies its own helper. The only listener registered
 * there is the instance itself, whose onViewChanged hands off to the parent's initViews. The
 * create factories run onFinishInflate at once, and an inflated flag keeps repeated calls from
 * inflating twice.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NicePlayerViewV3_
    extends NicePlayerViewV3
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();

    public NicePlayerViewV3_(Context context) {
        super(context);
        initViewHelper();
    }

    public NicePlayerViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewHelper();
    }

    /**
     * Instances built in code should come from create, because only the factories trigger the
     * inflate and the initViews call.
     */
    public static NicePlayerViewV3 create(Context context) {
        NicePlayerViewV3_ instance = new NicePlayerViewV3_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static NicePlayerViewV3 create(Context context, AttributeSet attrs) {
        NicePlayerViewV3_ instance = new NicePlayerViewV3_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * A temporary swap of the shared notifier makes the registration attach to this instance's
     * viewChangedHelper; the previous notifier is put back straight afterwards.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        // Inflation and notification happen only once per instance; the super call still runs on
        // every invocation.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_player_view_layout, this);
            viewChangedHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews runs only after the layout has been inflated into this view, so the child
        // views can be looked up by then.
        initViews();
    }

}
