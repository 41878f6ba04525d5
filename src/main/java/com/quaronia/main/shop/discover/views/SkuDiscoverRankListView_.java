/*
 * Inflates the rank list layout into this view once, fills the parent's @ViewById fields from it,
 * and then runs setupRecyclerView. Each constructor registers this object as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates view_sku_discover_rank_list and notifies that
 * notifier, which calls onViewChanged. The build methods call onFinishInflate right after
 * construction so instances made in code are ready to bind. For views from XML the framework makes
 * that call, and the initialized flag keeps the layout from being inflated twice.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverRankListView_
        extends SkuDiscoverRankListView
        implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A missing id leaves its field null and a wrong view type throws ClassCastException.
        // setupRecyclerView and the bind methods use these fields without null checks.
        this.titleButtonLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_title_btn);
        this.rankRecyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.rv_rank);
        this.lookAllTipView = (TextView) viewFinder.internalFindViewById(R.id.tv_look_all_list_tip);
        this.arrowView = (ImageView) viewFinder.internalFindViewById(R.id.iv_arrow);
        this.bottomButtonLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.ll_bottom_btn);
        this.contentLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.rl_content);
        // Called only after every field above is set, because it configures rankRecyclerView and
        // creates the adapter.
        setupRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_sku_discover_rank_list, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static SkuDiscoverRankListView build(Context context) {
        SkuDiscoverRankListView_ instance = new SkuDiscoverRankListView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListView_(Context context) {
        super(context);
        initInjector();
    }

    public static SkuDiscoverRankListView buildWithAttrs(Context context, AttributeSet attributeSet) {
        SkuDiscoverRankListView_ instance = new SkuDiscoverRankListView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initInjector();
    }

    public static SkuDiscoverRankListView buildWithStyle(Context context, AttributeSet attributeSet, int i) {
        SkuDiscoverRankListView_ instance = new SkuDiscoverRankListView_(context, attributeSet, i);
        instance.onFinishInflate();
        return instance;
    }

    public SkuDiscoverRankListView_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initInjector();
    }

    /**
     * Makes this instance's notifier current only while this object is registered on it, then puts
     * back the notifier that was current before.
     */
    private void initInjector() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
