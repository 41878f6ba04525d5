/*
 * Builds the comment banner's layout and wires its child views and clicks onto the
 * DetailBannerCommentView fields. Construction registers the instance for view-change callbacks.
 * The first onFinishInflate inflates view_detail_banner_comment and then notifies, which makes
 * onViewChanged look up the four child views and attach click listeners that call onAddClick and
 * onSortClick. The build factories run onFinishInflate straight away, so a view created in code is
 * ready to bind.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailBannerCommentView_ extends DetailBannerCommentView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so any later call skips inflating and notifying again.
     */
    private boolean initialized_ = false;
    /**
     * Per-instance notifier that holds this view as its listener once init_ has run.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();

    public DetailBannerCommentView_(Context context) {
        super(context);
        init_();
    }

    public static DetailBannerCommentView build(Context context) {
        DetailBannerCommentView_ instance = new DetailBannerCommentView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerCommentView build(Context context, AttributeSet attrs) {
        DetailBannerCommentView_ instance = new DetailBannerCommentView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static DetailBannerCommentView build(Context context, AttributeSet attrs, int defStyle) {
        DetailBannerCommentView_ instance = new DetailBannerCommentView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this instance's notifier the current one just long enough to register this view on it.
     * It then puts back whichever notifier was current before.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier
                (viewNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    public DetailBannerCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public DetailBannerCommentView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // Inflates with this view as the parent, so the layout's children become this view's
            // children and internalFindViewById can find them.
            inflate(getContext(), R.layout.view_detail_banner_comment, this);
            viewNotifier_.notifyViewChanged(this);
        }
        // super runs on every call, including calls after the first.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the id is absent from the layout. The null checks below then
        // skip attaching a listener to that child.
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        sortLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_sort);
        commentSortView = (TextView) hasViews.internalFindViewById(R.id.tv_comment_sort);
        addButton = (Button) hasViews.internalFindViewById(R.id.btn_add);
        if (addButton != null) {
            addButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DetailBannerCommentView_.this.onAddClick();
                        }
                    });
        }
        if (sortLayout != null) {
            sortLayout.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DetailBannerCommentView_.this.onSortClick();
                        }
                    });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own hierarchy. onViewChanged uses it to fill the fields after
        // inflation.
        return findViewById(id);
    }
}
