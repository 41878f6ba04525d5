package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.LikeAvatarClickListener;
import unnamed.LikeNameClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the row layout into itself and binds the views and click listeners declared in the
 * parent class.
 */
public final class TrendGoodsActionLikeView_ extends TrendGoodsActionLikeView
        implements ViewFinder, InjectionTarget {

    private boolean inflated = false;

    private final ViewInjector holder = new ViewInjector();

    public TrendGoodsActionLikeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's injector just for registration, then restores the previous one.
        ViewInjector previous = ViewInjector.replaceNotifier(holder);
        ViewInjector.registerListener(this);
        ViewInjector.replaceNotifier(previous);
    }

    public static TrendGoodsActionLikeView build(Context context, AttributeSet attrs) {
        // attrs is ignored. onFinishInflate is called by hand because LayoutInflater does not
        // create this instance.
        TrendGoodsActionLikeView_ instance = new TrendGoodsActionLikeView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes the layout inflate once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2130903593, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        nameView = (TextView) viewFinder.findViewById(2131625095);
        avatarView = (SquareDraweeView) viewFinder.findViewById(2131624189);
        timeView = (TextView) viewFinder.findViewById(2131625499);
        statusIcon = (ImageView) viewFinder.findViewById(2131624274);

        // Click listeners are attached only if the layout contains these views.
        if (avatarView != null) {
            avatarView.setOnClickListener(new LikeAvatarClickListener(this));
        }
        if (nameView != null) {
            nameView.setOnClickListener(new LikeNameClickListener(this));
        }
    }

}
