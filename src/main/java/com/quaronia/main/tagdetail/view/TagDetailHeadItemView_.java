/*
 * Concrete subclass of TagDetailHeadItemView that inflates item_tag_detail_head into itself and
 * fills the parent's view fields. Each constructor registers this instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and then fires that
 * notifier, which calls onViewChanged to look up the views and attach the follow click listener.
 * The static build methods construct the view and call onFinishInflate right away, so the views
 * are ready on return; a view made with new keeps null fields until onFinishInflate runs.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagDetailHeadItemView_
    extends TagDetailHeadItemView
    implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls, for example build followed by a second
     * call, do not inflate the layout again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailHeadItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailHeadItemView build(Context context) {
        TagDetailHeadItemView_ instance = new TagDetailHeadItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TagDetailHeadItemView build(Context context, AttributeSet attrs) {
        TagDetailHeadItemView_ instance = new TagDetailHeadItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TagDetailHeadItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TagDetailHeadItemView_ instance = new TagDetailHeadItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Installs this instance's notifier only long enough to register this listener, then
        // restores the previous notifier. This way registration lands on this view's notifier and
        // no other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches this view's own hierarchy through internalFindViewById. An id
        // missing from the layout leaves its field null.
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        titleView = hasViews.internalFindViewById(R.id.tv_title);
        picNumView = hasViews.internalFindViewById(R.id.tv_pic_num);
        followView = hasViews.internalFindViewById(R.id.tv_follow);
        descView = hasViews.internalFindViewById(R.id.txt_desc);
        splitView = hasViews.internalFindViewById(R.id.split);
        expandAllView = hasViews.internalFindViewById(R.id.tv_expand_all);
        View view_tv_follow = followView;
        // The follow view gets a click listener only if it was found. Its clicks go to
        // onBtnFollowClick.
        if (view_tv_follow!= null) {
            view_tv_follow.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TagDetailHeadItemView_.this.onBtnFollowClick();
                }
            }
            );
        }
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.item_tag_detail_head, this);
            notifier.notifyViewChanged(this);
        }
        // The superclass onFinishInflate runs on every call, after injection has happened once.
        super.onFinishInflate();
    }

    public TagDetailHeadItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public TagDetailHeadItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
