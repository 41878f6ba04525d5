/*
 * Attaches the view_own_share_rank layout to OwnShareRankView and binds its icon and text
 * children. Each constructor registers the view on its own notifier. onFinishInflate then inflates
 * the layout once and fires that notifier, which runs onViewChanged to look up the seven child
 * views and call applyMinimumHeight. The create factories build a view in code and call
 * onFinishInflate themselves, so the same path runs without XML inflation.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnShareRankView_
    extends OwnShareRankView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so the layout is added only once; any later call skips
     * inflation and only reaches super.
     */
    private boolean alreadyInflated = false;

    /**
     * Per-view notifier; only listeners registered while it was current in init_ are told when the
     * layout has been inflated.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OwnShareRankView_(Context context) {
        super(context);
        init_();
    }

    public OwnShareRankView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnShareRankView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public OwnShareRankView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * LayoutInflater does not call onFinishInflate for views built in code, so each factory calls
     * it to inflate the layout and bind the child fields before returning the view.
     */
    public static OwnShareRankView create(Context context) {
        OwnShareRankView_ instance = new OwnShareRankView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareRankView createWithAttributes(Context context, AttributeSet attrs) {
        OwnShareRankView_ instance = new OwnShareRankView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareRankView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnShareRankView_ instance = new OwnShareRankView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareRankView createWithStyleAndRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        OwnShareRankView_ instance = new OwnShareRankView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // registerOnViewChangedListener adds to whichever notifier is current, so this view's
        // notifier is swapped in for the call and the previous one is put back, leaving any outer
        // registration in progress with its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        centerTitleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center_title));
        rightTitleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right_title));
        leftView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_left));
        centerView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center));
        rightView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right));
        // Called last, once all seven child fields above are assigned.
        applyMinimumHeight();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            // Inflates with this view as root, so the children become its descendants and
            // internalFindViewById can reach them.
            inflate(getContext(), R.layout.view_own_share_rank, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup is scoped to this view's own hierarchy.
        return findViewById(id);
    }

}
