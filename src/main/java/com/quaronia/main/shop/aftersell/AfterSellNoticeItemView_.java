package com.quaronia.main.shop.aftersell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class AfterSellNoticeItemView_
    extends AfterSellNoticeItemView
    implements ViewFinder, ViewChangeListener
{

    /**
     * Prevents inflating the layout twice when onFinishInflate is reached both from build and from
     * the framework.
     */
    private boolean initialized = false;

    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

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

    /**
     * A view created in code never gets onFinishInflate from the framework, so it is called here
     * to inflate and bind.
     */
    public static AfterSellNoticeItemView build(Context context) {
        AfterSellNoticeItemView_ instance = new AfterSellNoticeItemView_(context);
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
        // Registration goes to whichever notifier is current. This one is made current only for
        // the call, then the previous one is restored so other views under construction are
        // unaffected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        goodsImage = ((RemoteDraweeView) hasViews.findViewById2(R.id.iv_after_sell_notice_goods));
        actionButton = ((TextView) hasViews.findViewById2(R.id.tv_after_sell_notice_btn));
        titleText = ((NiceEmojiTextView) hasViews.findViewById2(R.id.tv_after_sell_notice_title));
        descText = ((NiceEmojiTextView) hasViews.findViewById2(R.id.tv_after_sell_notice_desc));
        countDownText = ((NiceEmojiTextView) hasViews.findViewById2(R.id.tv_count_down_time));
        descLayout = ((LinearLayout) hasViews.findViewById2(R.id.ll_desc));
        // init runs only after every field has been assigned.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // The children must be inflated before the notifier assigns fields. In the reverse
            // order the fields would stay null.
            inflate(getContext(), R.layout.view_after_notice_item_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // Unchecked cast. A wrong type at the call site fails with ClassCastException.
        return ((T) findViewById(id));
    }

}
