package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class TrenderShowRankNumberItem_ extends TrenderShowRankNumberItem implements ViewFinder, InjectionTarget {
    private boolean inflated = false;
    private final ViewInjector bindingHelper = new ViewInjector();

    /**
     * Both constructors register the binding helper, so views are assigned however the item is
     * created.
     */
    public TrenderShowRankNumberItem_(Context context) {
        super(context);
        initBindings();
    }

    public TrenderShowRankNumberItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBindings();
    }

    @Override
    public final void onFinishInflate() {
        // Guards against inflating show_rank_number_item a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.show_rank_number_item, this);
            bindingHelper.bindViews(this);
        }
        super.onFinishInflate();
    }

    private void initBindings() {
        ViewInjector previous = ViewInjector.setCurrent(bindingHelper);
        ViewInjector.bind(this);
        ViewInjector.setCurrent(previous);
    }

    /**
     * attrs is ignored. onFinishInflate is called by hand so rankNumber is assigned before setData
     * uses it.
     */
    public static TrenderShowRankNumberItem createInstance(Context context, AttributeSet attrs) {
        TrenderShowRankNumberItem_ trenderShowRankNumberItem_ = new TrenderShowRankNumberItem_(context, null);
        trenderShowRankNumberItem_.onFinishInflate();
        return trenderShowRankNumberItem_;
    }

    @Override
    public final void injectViews(ViewFinder finder) {
        rankNumber = (TextView) finder.findViewById(R.id.rankNumber);
    }
}
