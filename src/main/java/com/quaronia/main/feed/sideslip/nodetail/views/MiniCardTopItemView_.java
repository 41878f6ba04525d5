package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RemoteDraweeView;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.InjectionTarget;
import unnamed.TopCountClickListener;
import unnamed.TopPrimaryImageClickListener;
import unnamed.TopSecondaryImageClickListener;
import unnamed.TopSubtitleClickListener;
import unnamed.TopTitleClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the top mini-card layout into itself, assigns the child views, and attaches click
 * listeners. Unlike the bottom row, it does not enable WebP.
 */
public final class MiniCardTopItemView_ extends MiniCardTopItemView implements ViewFinder, InjectionTarget {

    private boolean initialized = false;

    private final ViewInjector helper = new ViewInjector();


    public MiniCardTopItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.swap(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.swap(previous);
    }

    /**
     * Builds the view outside a layout inflater, so onFinishInflate is called by hand to inflate
     * and inject. The attrs argument is ignored and null is passed.
     */
    public static MiniCardTopItemView build(Context context, AttributeSet attrs) {
        MiniCardTopItemView_ view = new MiniCardTopItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating and injecting twice when onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903721, this);
            helper.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        this.titleText = (TextView) finder.findViewById(R.id.tv_title);
        this.secondaryImage = (SquareDraweeView) finder.findViewById(R.id.iv_mini_card_right_image);
        this.countText = (TextView) finder.findViewById(R.id.tv_count);
        this.subtitleText = (TextView) finder.findViewById(R.id.tv_subtitle);
        this.primaryImage = (RemoteDraweeView) finder.findViewById(R.id.iv_mini_card_background);

        // Each child is optional in the layout, so a listener is attached only when the view was
        // found.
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

}
