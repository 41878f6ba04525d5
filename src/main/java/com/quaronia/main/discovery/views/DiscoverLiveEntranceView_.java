package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import unnamed.HasViews;
import unnamed.ViewChangedListener;
import unnamed.ViewChangeNotifier;

public final class DiscoverLiveEntranceView_ extends DiscoverLiveEntranceView
    implements HasViews, ViewChangedListener
{

    private boolean alreadyInflated = false;

    private final ViewChangeNotifier helper = new ViewChangeNotifier();

    public DiscoverLiveEntranceView_(Context context) {
        super(context);
        init();
    }

    /**
     * Creates the view in code and calls onFinishInflate by hand, because no layout inflater will.
     * Until then every field is null.
     */
    public static DiscoverLiveEntranceView build(Context context) {
        DiscoverLiveEntranceView_ view = new DiscoverLiveEntranceView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating discover_live_entrance_view twice if onFinishInflate is called
        // again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.discover_live_entrance_view, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        ViewChangeNotifier notifier = ViewChangeNotifier.replaceNotifier(helper);
        ViewChangeNotifier.registerOnViewChangedListener((ViewChangedListener) this);
        ViewChangeNotifier.replaceNotifier(notifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleText = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        coverLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_cover);
        liveCardBg = (SquareDraweeView) hasViews.internalFindViewById(R.id.bg_live_card);
        // The click handler is attached only when the layout contains bg_live_card. Otherwise the
        // card has no click action.
        if (liveCardBg != null) {
            liveCardBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoverLiveEntranceView_.this.onLiveCardClick();
                }
            });
        }
    }
}
