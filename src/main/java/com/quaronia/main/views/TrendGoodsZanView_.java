package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;
import unnamed.ZanCountClickListener;

public final class TrendGoodsZanView_
        extends TrendGoodsZanView implements ViewFinder, InjectionTarget {
    private boolean alreadyInflated_ = false;

    private final ViewInjector injector = new ViewInjector();

    public TrendGoodsZanView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TrendGoodsZanView_(Context context) {
        super(context);
        init();
    }

    public TrendGoodsZanView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public final void onFinishInflate() {
        // Makes the layout inflate only once, before super.onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130903619, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The injector is swapped in only for registration, and the previous one is restored
     * afterwards.
     */
    private void init() {
        ViewInjector viewInjector = ViewInjector.replaceNotifier(injector);
        ViewInjector.registerOnViewChangedListener(this);
        ViewInjector.replaceNotifier(viewInjector);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        avatarLayout = (SmallAvatarLayout) viewFinder.findViewById(com.quaronia.main.R.id.avatar_layout);
        countText = (TextView) viewFinder.findViewById(com.quaronia.main.R.id.count);
        discoverZanView = (TrendGoodsDiscoverZanView) viewFinder.findViewById(com.quaronia.main.R.id.discover_zan_view);
        // The count click listener is bound only when the layout provides that view.
        if (countText != null) {
            countText.setOnClickListener(new ZanCountClickListener(this));
        }
        // Must come after avatarLayout and discoverZanView are assigned, because bindListeners
        // dereferences both.
        bindListeners();
    }

}
