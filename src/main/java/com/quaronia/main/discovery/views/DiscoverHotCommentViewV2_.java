package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.CircleIndicatorView;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

/**
 * Subclass that inflates view_discover_hot_comment_v2 and binds the annotated fields. Create it
 * through build() so the inflation happens.
 */
public final class DiscoverHotCommentViewV2_ extends DiscoverHotCommentViewV2
    implements ViewFinder, ViewChangeListener
 {

    private boolean alreadyInflated_ = false;

    private final ViewChangeNotifier notifier_ = new ViewChangeNotifier();

    public DiscoverHotCommentViewV2_(Context context) {
        super(context);
        init_();
    }

    public DiscoverHotCommentViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DiscoverHotCommentViewV2 build(Context context) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverHotCommentViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DiscoverHotCommentViewV2 build(Context context, AttributeSet attrs) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverHotCommentViewV2 build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverHotCommentViewV2_ instance = new DiscoverHotCommentViewV2_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // notifier_ is made current only for the registration and the previous notifier is then
        // restored, so this view's listener lands on its own notifier.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        titleView = (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_title);
        viewPager = (ViewPager) hasViews.findViewById2(R.id.viewpager);
        indicator = (CircleIndicatorView) hasViews.findViewById2(R.id.indicator);
        // initViews must run after the three fields are assigned, because it uses viewPager.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to once, whether onFinishInflate comes from build() or from
        // the framework after XML inflation.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_discover_hot_comment_v2, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "TypeParameterHidesVisibleType", "unchecked" })
    public <T_T extends View> T_T findViewById2(int id) {
        // This cast is unchecked. A type that does not match the layout fails with
        // ClassCastException at the caller's assignment.
        return (T_T) findViewById(id);
    }
}
