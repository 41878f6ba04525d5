/*
 * Inflates view_nice_logo_for_guest into FeedNiceLogoViewForGuest and wires its register button.
 * The constructor registers this view on its own notifier. The first onFinishInflate inflates the
 * layout and notifies that notifier, and onViewChanged then attaches a click handler that calls
 * registerBtnClicked. create() builds an instance in code and runs the same path.
 */
package com.quaronia.main.register.guest.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class FeedNiceLogoViewForGuest_
    extends FeedNiceLogoViewForGuest
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier bridge = new OnViewChangedNotifier();
    /**
     * Keeps inflation to once when onFinishInflate runs both from XML and from create().
     */
    private boolean isInflated = false;

    public FeedNiceLogoViewForGuest_(Context context, AttributeSet attr) {
        super(context, attr);
        initInjection();
    }

    public static FeedNiceLogoViewForGuest create(Context context, AttributeSet attr) {
        FeedNiceLogoViewForGuest_ instance = new FeedNiceLogoViewForGuest_(context, attr);
        // Called by hand because code construction does not go through an inflater that would call
        // it.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.view_nice_logo_for_guest, this);
            bridge.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // The bridge is swapped in only while this view registers, then the prior notifier is
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(bridge);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View registerButton = hasViews.internalFindViewById(R.id.register_btn);
        // If the inflated layout has no register_btn, no click handler is attached and the view
        // still works.
        if (registerButton != null) {
            registerButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    FeedNiceLogoViewForGuest_.this.registerBtnClicked();
                }

            });
        }
    }

}
