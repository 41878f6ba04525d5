package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates the title layout into itself and assigns titleText. No click listener is attached.
 */
public final class MiniCardTitleItemView_ extends MiniCardTitleItemView implements ViewFinder, InjectionTarget {

    private boolean initialized = false;

    private final ViewInjector helper = new ViewInjector();


    public MiniCardTitleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector previous = ViewInjector.swap(helper);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.swap(previous);
    }

    /**
     * Builds the view outside a layout inflater, so onFinishInflate is called by hand to inflate
     * and inject. The attrs argument is ignored and null is passed.
     */
    public static MiniCardTitleItemView build(Context context, AttributeSet attrs) {
        MiniCardTitleItemView_ view = new MiniCardTitleItemView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating and injecting twice when onFinishInflate runs again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), 2130903786, this);
            helper.inject((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        // This is the only injected view. It is looked up by a raw numeric id rather than an R.id
        // constant.
        this.titleText = (TextView) finder.findViewById(2131624754);
    }

}
