/*
 * Concrete subclass of DetailLikeUserView that inflates detail_like_user_view into itself, binds
 * the avatar container, like icon, like count and empty-avatar label, and wires their clicks. The
 * constructor registers this object on its own notifier. The first onFinishInflate inflates the
 * layout and fires that notifier, so onViewChanged looks up the views, attaches the listeners and
 * calls afterViews last. Because afterViews runs after every lookup, it sees each of the four
 * fields either bound or null. create builds an instance in code and runs this sequence
 * immediately.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailLikeUserView_ extends DetailLikeUserView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time when onFinishInflate is reached more than
     * once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public DetailLikeUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
    }

    public static DetailLikeUserView create(Context context, AttributeSet attrs) {
        DetailLikeUserView_ view = new DetailLikeUserView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    private void initHolder() {
        // Temporarily makes holder current so this object registers on it, then restores the
        // earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarEmptyView = (TextView) hasViews.internalFindViewById(R.id.tv_avatar_empty);
        likeIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_like);
        avatarContainer = (LinearLayout) hasViews.internalFindViewById(R.id.avatar_container);
        likeNumView = (TextView) hasViews.internalFindViewById(R.id.tv_like_num);

        // Each listener is attached only if its id was found in the inflated layout, so a missing
        // view skips its handler and nothing throws.
        if (avatarContainer != null) {
            avatarContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the likers' row opens the detail. Tapping the icon goes to
                    // onBtnZanClick.
                    DetailLikeUserView_.this.openDetail();
                }
            });
        }

        if (likeIcon != null) {
            likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailLikeUserView_.this.onBtnZanClick();
                }
            });
        }

        // Called only after the lookups and listeners, so the superclass setup works on bound
        // fields.
        afterViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.detail_like_user_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
