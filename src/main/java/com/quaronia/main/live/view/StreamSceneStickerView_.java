package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.main.R;

import unnamed.ViewFinder;
import unnamed.ViewChangedListener;
import unnamed.ViewInjector;

/**
 * Inflates the sticker layout into itself and binds the three items before initViews runs.
 */
public final class StreamSceneStickerView_ extends StreamSceneStickerView
        implements ViewFinder, ViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final ViewInjector onViewChangedNotifier_ = new ViewInjector();

    public StreamSceneStickerView_(Context context) {
        super(context);
        init_();
    }

    public StreamSceneStickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StreamSceneStickerView_(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public final void onFinishInflate() {
        // Repeated onFinishInflate calls inflate and bind only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_live_step_02_sticker_view,
                    this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * This view's notifier is used only for its own registration; the previous one is restored
     * afterwards.
     */
    private void init_() {
        ViewInjector previousNotifier = ViewInjector
                .replaceNotifier(onViewChangedNotifier_);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(ViewFinder hasViews) {
        mapItem = (BillboardItemView) hasViews
                .findViewById(R.id.view_step02_sticker_map_item);
        hasViews.findViewById(R.id.view_step02_sticker_rv);
        noticeItem = (BillboardItemView) hasViews
                .findViewById(R.id.view_step02_sticker_notice_item);
        noneItem = (BillboardItemView) hasViews
                .findViewById(R.id.view_step02_sticker_none_item);
        initViews();
    }

}
