/*
 * Subclass that inflates playback_comment_view, binds the four child fields by id and wires their
 * clicks. The constructor registers this view with its own notifier. onFinishInflate, called by
 * create or by XML inflation, inflates only once and fires that notifier, which calls
 * onViewChanged. So the child fields stay null and initListeners has not run until that first
 * onFinishInflate.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PlaybackCommentSocietyView_ extends PlaybackCommentSocietyView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PlaybackCommentSocietyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public static PlaybackCommentSocietyView create(Context context, AttributeSet attrs) {
        // The manual onFinishInflate call is what inflates and binds a view built from code.
        PlaybackCommentSocietyView_ view = new PlaybackCommentSocietyView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Stops a repeated onFinishInflate from adding the layout twice and binding again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.playback_comment_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectViews() {
        {
            // Registration goes to whichever notifier is current, so this view's notifier is
            // swapped in around the call and the previous one is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById; an id missing from the layout leaves that field
        // null, which the click blocks below check for.
        avatarView = hasViews.internalFindViewById(R.id.avatar);
        nameView = hasViews.internalFindViewById(R.id.txt_user);
        contentView = hasViews.internalFindViewById(R.id.txt_comment);
        timeView = hasViews.internalFindViewById(R.id.txt_time);

        {
            // Avatar taps go to onUserClick, which reports onUserClickAction.
            View view = avatarView;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlaybackCommentSocietyView_.this.onUserClick();
                    }

                });
            }
        }
        {
            // The name gets the same handler as the avatar.
            View view = nameView;
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PlaybackCommentSocietyView_.this.onUserClick();
                    }

                });
            }
        }
        // Runs last, because initListeners dereferences contentView, which is only set by the
        // lookups above.
        initListeners();
    }
}
