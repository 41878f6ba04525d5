/*
 * Completes FeedCommentView by inflating its row layout and assigning avatar, name and content
 * from it. It attaches click listeners to the avatar and the comment action view, then wires the
 * text listeners. Instances come either from XML inflation, which triggers onFinishInflate, or
 * from build.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import unnamed.FeedCommentActionClickListener;
import unnamed.FeedCommentAvatarClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedCommentView_ extends FeedCommentView implements HasViews, OnViewChangedListener {

    private boolean initialized = false;

    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();


    /**
     * Registers this view on its own notifier, then restores the notifier that was current before.
     */
    public FeedCommentView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Creates the view in code: the attrs argument is replaced by null, and onFinishInflate is
     * called directly because no inflater will call it.
     */
    public static FeedCommentView build(Context context, AttributeSet attrs) {
        FeedCommentView_ view = new FeedCommentView_(context, null);
        view.onFinishInflate();

        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.edit_photo_fragment_v3, this);
            helper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    /**
     * bindListeners comes last because it reads content, so the layout must provide R.id.content.
     * The other views are optional and only get listeners when found.
     */
    @Override
    public final void onViewChanged(HasViews finder) {
        this.avatar = (SmallAvatar) finder.internalFindViewById(R.id.civ_user_avatar);
        this.name = (TextView) finder.internalFindViewById(R.id.userName);
        this.content = (AtFriendsTextView) finder.internalFindViewById(R.id.content);
        View view_commentAction = (View) finder.internalFindViewById(R.id.comment_action);

        if (view_commentAction != null) {
            view_commentAction.setOnClickListener(new FeedCommentActionClickListener(this));
        }
        if (avatar != null) {
            avatar.setOnClickListener(new FeedCommentAvatarClickListener(this));
        }

        bindListeners();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
