/*
 * Wires AvatarView's view fields. Each constructor registers the instance as a view-change
 * listener, and onFinishInflate inflates R.layout.avatar_view once and then notifies.
 * onViewChanged then looks up the picture and badge views by id. The static build methods call
 * onFinishInflate themselves, so views created in code also get their children.
 */
package com.quaronia.main.views.avatars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AvatarView_ extends AvatarView
    implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs more than once.
     */
    private boolean injected = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public AvatarView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInjection();
    }

    public static AvatarView build(Context context, AttributeSet attrs) {
        AvatarView_ viewGroup = new AvatarView_(context, attrs);
        // A view built in code is not inflated from XML, so onFinishInflate is called here to add
        // the children and bind the fields.
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    public static AvatarView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AvatarView_ viewGroup = new AvatarView_(context, attrs, defStyleAttr);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    private void initInjection() {
        // Briefly makes this instance's notifier the current one so that
        // registerOnViewChangedListener attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (SquareDraweeView) hasViews.internalFindViewById(R.id.img_avatar);
        verifiedView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.nice_n);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.avatar_view, this);
            // This triggers onViewChanged, which must run after inflate so the ids can be found.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
