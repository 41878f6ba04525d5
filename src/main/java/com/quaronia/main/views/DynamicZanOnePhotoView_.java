/*
 * Concrete view for the feed entry above: it inflates the layout once, looks up the child views
 * into the inherited fields and wires their clicks to onPhotoClick and onAvatarClick. The
 * constructor registers the instance with its own notifier; create() then calls onFinishInflate,
 * which inflates and fires that notifier, which runs onViewChanged. Until that chain has run the
 * view fields are still null.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DynamicZanOnePhotoView_ extends DynamicZanOnePhotoView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    public DynamicZanOnePhotoView_(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Field initializers run before the constructor body, so this notifier exists when
     * registerViewListener uses it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static DynamicZanOnePhotoView create(Context context) {
        DynamicZanOnePhotoView_ view = new DynamicZanOnePhotoView_(context);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Swaps this notifier in only long enough to register, then restores the previous one so
        // registrations elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (Avatar40View) hasViews.internalFindViewById(R.id.avatar);
        descText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_desc);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        photoView = (SimpleDraweeView) hasViews.internalFindViewById(R.id.sdv_photo);
        shortVideoIcon = (ImageView) hasViews.internalFindViewById(R.id.short_video_icon);
        {
            View view = photoView;
            // A missing child id leaves the field null and simply gets no listener.
            if (view!= null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View view) {
                        DynamicZanOnePhotoView_.this.onPhotoClick();
                    }
                 });
            }
        }

        {
            View view = avatarView;
            if (view != null) {
                view.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(android.view.View v) {
                        DynamicZanOnePhotoView_.this.onAvatarClick();
                    }

                });
            }
        }

        // Runs only after every field has been assigned.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation when both create() and the framework call onFinishInflate.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_dynamic_zan_one_photo, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast fails at the caller's assignment if the id maps to another view type.
        return (T) findViewById(id);
    }

}
