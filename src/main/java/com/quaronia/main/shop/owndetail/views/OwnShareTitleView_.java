/*
 * Inflates view_own_share_title into OwnShareTitleView and binds its three text views.
 * Construction registers the view on a private notifier. onFinishInflate inflates the layout once
 * and fires that notifier, which runs onViewChanged to assign tvLeft, tvCenter and tvRight and
 * then apply the padding. The create factories call onFinishInflate directly so views built in
 * code take the same path, and bind should come after that step so updateTexts finds the views
 * set.
 */
package com.quaronia.main.shop.owndetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class OwnShareTitleView_
    extends OwnShareTitleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so a repeated call does not inflate a second copy of the
     * layout.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OwnShareTitleView_(Context context) {
        super(context);
        init_();
    }

    public OwnShareTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public OwnShareTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public OwnShareTitleView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * LayoutInflater does not call onFinishInflate for views built in code, so each factory calls
     * it to inflate and bind before returning.
     */
    public static OwnShareTitleView create(Context context) {
        OwnShareTitleView_ instance = new OwnShareTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareTitleView createWithAttributes(Context context, AttributeSet attrs) {
        OwnShareTitleView_ instance = new OwnShareTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareTitleView createWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        OwnShareTitleView_ instance = new OwnShareTitleView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static OwnShareTitleView createWithStyleAndRes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        OwnShareTitleView_ instance = new OwnShareTitleView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier current only while registering, then restores the previous
        // one so registrations by enclosing code stay with their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tvLeft = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_left));
        tvCenter = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_center));
        tvRight = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_right));
        // Padding is applied only after the three text fields exist, on every inflation path.
        applyPadding();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_own_share_title, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
