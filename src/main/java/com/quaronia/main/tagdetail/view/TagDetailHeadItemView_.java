package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Subclass that inflates item_tag_detail_head and fills the annotated fields. Get instances
 * through build() so inflation is done before use.
 */
public final class TagDetailHeadItemView_
    extends TagDetailHeadItemView
    implements ViewFinder, ViewChangeListener {

    private boolean injected = false;
    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public TagDetailHeadItemView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Calls onFinishInflate directly because a view created in code never gets that callback from
     * an inflater. That call is what inflates the layout.
     */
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
        // Makes this instance's notifier current just long enough to register the listener, then
        // restores the previous one so an enclosing construction is unaffected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        avatarView = hasViews.lookupView(R.id.avatar);
        titleView = hasViews.lookupView(R.id.tv_title);
        picNumView = hasViews.lookupView(R.id.tv_pic_num);
        followView = hasViews.lookupView(R.id.tv_follow);
        descView = hasViews.lookupView(R.id.txt_desc);
        splitView = hasViews.lookupView(R.id.split);
        expandAllView = hasViews.lookupView(R.id.tv_expand_all);
        // Only the follow button gets a click handler here. The expand button's listener is set
        // during binding.
        View view_tv_follow = followView;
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
        // The injected flag makes inflation run once, even if onFinishInflate is called by both
        // build() and an XML inflater.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.item_tag_detail_head, this);
            // Fills the @ViewById fields through onViewChanged.
            notifier.notifyViewChanged(this);
        }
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
    public <T extends View> T lookupView(int id) {
        return findViewById(id);
    }
}
