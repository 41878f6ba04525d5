package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.ActionClickListener;
import unnamed.AvatarClickListener;
import unnamed.ContentClickListener;
import unnamed.InjectionTarget;
import unnamed.ThumbnailClickListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Inflates recommend_user_item into itself once and wires click listeners.
 */
public final class LikeRecommendView_ extends LikeRecommendView
        implements ViewFinder, InjectionTarget {

    private boolean hasInflated_ = false;
    private final ViewInjector viewBinder = new ViewInjector();

    public LikeRecommendView_(Context context,
                              AttributeSet attrs) {

        super(context, attrs);
        // Registers with this instance's injector, then puts the previous one back.
        final ViewInjector oldBinder = ViewInjector.replace(viewBinder);
        ViewInjector.register((InjectionTarget) this);
        ViewInjector.replace(oldBinder);
    }

    /**
     * attrs is ignored and null is passed on. onFinishInflate is called by hand because no XML
     * inflation triggers it for a view built in code.
     */
    public static LikeRecommendView build(Context context,
                                          AttributeSet attrs) {
        LikeRecommendView_ view = new LikeRecommendView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        // Prevents inflating twice when both build and the framework call onFinishInflate.
        if (!hasInflated_) {
            hasInflated_ = true;
            inflate(getContext(), R.layout.recommend_user_item, this);
            viewBinder.notifyViewChanged((ViewFinder) this);
        }

        super.onFinishInflate();

    }

    @Override
    public final void onViewChanged(final ViewFinder finder) {
        nameText = (NiceEmojiconTextView) finder.findViewById(R.id.searchUserName);
        descText = (NiceEmojiconTextView) finder.findViewById(R.id.searchUserDesc);
        actionButton = (Button) finder.findViewById(R.id.recommendfriends_followbutton);
        thumbnailView = (ShowThumbnailView) finder.findViewById(R.id.showContActions);
        avatarView = (AvatarView) finder.findViewById(R.id.userIcon);

        // Each listener is attached only when the layout provides that view.
        if (nameText != null) {
            nameText.setOnClickListener(new ContentClickListener(this));
        }

        // This view is not stored; it only receives a click listener.
        View v = finder.findViewById(R.id.showActions);
        if (v != null) {
            v.setOnClickListener(new ThumbnailClickListener(this));
        }

        if (actionButton != null) {
            actionButton.setOnClickListener(new ActionClickListener(this));
        }

        if (avatarView != null) {
            avatarView.setOnClickListener(new AvatarClickListener(this));
        }


    }

}
