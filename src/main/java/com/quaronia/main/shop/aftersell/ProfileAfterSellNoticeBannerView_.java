/*
 * Subclass that inflates the banner layout in code and binds noticeContainer and scrollView. Each
 * constructor registers the instance on its own OnViewChangedNotifier. onFinishInflate inflates
 * the layout once and notifies, which triggers onViewChanged to look up the two views by id and
 * then call init. The static build methods return an instance that is already inflated, so setData
 * can be called on it straight away.
 */
package com.quaronia.main.shop.aftersell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileAfterSellNoticeBannerView_
    extends ProfileAfterSellNoticeBannerView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and binding to one run per instance.
     */
    private boolean initialized = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ProfileAfterSellNoticeBannerView_(Context context) {
        super(context);
        setupNotifier();
    }

    public ProfileAfterSellNoticeBannerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupNotifier();
    }

    public ProfileAfterSellNoticeBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public static ProfileAfterSellNoticeBannerView build(Context context) {
        ProfileAfterSellNoticeBannerView_ instance = new ProfileAfterSellNoticeBannerView_(context);
        // Inflates at once, since no XML inflater will call onFinishInflate for a view built in
        // code.
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileAfterSellNoticeBannerView buildWithAttrs(Context context, AttributeSet attrs) {
        ProfileAfterSellNoticeBannerView_ instance = new ProfileAfterSellNoticeBannerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileAfterSellNoticeBannerView buildWithStyle(Context context, AttributeSet attrs, int defStyle) {
        ProfileAfterSellNoticeBannerView_ instance = new ProfileAfterSellNoticeBannerView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void setupNotifier() {
        // Registers this listener on the instance's own notifier by swapping it in as the current
        // one, then restoring whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noticeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_notice));
        scrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.scr_notice));
        // Called last so init sees both fields set.
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_profile_after_sell_notice_banner, this);
            notifier.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, after the one-time inflation.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
