/*
 * Adds layout inflation and view binding to the sticker package item. The constructor registers
 * this instance with its own notifier. onFinishInflate inflates the item layout once and fires
 * that notifier, so onViewChanged fills the cover, label and badge fields and attaches the click
 * listener. build creates an instance in code and runs onFinishInflate itself, because no XML
 * inflation will call it.
 */
package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.StickerPackageItemClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StickerPackageItemView_
        extends StickerPackageItemView
        implements HasViews, OnViewChangedListener {

    private boolean mAlreadyInflated_ = false;

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();


    public StickerPackageItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registration happens while this instance's notifier is installed; the previous one is
        // put back straight after.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;
            inflate(getContext(), R.layout.sticker_package_item_view, this);
            lifecycleHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    public static StickerPackageItemView build(Context context, AttributeSet attrs) {
        StickerPackageItemView_ instance = new StickerPackageItemView_(context, attrs);
        // Without this call the fields stay null and bind would fail on its first view access.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        tagText = (TextView) viewFinder.internalFindViewById(R.id.tag_text);
        packageCover = (SquareDraweeView) viewFinder.internalFindViewById(R.id.package_cover);
        badgeView = viewFinder.internalFindViewById(R.id.iv_sticker_package_badge);
        // The listener covers the whole row, not just the cover image, and is given this view.
        setOnClickListener(new StickerPackageItemClickListener(this));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
