package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.TipsButtonClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates find_friend_tips into itself and binds the tip views once.
 */
public final class FindFriendTipsCardView_ extends FindFriendTipsCardView
        implements ViewFinder, InjectionTarget {

    private boolean hasInflated_ = false;
    private final ViewInjector viewBinder = new ViewInjector();

    public FindFriendTipsCardView_(Context context,
            AttributeSet attrs) {

        super(context, attrs);
        // Swaps in this instance's injector so register attaches to it, then restores the previous
        // one.
        final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replace(oldBinder);
    }


    @Override
    public final void onFinishInflate() {
        // Guards against inflating the layout twice if onFinishInflate runs again.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.find_friend_tips, this);
            // Binding has to follow inflation so the children can be found.
            viewBinder.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        tipButton = (Button) finder.findViewById(R.id.tipsBtn);
        tipText = (TextView) finder.findViewById(R.id.tipText);

        tipIcon = (ImageView) finder.findViewById(R.id.tapHereIcon);

        // The click listener is attached only when the layout contains the button.
        if (tipButton != null) {
            tipButton.setOnClickListener(new TipsButtonClickListener(this));
        }
    }


}
