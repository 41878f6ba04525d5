/*
 * Wires SnkrsGotUserItemView to its layout through AndroidAnnotations. Each constructor registers
 * the view with its own notifier. onFinishInflate then inflates the layout once and fires that
 * notifier, which calls onViewChanged to assign the three child fields. Views made in code go
 * through build, which calls onFinishInflate itself.
 */
package com.quaronia.main.shop.snkrsgotuser;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SnkrsGotUserItemView_ extends SnkrsGotUserItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and bind only the first time it runs.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public SnkrsGotUserItemView_(Context context) {
        super(context);
        initInjector();
    }

    public SnkrsGotUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public SnkrsGotUserItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    public static SnkrsGotUserItemView build(Context context) {
        SnkrsGotUserItemView_ instance = new SnkrsGotUserItemView_(context);
        // Android calls onFinishInflate only after inflating from XML, so a view created with new
        // needs this call or its child fields stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Attaches the layout's children to this view, where findViewById then finds them.
            inflate(getContext(), R.layout.view_snkrs_got_user_item, this);
            viewChangeNotifier_.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        // Makes this view's notifier the current one just long enough to register this view as its
        // listener, then restores whatever was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        this.nameView = (TextView) hasViews.internalFindViewById(R.id.tv_name);
        this.descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
    }

}
