/*
 * Concrete subclass of FeedLiveRecommendCardView that inflates the card layout, binds its five
 * display fields and wires click listeners. The constructor registers this view with its own
 * notifier. onFinishInflate inflates the layout once and fires that notifier, which runs
 * onViewChanged, so fields and click handling only work after onFinishInflate. newInstance builds
 * the card for code use and calls onFinishInflate directly.
 */
package com.quaronia.main.feed.views;

import android.content.Context;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedLiveRecommendCardView_
    extends
        FeedLiveRecommendCardView
    implements
        HasViews,
        OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so that a repeat call does not inflate a second copy of
     * the layout.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public FeedLiveRecommendCardView_(Context context) {
        super(context);
        initViewHelper();
    }

    /**
     * onFinishInflate is called here because a card built in code is never inflated from XML, and
     * without it every field stays null.
     */
    public static FeedLiveRecommendCardView newInstance(Context context) {
        FeedLiveRecommendCardView_ view = new FeedLiveRecommendCardView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers with this view's notifier only, restoring the previously current notifier
     * afterwards so other views are not affected.
     */
    private void initViewHelper() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Binds the display fields first, because the click wiring below reuses three of them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = hasViews.internalFindViewById(R.id.avatar);
        userNameText = hasViews.internalFindViewById(R.id.user_name_text);
        coverImage = hasViews.internalFindViewById(R.id.cover);
        audienceNumText = hasViews.internalFindViewById(R.id.audience_num_text);
        liveContentText = hasViews.internalFindViewById(R.id.live_content);

        // The cover container and the event icon are looked up only to receive clicks, so they are
        // not kept as fields.
        View coverContainer = hasViews.internalFindViewById(R.id.cover_container);
        View liveEventIcon = hasViews.internalFindViewById(R.id.live_event_icon);

        // The avatar and the user name both lead to onUserClick, which opens the host's profile.
        if (avatar != null) {
            avatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }

        if (userNameText != null) {
            userNameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onUserClick();
                }
            });
        }

        // The cover container, event icon and caption all lead to onCardClick. Each listener is
        // attached only if its view exists in the layout.
        if (coverContainer != null) {
            coverContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCardClick();
                }
            });
        }

        if (liveEventIcon != null) {
            liveEventIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCardClick();
                }
            });
        }

        if (liveContentText != null) {
            liveContentText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCardClick();
                }
            });
        }
    }

    /**
     * Inflation and binding must come before the superclass call, so that the children are in
     * place when normal finish-inflate handling runs.
     */
    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.feed_live_recommend_card_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Lets the notifier find children of this card by id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
