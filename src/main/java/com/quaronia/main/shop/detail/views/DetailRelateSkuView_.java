/*
 * Subclass of DetailRelateSkuView that inflates view_detail_relate into itself, then fills
 * moreTextView, skuListView and tipView and runs initAdapter. Each of the three constructors
 * registers the instance with its own OnViewChangedNotifier. The first onFinishInflate inflates
 * the layout, and the notifier's onViewChanged callback binds the children. The build methods
 * construct and immediately call onFinishInflate, so a view made in code has its adapter before
 * any bindData.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

public final class DetailRelateSkuView_
    extends DetailRelateSkuView
    implements HasViews, OnViewChangedListener
{
    /**
     * Guards against inflating view_detail_relate twice when both a build method and the framework
     * call onFinishInflate.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DetailRelateSkuView_(Context context) {
        super(context);
        initViewChangedListener();
    }

    /**
     * Views made in code get no onFinishInflate from the framework, so it is called here to
     * inflate and bind the children.
     */
    public static DetailRelateSkuView build(Context context) {
        DetailRelateSkuView_ instance = new DetailRelateSkuView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailRelateSkuView build(Context context, AttributeSet attrs) {
        DetailRelateSkuView_ instance = new DetailRelateSkuView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailRelateSkuView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailRelateSkuView_ instance = new DetailRelateSkuView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangedListener() {
        // Registration goes to whichever notifier is current, so this instance's notifier is
        // swapped in for the call and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        moreTextView = (TextView) viewFinder.internalFindViewById(R.id.tv_more);
        skuListView = (RecyclerView) viewFinder.internalFindViewById(R.id.rv_list);
        tipView = (TextView) viewFinder.internalFindViewById(R.id.tv_tip);
        // initAdapter needs skuListView, so it must run after the lookups above.
        initAdapter();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Passing this as the root attaches the layout's children directly to this view.
            inflate(getContext(), R.layout.view_detail_relate, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DetailRelateSkuView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewChangedListener();
    }

    public DetailRelateSkuView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a mismatched view type surfaces as ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }
}
