package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Concrete subclass that inflates the layout and binds the annotated fields. Instances must be
 * this class, not the base, or no field is ever set.
 */
public final class DynamicZanOnePhotoView_ extends DynamicZanOnePhotoView
        implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;

    public DynamicZanOnePhotoView_(Context context) {
        super(context);
        registerViewListener();
    }

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

    /**
     * A view built in code never receives onFinishInflate from an inflater, so create calls it to
     * inflate and bind.
     */
    public static DynamicZanOnePhotoView create(Context context) {
        DynamicZanOnePhotoView_ view = new DynamicZanOnePhotoView_(context);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Registers this view on its own notifier, then restores the previous current notifier so
        // other views' registrations stay separate.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        avatarView = (Avatar40View) hasViews.findViewById2(R.id.avatar);
        descText = (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_desc);
        timeText = (TextView) hasViews.findViewById2(R.id.tv_time);
        photoView = (SimpleDraweeView) hasViews.findViewById2(R.id.sdv_photo);
        shortVideoIcon = (ImageView) hasViews.findViewById2(R.id.short_video_icon);
        {
            View view = photoView;
            // findViewById2 yields null when the id is absent from the layout, so a listener is
            // attached only to views that were found.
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

        // Runs only after every field above has been assigned.
        setupLayout();
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when onFinishInflate is called both by create and by the
        // framework.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_dynamic_zan_one_photo, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings ("unchecked")
    @Override
    public <T extends View> T findViewById2(int id) {
        return (T) findViewById(id);
    }

}
