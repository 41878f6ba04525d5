/*
 * Concrete brand row that inflates view_dynamic_official_brand_multi_photo into itself and finds
 * the avatar, description, time, photo layout and brand icon views by id. It attaches the avatar
 * click to onFollowClicked and applies setupLayout. All of this runs once, from onFinishInflate
 * through this view's own notifier. build creates an instance and calls onFinishInflate, so the
 * view is ready without XML inflation.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DynamicOfficialBrandMultiPhotoView_ extends DynamicOfficialBrandMultiPhotoView implements HasViews, OnViewChangedListener {


    /**
     * Set on the first onFinishInflate so the layout is inflated and the views are bound only
     * once.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public DynamicOfficialBrandMultiPhotoView_(Context context) {
        super(context);
        initViewNotifier();
    }

    private void initViewNotifier() {
        // The previous notifier is put back right after registering, so only viewNotifier holds
        // this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // These fields stay null until this runs, so onDataBound must not be reached before
        // inflation.
        this.avatarView = (Avatar40View) view.internalFindViewById(R.id.avatar);
        this.descView = (NiceEmojiTextView) view.internalFindViewById(R.id.tv_desc);
        this.timeView = (TextView) view.internalFindViewById(R.id.tv_time);
        this.photoLayout = (PhotoLayoutV2) view.internalFindViewById(R.id.photo_layout);
        this.brandIconView = (ImageView) view.internalFindViewById(R.id.img_official_recommend_brand);
        // A missing avatar view just leaves the avatar without a click handler.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DynamicOfficialBrandMultiPhotoView_.this.onFollowClicked();
                }
            });
        }
        this.setupLayout();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_dynamic_official_brand_multi_photo, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static DynamicOfficialBrandMultiPhotoView build(Context context) {
        // Calls onFinishInflate itself, because a view built in code is not inflated from XML and
        // would not otherwise get that call.
        DynamicOfficialBrandMultiPhotoView_ instance = new DynamicOfficialBrandMultiPhotoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    @SuppressWarnings({"hiding", "unchecked"})
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

}
