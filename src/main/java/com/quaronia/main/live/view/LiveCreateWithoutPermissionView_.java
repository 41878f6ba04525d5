/*
 * Inflates view_live_permission into this view, binds the background image and the close and apply
 * buttons, and then sets the background. The constructor registers the view on its own notifier.
 * The first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class LiveCreateWithoutPermissionView_ extends LiveCreateWithoutPermissionView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public LiveCreateWithoutPermissionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier while registering, then restores the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views built in code get no onFinishInflate from a layout inflater, so this factory calls it
     * directly to inflate and bind before returning.
     */
    public static LiveCreateWithoutPermissionView create(Context context, AttributeSet attrs) {
        LiveCreateWithoutPermissionView_ instance = new LiveCreateWithoutPermissionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes inflation run only once, even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_permission, this);
            viewBinder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.bgImage = (RemoteDraweeView) finder.internalFindViewById(R.id.bg_image);
        View view_close = finder.internalFindViewById(R.id.view_close);
        View view_apply = finder.internalFindViewById(R.id.view_apply);
        // Either button may be absent from the layout; a missing one simply gets no click handler.
        if (view_close != null) {
            view_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LiveCreateWithoutPermissionView_.this.onCloseClick();
                }

            }
            );
        }
        if (view_apply != null) {
            view_apply.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LiveCreateWithoutPermissionView_.this.onApplyClick();
                }

            }
            );
        }
        // Called last, after bgImage has been assigned, because refreshBackground sets its URI.
        refreshBackground();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
