/*
 * Subclass that gives DynamicZanMultiPhotosView its views: it inflates the layout into itself,
 * assigns the four child fields and routes avatar clicks to onAvatarClick. The constructor
 * registers this view on its own OnViewChangedNotifier. onFinishInflate inflates once and fires
 * it, and create calls onFinishInflate so the returned view is ready. Photo clicks are not wired
 * here; they go through the listener set on photoLayout during onDataBound.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicZanMultiPhotosView_ extends DynamicZanMultiPhotosView implements HasViews, OnViewChangedListener
{

    /**
     * Keeps a repeated onFinishInflate from inflating the layout a second time.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static DynamicZanMultiPhotosView create(final Context context) {
        final DynamicZanMultiPhotosView_ view = new DynamicZanMultiPhotosView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * You should use {@link DynamicZanMultiPhotosView_#create(android.content.Context)}
     */
    public DynamicZanMultiPhotosView_(final Context context) {
        super(context);
        init();
    }

    private void init() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one so other views are unaffected.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        descView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_desc);
        timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        photoLayout = (PhotoLayoutV2) hasViews.internalFindViewById(R.id.photo_layout);
        // A missing avatar in the layout gives null, and then no click listener is attached.
        if(avatarView != null) {
            avatarView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    DynamicZanMultiPhotosView_.this.onAvatarClick();
                }
            }
            );
        }
        // Called once all fields are assigned, so the inherited setupLayout sees them.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_dynamic_zan_multi_photo, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
