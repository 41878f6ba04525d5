package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RemoteDraweeView;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.BottomCountClickListener;
import unnamed.BottomPrimaryImageClickListener;
import unnamed.BottomSecondaryImageClickListener;
import unnamed.BottomSubtitleClickListener;
import unnamed.BottomTitleClickListener;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the bottom mini-card layout into itself, assigns the child views, and attaches a click
 * listener to each one found.
 */
public final class MiniCardBottomItemView_ extends MiniCardBottomItemView implements ViewFinder, InjectionTarget {

    private boolean initialized = false;

    private final ViewInjector helper = new ViewInjector();


    public MiniCardBottomItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.swap(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.swap(previous);
    }

    /**
     * Builds the view outside a layout inflater, so onFinishInflate is called by hand to inflate
     * and inject. The attrs argument is ignored and null is passed.
     */
    public static MiniCardBottomItemView build(Context context, AttributeSet attrs) {
        MiniCardBottomItemView_ view = new MiniCardBottomItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating and injecting twice when onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903720, this);
            helper.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        this.titleText = (TextView) finder.findViewById(R.id.tv_title);
        this.countText = (TextView) finder.findViewById(R.id.tv_count);
        this.secondaryImage = (SquareDraweeView) finder.findViewById(R.id.iv_mini_card_right_image);
        this.subtitleText = (TextView) finder.findViewById(R.id.tv_subtitle);
        this.primaryImage = (RemoteDraweeView) finder.findViewById(R.id.iv_mini_card_background);

        // Each child is optional in the layout, so a listener is attached only when the view was
        // found.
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

        // Runs last because it uses both images without null checks. Both must exist in the
        // layout.
        enableWebP();
    }

}
