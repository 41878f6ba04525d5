package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.main.views.SquareDraweeView;

import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

/**
 * Inflates its layout into itself and fills the child view fields by id.
 */
public final class DiscoverChannelButton_ extends DiscoverChannelButton
        implements ioh, ioi {
    private boolean isInflated = false;
    private final ioj viewInjector = new ioj();

    public static DiscoverChannelButton build(Context context, AttributeSet attrs) {
        // build calls onFinishInflate itself so the child fields are set before bindData can use
        // them.
        DiscoverChannelButton_ button = new DiscoverChannelButton_(context, null);
        button.onFinishInflate();
        return button;
    }

    public DiscoverChannelButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        ioj previous = ioj.a(viewInjector);
        ioj.a((ioi) this);
        ioj.a(previous);
    }

    @Override public void onFinishInflate() {
        // The flag keeps repeated calls from inflating the layout a second time.
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), 2130903676, this);
            viewInjector.a((ioh) this);
        }
        super.onFinishInflate();
    }

    @Override
    public void a(ioh views) {
        // findViewById returns null for any id missing from the layout, and that field stays null.
        itemContainer = (RelativeLayout) views.findViewById(2131624130);
        newBadgeView = (ImageView) views.findViewById(2131625701);
        titleView = (TextView) views.findViewById(R.id.text);
        iconView = (SquareDraweeView) views.findViewById(R.id.icon);
        countView = (TextView) views.findViewById(2131625702);
    }
}
