/*
 * Subclass of SkuDiscoverTabView that inflates view_sku_discover_tab into itself once and then
 * fills the parent's contentView and tipView fields. Each constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. The first onFinishInflate call inflates the layout
 * and fires that notifier, which calls onViewChanged to look up the two child views. The static
 * create methods construct the view and call onFinishInflate at once, so the children exist before
 * the caller uses them.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDiscoverTabView_
    extends SkuDiscoverTabView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    /**
     * Per-instance notifier: listeners registered on it are called only when onFinishInflate runs
     * notifyViewChanged after inflating.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SkuDiscoverTabView_(Context context) {
        super(context);
        injectViewHooks();
    }

    public SkuDiscoverTabView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViewHooks();
    }

    public SkuDiscoverTabView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectViewHooks();
    }

    /**
     * Building in code skips the XML inflation that would normally call onFinishInflate, so each
     * factory calls it directly to add the layout's children.
     */
    public static SkuDiscoverTabView create(Context context) {
        SkuDiscoverTabView_ instance = new SkuDiscoverTabView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTabView createWithAttributes(Context context, AttributeSet attrs) {
        SkuDiscoverTabView_ instance = new SkuDiscoverTabView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTabView createWithDefStyle(Context context, AttributeSet attrs, int defStyle) {
        SkuDiscoverTabView_ instance = new SkuDiscoverTabView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuDiscoverTabView createWithDefStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        SkuDiscoverTabView_ instance = new SkuDiscoverTabView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * replaceNotifier changes which notifier registerOnViewChangedListener targets, so this
     * instance registers on its own viewNotifier; putting the previous notifier back leaves any
     * notifier set by an enclosing caller in place.
     */
    private void injectViewHooks() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: if an id names a view of another type, the ClassCastException appears at
        // the caller's cast, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields belong to the parent class and stay null until the layout has been
        // inflated.
        contentView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_content));
        tipView = ((ImageView) hasViews.internalFindViewById(R.id.iv_tip));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes sure the layout's children are added only once, even if onFinishInflate
        // runs more than once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_sku_discover_tab, this);
            // Fired after inflate so that the lookups in onViewChanged can find the new children.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Attribute constructor used by createWithAttributes and by XML inflation.
     */
    public SkuDiscoverTabView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViewHooks();
    }

}
