/*
 * Subclass of DetailRelateSkuItemView that puts the view_detail_relate_item layout inside itself
 * and fills picView, nameView and priceView before initClick runs. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and
 * has that notifier call onViewChanged, which looks the children up by id. Code that creates this
 * view directly should go through a build method, because a bare constructor does not inflate any
 * children.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

public final class DetailRelateSkuItemView_
    extends DetailRelateSkuItemView
    implements HasViews, OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so the layout is added only once, even if both a build
     * method and the framework call onFinishInflate.
     */
    private boolean initialized = false;
    /**
     * Per-instance notifier, so onViewChanged fires for this view's own inflation and no other.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DetailRelateSkuItemView_(Context context) {
        super(context);
        initViewChangedListener();
    }

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so views made in code
     * call it here to get their children and bound fields.
     */
    public static DetailRelateSkuItemView build(Context context) {
        DetailRelateSkuItemView_ instance = new DetailRelateSkuItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailRelateSkuItemView build(Context context, AttributeSet attrs) {
        DetailRelateSkuItemView_ instance = new DetailRelateSkuItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailRelateSkuItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DetailRelateSkuItemView_ instance = new DetailRelateSkuItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailRelateSkuItemView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DetailRelateSkuItemView_ instance = new DetailRelateSkuItemView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void initViewChangedListener() {
        // replaceNotifier swaps the static current notifier, so the registration lands on this
        // instance's notifier. The previous notifier is put back so another view being set up
        // keeps its own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // The ids must exist in view_detail_relate_item. initClick runs only after all three
        // fields are assigned.
        picView = (RemoteDraweeView) viewFinder.internalFindViewById(R.id.sdv_cover);
        nameView = (TextView) viewFinder.internalFindViewById(R.id.tv_name);
        priceView = (TextView) viewFinder.internalFindViewById(R.id.tv_price);
        initClick();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Passing this as the root attaches the inflated children directly to this view.
            inflate(getContext(), R.layout.view_detail_relate_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DetailRelateSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewChangedListener();
    }

    public DetailRelateSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewChangedListener();
    }

    public DetailRelateSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangedListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of another type fails with ClassCastException only
        // where the caller assigns the result.
        return (T) findViewById(id);
    }
}
