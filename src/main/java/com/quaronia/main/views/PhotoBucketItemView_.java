/*
 * Inflates R.layout.view_photo_bucket_item into a PhotoBucketItemView and assigns its image and
 * caption fields. The constructor registers this view with its own notifier. onFinishInflate
 * inflates the layout and fires that notifier, which runs onViewChanged to look up both children.
 * build calls onFinishInflate directly for views created in code.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoBucketItemView_ extends PhotoBucketItemView
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public PhotoBucketItemView_(Context context, AttributeSet attr) {
        super(context, attr);
        initViewChangeListener();
    }

    public static PhotoBucketItemView build(Context context, AttributeSet attr) {
        PhotoBucketItemView_ instance = new PhotoBucketItemView_(context, attr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangeListener() {
        // Makes this view's notifier the current one only while registering, then puts the earlier
        // one back.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.image = (SquareDraweeView) finder.internalFindViewById(R.id.img);
        this.nameText = (NiceEmojiTextView) finder.internalFindViewById(R.id.txt_name);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout into this view a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_photo_bucket_item, this);
            // Field lookup has to follow inflation, or findViewById would find no children.
            viewChangeNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so a mismatched view class surfaces at the assignment in onViewChanged.
        return (T) findViewById(id);
    }
}
