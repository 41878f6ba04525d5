package com.quaronia.main.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import app.viewbinding.ViewFinder;
import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;

public final class DiscoverHotCommentView_ extends DiscoverHotCommentView
    implements ViewFinder, ViewChangeListener
 {

    private boolean alreadyInflated_ = false;

    private final ViewChangeNotifier notifier_ = new ViewChangeNotifier();

    public DiscoverHotCommentView_(Context context) {
        super(context);
        init_();
    }

    public DiscoverHotCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DiscoverHotCommentView build(Context context) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverHotCommentView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static DiscoverHotCommentView build(Context context, AttributeSet attrs) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DiscoverHotCommentView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DiscoverHotCommentView_ instance = new DiscoverHotCommentView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration goes to notifier_ by making it current for a moment, then the previous
        // notifier is restored for any enclosing view.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier_);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        titleView = (NiceEmojiTextView) hasViews.findViewById2(R.id.tv_title);
        // Both fields stay null until this runs, which happens during the first onFinishInflate.
        containerLayout = (LinearLayout) hasViews.findViewById2(R.id.ll_container);
    }

    @Override
    public void onFinishInflate() {
        // Inflating twice would add a second copy of the layout, so the flag allows it once across
        // build() and framework calls.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_discover_hot_comment, this);
            notifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "TypeParameterHidesVisibleType", "unchecked" })
    public <T_T extends View> T_T findViewById2(int id) {
        return (T_T) findViewById(id);
    }
}
