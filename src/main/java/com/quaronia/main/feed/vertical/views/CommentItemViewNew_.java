package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.CommentAvatarClickListener;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

/**
 * Subclass that inflates the comment layout into itself, then binds the child views and click
 * listeners.
 */
public final class CommentItemViewNew_ extends CommentItemViewNew implements ivu,
        ivv {
    private boolean inflated;

    public CommentItemViewNew_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflated = false;
        ivw viewHolder = ivw.a(this.notifier);
        ivw.a((ivv) this);
        ivw.a(viewHolder);
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops the layout from being inflated a second time if onFinishInflate runs
        // again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), 2130903212, this);
            this.notifier.a((ivu) this);
        }
        super.onFinishInflate();
    }

    private final ivw notifier = new ivw();

    /**
     * Looks up the child views in hasViews. The avatar gets its own listener only when that view
     * exists, and the whole row gets the click and long-click listeners.
     */
    @Override
    public final void a(ivu hasViews) {
        this.avatar = (AvatarView) hasViews.findViewById(R.id
                .avatar);
        this.timeView = (TextView) hasViews.findViewById(R.id.timeView);
        this.nameView = (TextView) hasViews.findViewById(R.id.nameView);
        this.contentView = (AtFriendsTextView) hasViews.findViewById(R.id
                .contentView);
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new CommentAvatarClickListener(this));
        }
        setOnClickListener(this.clickListener);
        setOnLongClickListener(this.longClickListener);
    }
}
