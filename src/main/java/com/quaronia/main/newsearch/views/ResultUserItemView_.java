/*
 * Inflates view_result_user_item into ResultUserItemView and wires its fields and clicks. init_
 * makes this view's notifier current only long enough to register the view as its listener, then
 * restores the old one. The first onFinishInflate inflates the layout and notifies, which runs
 * onViewChanged: it looks up the four views, hooks the follow button to onBtnFollowClick, and then
 * calls initListeners. The build factories call onFinishInflate so that a view constructed in code
 * goes through the same steps.
 */
package com.quaronia.main.newsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResultUserItemView_ extends ResultUserItemView
        implements HasViews, OnViewChangedListener {


    private boolean inflated_ = false;

    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public ResultUserItemView_(Context context) {
        super(context);
        init_();
    }

    public static ResultUserItemView build(Context context) {
        ResultUserItemView_ view_ = new ResultUserItemView_(context);
        view_.onFinishInflate();
        return view_;
    }

    public static ResultUserItemView build(Context context, AttributeSet attrs) {
        ResultUserItemView_ view_ = new ResultUserItemView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    public static ResultUserItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        ResultUserItemView_ view_ = new ResultUserItemView_(context, attrs, defStyleAttr);
        view_.onFinishInflate();
        return view_;
    }

    private void init_() {
        OnViewChangedNotifier old_ = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(old_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These fields must be assigned before initListeners and before any bindData, since
        // bindViews reads them.
        avatarView = (Avatar40View) finder.internalFindViewById(R.id.avatar);
        followButton = (Button) finder.internalFindViewById(R.id.btn_follow);
        nameView = (TextView) finder.internalFindViewById(R.id.tv_name);
        descView = (TextView) finder.internalFindViewById(R.id.tv_desc);
        View view_btn_follow = followButton;
        // If the layout has no btn_follow, the button stays null and no follow click is wired.
        if (view_btn_follow != null) {
            view_btn_follow.setOnClickListener(new OnClickListener() {
                public void onClick(View view_) {
                    onBtnFollowClick();
                }
            });
        }

        // Called last so that it runs after every field above is assigned.
        initListeners();
    }

    @Override
    public void onFinishInflate() {
        // Guard so the layout is inflated and the listener notified only once.
        if (!inflated_) {
            inflated_ = true;
            inflate(getContext(), R.layout.view_result_user_item, this);
            viewHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public ResultUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ResultUserItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
