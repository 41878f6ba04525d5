/*
 * Subclass that inflates the header layout into itself and assigns the four @ViewById fields of
 * PromiseSellHomeHeaderView. Each constructor registers this instance as a listener on its own
 * notifier. onFinishInflate inflates once and fires the notifier, which calls onViewChanged to
 * look up the views by id. The static create methods call onFinishInflate right after
 * construction, so code-built views end up bound like XML-inflated ones.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PromiseSellHomeHeaderView_ extends PromiseSellHomeHeaderView implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation when onFinishInflate is called by both a create method and the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public PromiseSellHomeHeaderView_(Context context) {
        super(context);
        registerViewListener();
    }

    public static PromiseSellHomeHeaderView create(Context context) {
        PromiseSellHomeHeaderView_ view = new PromiseSellHomeHeaderView_(context);
        view.onFinishInflate();
        return view;
    }

    public static PromiseSellHomeHeaderView createWithAttrs(Context context, AttributeSet attributes) {
        PromiseSellHomeHeaderView_ view = new PromiseSellHomeHeaderView_(context, attributes);
        view.onFinishInflate();
        return view;
    }

    public static PromiseSellHomeHeaderView createWithStyle(Context context, AttributeSet attributes, int defStyleAttr) {
        PromiseSellHomeHeaderView_ view = new PromiseSellHomeHeaderView_(context, attributes, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    private void registerViewListener() {
        // Temporarily installs this instance's notifier so the static register call attaches to
        // it, then puts the previous notifier back.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.view_promise_sell_home_header, this);
            // Must follow the inflate call, because onViewChanged looks up children that the
            // layout has just added.
            viewNotifier.notifyViewChanged(this);
        }
        // Called on every pass, after the fields have been assigned.
        super.onFinishInflate();
    }

    public PromiseSellHomeHeaderView_(Context context, AttributeSet attributes) {
        super(context, attributes);
        registerViewListener();
    }

    public PromiseSellHomeHeaderView_(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        registerViewListener();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast must match the view type declared in the header layout, or it throws
        // ClassCastException.
        bannerView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_banner);
        labelLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_label);
        promiseRuleText = (TextView) hasViews.internalFindViewById(R.id.tv_promise_rule);
        promiseRuleLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_promise_rule);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
