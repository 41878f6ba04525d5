/*
 * A subclass of ProfileHeaderAvatarViewV2 that adds the notifier hooks of HasViews and
 * OnViewChangedListener but inflates and binds nothing itself. Each of its three constructors
 * registers the instance with a private notifier. onFinishInflate fires that notifier once, which
 * calls the empty onViewChanged. The three static builders mirror the constructors and call
 * onFinishInflate right after construction, for views created in code rather than inflated from
 * XML.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileHeaderAvatarViewV2_
    extends ProfileHeaderAvatarViewV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip the notification.
     */
    private boolean viewsInjected = false;
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileHeaderAvatarViewV2_(Context context) {
        super(context);
        registerViewChangedNotifier();
    }

    /**
     * Returns the base type; the framework never calls onFinishInflate on instances made in code,
     * so each builder calls it itself.
     */
    public static ProfileHeaderAvatarViewV2 buildWithContext(Context context) {
        ProfileHeaderAvatarViewV2_ instance = new ProfileHeaderAvatarViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderAvatarViewV2 buildWithAttributes(Context context, AttributeSet attrs) {
        ProfileHeaderAvatarViewV2_ instance = new ProfileHeaderAvatarViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderAvatarViewV2 buildWithStyle(Context context, AttributeSet attrs, int styleRes) {
        ProfileHeaderAvatarViewV2_ instance = new ProfileHeaderAvatarViewV2_(context, attrs, styleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedNotifier() {
        // The notifier is swapped in only for the registration and then swapped back, so other
        // views keep using the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views live in the base's view binding, which binds them itself.
    }

    @Override
    public void onFinishInflate() {
        // The base inflates its binding in every constructor; this only notifies once, even if
        // onFinishInflate is called by both a builder and the framework.
        if (!viewsInjected) {
            viewsInjected = true;
            viewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, including a second call that skipped the notification.
        super.onFinishInflate();
    }

    public ProfileHeaderAvatarViewV2_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Each constructor registers the instance, so the notifier works whichever constructor or
        // builder is used.
        registerViewChangedNotifier();
    }

    public ProfileHeaderAvatarViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the view found for the
        // id.
        return ((T) findViewById(id));
    }

}
