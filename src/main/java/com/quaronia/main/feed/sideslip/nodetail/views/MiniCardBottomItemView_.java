/*
 * Completes MiniCardBottomItemView by inflating its item layout and assigning the title, count,
 * icon, subtitle and background views by id. Each view found gets its own click listener built
 * around this view, and WebP is turned on for the images. The view can be inflated from XML, which
 * calls onFinishInflate, or made in code through build.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import unnamed.BottomCountClickListener;
import unnamed.BottomPrimaryImageClickListener;
import unnamed.BottomSecondaryImageClickListener;
import unnamed.BottomSubtitleClickListener;
import unnamed.BottomTitleClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MiniCardBottomItemView_ extends MiniCardBottomItemView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    /**
     * Registers this view as the listener of its private notifier while that notifier is current,
     * then restores whatever was current before.
     */
    public MiniCardBottomItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Passes null instead of attrs and calls onFinishInflate itself, since no inflater will.
     */
    public static MiniCardBottomItemView build(Context context, AttributeSet attrs) {
        MiniCardBottomItemView_ view = new MiniCardBottomItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The initialized flag stops a second call from inflating the layout again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.show_same_tag_item_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleText = (TextView) finder.internalFindViewById(R.id.tv_title);
        this.countText = (TextView) finder.internalFindViewById(R.id.tv_count);
        this.secondaryImage = (SquareDraweeView) finder.internalFindViewById(R.id.iv_mini_card_right_image);
        this.subtitleText = (TextView) finder.internalFindViewById(R.id.tv_subtitle);
        this.primaryImage = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_mini_card_background);

        if (primaryImage != null) {
            primaryImage.setOnClickListener(new BottomPrimaryImageClickListener(this));
        }
        if (secondaryImage != null) {
            secondaryImage.setOnClickListener(new BottomSecondaryImageClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new BottomTitleClickListener(this));
        }
        if (subtitleText != null) {
            subtitleText.setOnClickListener(new BottomSubtitleClickListener(this));
        }

        if (countText != null) {
            countText.setOnClickListener(new BottomCountClickListener(this));
        }

        // Must follow the lookups above; it dereferences both image fields, so the layout needs
        // both views.
        enableWebP();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
