/*
 * Subclass that inflates the card's layout in code and fills its view fields. Each constructor
 * registers the instance with its own OnViewChangedNotifier. onFinishInflate then inflates the
 * layout once and notifies, which runs onViewChanged to look up every field by id and call init.
 * Views returned by build, buildWithAttrs or buildWithStyle are ready for bind; until
 * onFinishInflate runs, all view fields are null.
 */
package com.quaronia.main.shop.aftersell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AfterSellNoticeItemView_
    extends AfterSellNoticeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and field binding to at most one run per instance, however many times
     * onFinishInflate is called.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public AfterSellNoticeItemView_(Context context) {
        super(context);
        setupNotifier();
    }

    public AfterSellNoticeItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupNotifier();
    }

    public AfterSellNoticeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public static AfterSellNoticeItemView build(Context context) {
        AfterSellNoticeItemView_ instance = new AfterSellNoticeItemView_(context);
        // Calling onFinishInflate directly does the inflation that XML inflation would otherwise
        // trigger for this view.
        instance.onFinishInflate();
        return instance;
    }

    public static AfterSellNoticeItemView buildWithAttrs(Context context, AttributeSet attrs) {
        AfterSellNoticeItemView_ instance = new AfterSellNoticeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static AfterSellNoticeItemView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        AfterSellNoticeItemView_ instance = new AfterSellNoticeItemView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // The current notifier is process-wide, so swapping in this instance's notifier,
        // registering, then restoring the previous one attaches the listener only to this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        goodsImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_after_sell_notice_goods));
        actionButton = ((TextView) hasViews.internalFindViewById(R.id.tv_after_sell_notice_btn));
        titleText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_after_sell_notice_title));
        descText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_after_sell_notice_desc));
        countDownText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_count_down_time));
        descLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_desc));
        // init runs only after every field above is assigned.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_after_notice_item_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets the notifier look up child views of this group by id for onViewChanged.
        return ((T) findViewById(id));
    }

}
