/*
 * Binds the share card's views after inflation. Each constructor calls init, which briefly makes
 * this object's notifier the current one, registers this view as its listener and restores the
 * previous notifier. onFinishInflate inflates the card layout into this view once and notifies.
 * onViewChanged then assigns every child view by id and calls setupViews, so setShareInfo can only
 * be used after inflation has finished.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

/**
 * 问答分享容器
 */
public final class QAShareContainerView_
        extends QAShareContainerView
        implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public QAShareContainerView_(Context context) {
        super(context);
        init();
    }

    public QAShareContainerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QAShareContainerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public QAShareContainerView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            // Inflating into this attaches the layout's views under the card, and the flag stops a
            // repeated call from adding them twice.
            View.inflate(getContext(), R.layout.view_qa_share_container, this);
            this.notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_container);
        bgImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_bg);
        avatarImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_avatar);
        moneyText = (TextView) hasViews.internalFindViewById(R.id.tv_money);
        rankText = (TextView) hasViews.internalFindViewById(R.id.tv_rank);
        nameDescText = (TextView) hasViews.internalFindViewById(R.id.tv_name_desc);
        inviteCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_invite_code);
        // Called last because setupViews sizes bgImage and attaches its listener, so bgImage must
        // be assigned first.
        setupViews();
    }
}
