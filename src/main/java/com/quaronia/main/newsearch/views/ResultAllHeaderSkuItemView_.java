/*
 * View that inflates view_result_all_header_sku_item into itself, assigns the child view fields
 * and then runs initAfterViews. Each constructor registers this instance as a listener on its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which calls
 * onViewChanged. The static build methods call onFinishInflate themselves: a view constructed in
 * code gets no framework inflate callback, so otherwise it would have no children and null fields.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultAllHeaderSkuItemView_
    extends ResultAllHeaderSkuItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated only once, even if onFinishInflate is called both by a build
     * method and by the framework.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public ResultAllHeaderSkuItemView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    public static ResultAllHeaderSkuItemView build(Context context) {
        ResultAllHeaderSkuItemView_ view = new ResultAllHeaderSkuItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public static ResultAllHeaderSkuItemView buildWithAttrs(Context context, AttributeSet attrs) {
        ResultAllHeaderSkuItemView_ view = new ResultAllHeaderSkuItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static ResultAllHeaderSkuItemView buildWithAttrsAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        ResultAllHeaderSkuItemView_ view = new ResultAllHeaderSkuItemView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static ResultAllHeaderSkuItemView buildWithAttrsStyleRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ResultAllHeaderSkuItemView_ view = new ResultAllHeaderSkuItemView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void initViewChangeListener() {
        // registerOnViewChangedListener adds to the current notifier, so this instance's notifier
        // is swapped in briefly and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields must be set before initAfterViews, which reads descView.
        this.coverView = hasViews.internalFindViewById(R.id.sdv_cover);
        this.labelView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_label));
        this.iconLabelView = hasViews.internalFindViewById(R.id.iv_label);
        this.nameView = hasViews.internalFindViewById(R.id.tv_name);
        this.descView = hasViews.internalFindViewById(R.id.tv_desc);
        initAfterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_result_all_header_sku_item, this);
            viewChangeNotifier.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs whether or not inflation happened in this call.
        super.onFinishInflate();
    }

    public ResultAllHeaderSkuItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewChangeListener();
    }

    public ResultAllHeaderSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewChangeListener();
    }


    public ResultAllHeaderSkuItemView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViewChangeListener();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this layout's own view tree, which contains the inflated children.
        return super.findViewById(id);
    }

}
