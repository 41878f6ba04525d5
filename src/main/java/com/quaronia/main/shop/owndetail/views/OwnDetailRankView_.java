/*
 * Concrete OwnDetailRankView driven by the AndroidAnnotations runtime classes. Each constructor
 * registers the view with its own view-changed notifier. The first onFinishInflate inflates
 * view_own_sku_rank and fires that notifier, so onViewChanged can assign the icon, caption and
 * value views and then call init, which sets the row height and tap handler. The build factories
 * call onFinishInflate at once, so a view created in code comes back with its children in place.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnDetailRankView_ extends OwnDetailRankView
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards against inflating the layout into this view more than once.
     */
    private boolean alreadyInflated_ = false;

    public OwnDetailRankView_(Context context) {
        super(context);
        init_();
    }

    public static OwnDetailRankView build(Context context) {
        OwnDetailRankView_ instance = new OwnDetailRankView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnDetailRankView build(Context context, AttributeSet attrs) {
        OwnDetailRankView_ instance = new OwnDetailRankView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnDetailRankView build(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnDetailRankView_ instance = new OwnDetailRankView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this instance's notifier only for registration, then restores the previous one
        // so any outer notifier is unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks that id. bindData would then fail inside
        // its try and only print the error.
        iconView = ((com.quaronia.common.image.SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_icon));
        titleView = ((com.quaronia.emoji.views.NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        centerTitleView = ((com.quaronia.emoji.views.NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center_title));
        rightTitleView = ((com.quaronia.emoji.views.NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right_title));
        leftView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_left));
        centerView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center));
        rightView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right));
        // Must come after the lookups so init runs with every child assigned.
        init();
    }

    @Override
    public void onFinishInflate() {
        // Later calls skip inflating, which would otherwise duplicate the children.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_own_sku_rank, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call.
        super.onFinishInflate();
    }

    public OwnDetailRankView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnDetailRankView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup the notifier uses for each id. It searches this view's own hierarchy.
        return findViewById(id);
    }

}
