package com.quaronia.main.photoeditor.views.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class StickerTitleView_
        extends StickerTitleView
        implements ViewFinder, ViewChangedListener {

    private boolean mAlreadyInflated_ = false;

    private final ViewInjector lifecycleHelper = new ViewInjector();


    public StickerTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The helper is the active notifier only while this view registers. The previous notifier
        // is restored right after.
        ViewInjector previousInjector = ViewInjector.replaceNotifier(lifecycleHelper);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        // The flag prevents a second inflation when build and the framework both call
        // onFinishInflate.
        if (!mAlreadyInflated_) {
            mAlreadyInflated_ = true;

            inflate(getContext(), 2130903797, this);

            lifecycleHelper.notifyViewChanged((ViewFinder) this);

        }
        super.onFinishInflate();
    }

    /**
     * Views created in code get no onFinishInflate from an inflater, so build calls it to inflate
     * and bind titleText.
     */
    public static StickerTitleView build(Context context, AttributeSet attrs) {
        StickerTitleView_ instance = new StickerTitleView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void bindViews(ViewFinder viewFinder) {
        titleText = (TextView) viewFinder.findViewById(R.id.title_text);
    }

}
