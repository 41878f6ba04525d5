/*
 * Completes MiniCardTopItemView. After XML inflation or a call to build, it inflates the top-row
 * layout once and assigns the title, icon, count, subtitle and background views by id. Each view
 * it finds gets a separate click listener built around this view. No WebP setting is applied to
 * the images here.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.TopCountClickListener;
import unnamed.TopPrimaryImageClickListener;
import unnamed.TopSecondaryImageClickListener;
import unnamed.TopSubtitleClickListener;
import unnamed.TopTitleClickListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MiniCardTopItemView_ extends MiniCardTopItemView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    /**
     * Briefly makes its private notifier current to register this view, then restores the previous
     * notifier so other views are unaffected.
     */
    public MiniCardTopItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Creates the view with null attrs and runs onFinishInflate itself to inflate and bind.
     */
    public static MiniCardTopItemView build(Context context, AttributeSet attrs) {
        MiniCardTopItemView_ view = new MiniCardTopItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes repeat calls skip inflation.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.mini_card_top_item_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * An id absent from the layout leaves its field null and is skipped when attaching listeners;
     * setData would then fail on that view inside its catch.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        this.titleText = (TextView) finder.internalFindViewById(R.id.tv_title);
        this.secondaryImage = (SquareDraweeView) finder.internalFindViewById(R.id.iv_mini_card_right_image);
        this.countText = (TextView) finder.internalFindViewById(R.id.tv_count);
        this.subtitleText = (TextView) finder.internalFindViewById(R.id.tv_subtitle);
        this.primaryImage = (RemoteDraweeView) finder.internalFindViewById(R.id.iv_mini_card_background);

        if (primaryImage != null) {
            primaryImage.setOnClickListener(new TopPrimaryImageClickListener(this));
        }
        if (secondaryImage != null) {
            secondaryImage.setOnClickListener(new TopSecondaryImageClickListener(this));
        }
        if (titleText != null) {
            titleText.setOnClickListener(new TopTitleClickListener(this));
        }
        if (subtitleText != null) {
            subtitleText.setOnClickListener(new TopSubtitleClickListener(this));
        }

        if (countText != null) {
            countText.setOnClickListener(new TopCountClickListener(this));
        }


    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
