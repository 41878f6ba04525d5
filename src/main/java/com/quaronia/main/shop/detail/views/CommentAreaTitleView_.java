/*
 * Subclass of CommentAreaTitleView that inflates view_comment_area_title into itself and binds
 * titleView and sortLayout. Each constructor registers this instance with its own notifier. The
 * first onFinishInflate inflates the layout and fires the notifier, and onViewChanged then looks
 * up the two child views. The static build methods call onFinishInflate themselves, since a view
 * made in code is not finished by inflation.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentAreaTitleView_
    extends CommentAreaTitleView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated once, even if onFinishInflate runs more than once.
     */
    private boolean inflaterW_ = false;
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    public CommentAreaTitleView_(Context context) {
        super(context);
        registerViewListener_();
    }

    public static CommentAreaTitleView build(Context context) {
        CommentAreaTitleView_ instance = new CommentAreaTitleView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentAreaTitleView buildWithAttrs(Context context, AttributeSet attrs) {
        CommentAreaTitleView_ instance = new CommentAreaTitleView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static CommentAreaTitleView buildWithStyle(Context context, AttributeSet attrs, int styleAttr) {
        CommentAreaTitleView_ instance = new CommentAreaTitleView_(context, attrs, styleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewListener_() {
        // Swaps the notifier in around the registration so the listener is tied to this instance's
        // notifier, then restores the previous one.
        final OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field stays null if the layout lacks that id, and bindData would then fail on it.
        titleView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title));
        sortLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_sort));
    }

    @Override
    public void onFinishInflate() {
        if (!inflaterW_) {
            inflaterW_ = true;
            // Inflating must come before the notify, so onViewChanged can find the child views.
            inflate(getContext(), R.layout.view_comment_area_title, this);
            viewChangeNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public CommentAreaTitleView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewListener_();
    }

    public CommentAreaTitleView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewListener_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own children, which hold the inflated layout.
        return ((T) findViewById(id));
    }

}
