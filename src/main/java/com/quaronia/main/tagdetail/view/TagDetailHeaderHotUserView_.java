/*
 * Concrete subclass of TagDetailHeaderHotUserView that inflates tag_detail_header_hot_user into
 * itself on its first onFinishInflate. Each constructor registers this view with its own
 * OnViewChangedNotifier, which the first onFinishInflate fires once the layout is inflated.
 * onViewChanged then assigns recyclerView, routes title_arrow_img clicks to onMoreClick and calls
 * initRecyclerView, so the layout manager, scroll listener and data provider are ready as soon as
 * the views are injected. The build methods run onFinishInflate before returning.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagDetailHeaderHotUserView_
    extends TagDetailHeaderHotUserView
    implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate is called again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagDetailHeaderHotUserView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailHeaderHotUserView build(Context context) {
        TagDetailHeaderHotUserView_ instance = new TagDetailHeaderHotUserView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TagDetailHeaderHotUserView build(Context context, AttributeSet attrs) {
        TagDetailHeaderHotUserView_ instance = new TagDetailHeaderHotUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TagDetailHeaderHotUserView build(Context context, AttributeSet attrs, int defStyleAttr) {
        TagDetailHeaderHotUserView_ instance = new TagDetailHeaderHotUserView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Installs this view's notifier only while registering, then puts the previous notifier
        // back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recycler_view);
        // The arrow view is not stored in a field; only its click listener is kept.
        View view_title_arrow_img = hasViews.internalFindViewById(R.id.title_arrow_img);
        if (view_title_arrow_img!= null) {
            view_title_arrow_img.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    TagDetailHeaderHotUserView_.this.onMoreClick();
                }
            }
            );
        }
        // Must run after recyclerView is assigned, because initRecyclerView uses that field
        // directly.
        initRecyclerView();
    }

    @Override
    public void onFinishInflate() {
        // Inflates and fires the notifier only on the first call; super.onFinishInflate runs every
        // time.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.tag_detail_header_hot_user, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TagDetailHeaderHotUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public TagDetailHeaderHotUserView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
