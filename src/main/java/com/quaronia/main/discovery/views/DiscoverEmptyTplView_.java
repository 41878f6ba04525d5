package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.views.SquareDraweeView;

import unnamed.DiscoverListener;
import unnamed.EmptyTplActionClickListener;
import unnamed.EmptyTplIconClickListener;
import unnamed.EmptyTplTitleClickListener;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Built only through build, which inflates the layout and attaches click handlers to the icon, the
 * title and the action button.
 */
public final class DiscoverEmptyTplView_ extends DiscoverEmptyTplView
        implements ioh, ioi {
    private boolean isInflated = false;
    private final ioj viewInjector = new ioj();

    public static DiscoverEmptyTplView build(Context context, DiscoverListener listener) {
        DiscoverEmptyTplView_ view = new DiscoverEmptyTplView_(context, listener);
        view.onFinishInflate();
        return view;
    }

    /**
     * The constructor is private, so every instance goes through build and is inflated before use.
     */
    private DiscoverEmptyTplView_(Context context, DiscoverListener listener) {
        super(context, listener);
        ioj previous = ioj.a(viewInjector);
        ioj.a((ioi) this);
        ioj.a(previous);
    }

    @Override public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), 2130903677, this);
            viewInjector.a((ioh) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(ioh views) {
        actionButton = (Button) views.findViewById(2131625356);
        iconView = (SquareDraweeView) views.findViewById(2131624318);
        titleView = (TextView) views.findViewById(2131624715);
        // Handlers are attached only to views the layout actually contains.
        if ( iconView != null ) {
            iconView.setOnClickListener(new EmptyTplIconClickListener(this));
        }

        if ( titleView != null) {
            titleView.setOnClickListener(new EmptyTplTitleClickListener(this));
        }

        if ( actionButton != null ) {
            actionButton.setOnClickListener(new EmptyTplActionClickListener(this));
        }
        // Must run after the lookups above, because it dereferences iconView.
        enableWebP();
    }
}
