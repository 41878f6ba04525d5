/*
 * Inflates the photo item layout, binds its children to the parent's protected fields and attaches
 * a click wrapper to each tappable view. The constructor registers with this view's own notifier.
 * onFinishInflate inflates the layout once and fires onViewChanged, which then calls
 * initPhotoView. create builds an instance in code and starts inflation itself.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.SquareDraweeView;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemTapListener;
import unnamed.LikeClickListener;
import unnamed.LikeCountClickListener;
import unnamed.PhotoClickListener;
import unnamed.ShareButtonClickListener;
import unnamed.UnlikeCountClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PraisedRelatedPhotosItemView_ extends PraisedRelatedPhotosItemView
        implements HasViews, OnViewChangedListener {

    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier binderHolder = new OnViewChangedNotifier();

    public PraisedRelatedPhotosItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The notifier that was current is swapped out and then put back, so only this view's
        // binderHolder gets the registration.
        OnViewChangedNotifier previousBinderHolder = OnViewChangedNotifier.replaceNotifier(binderHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousBinderHolder);
    }

    /**
     * A view built in code is not inflated from XML, so onFinishInflate is called by hand to
     * inflate the layout and bind the views; the attrs argument is not passed on.
     */
    public static PraisedRelatedPhotosItemView create(Context context, AttributeSet attrs) {
        PraisedRelatedPhotosItemView_ instance = new PraisedRelatedPhotosItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps a second onFinishInflate call, whether from create or from the framework,
        // from inflating the layout again.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.item_praised_related_photos, this);
            binderHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews container) {
        photoView = (SquareDraweeView) container.internalFindViewById(R.id.photo_view);
        likeCountView = (TextView) container.internalFindViewById(R.id.like_count);
        shadowCountView = (TextView) container.internalFindViewById(R.id.shadow_count);
        likeButton = (ImageButton) container.internalFindViewById(R.id.like_button);

        // Separate wrapper objects handle taps on the whole item, the like button, the share
        // button, each count view and the photo; each one receives this view.
        View view_item = (View) container.internalFindViewById(R.id.item);
        if (view_item != null) {
            view_item.setOnClickListener(new ItemTapListener(this));
        }

        if (likeButton != null) {
            likeButton.setOnClickListener(new LikeClickListener(this));
        }

        View view_shard = (View) container.internalFindViewById(R.id.shard_btn);
        if (view_shard != null) {
            view_shard.setOnClickListener(new ShareButtonClickListener(this));
        }

        if (likeCountView != null) {
            likeCountView.setOnClickListener(new LikeCountClickListener(this));
        }

        if (shadowCountView != null) {
            shadowCountView.setOnClickListener(new UnlikeCountClickListener(this));
        }


        if (photoView != null) {
            photoView.setOnClickListener(new PhotoClickListener(this));
        }

        // initPhotoView dereferences photoView without a check, so the layout must contain
        // photo_view.
        initPhotoView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast; a type mismatch shows up as ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }
}
