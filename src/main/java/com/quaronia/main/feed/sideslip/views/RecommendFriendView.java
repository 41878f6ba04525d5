/*
 * A feed card recommending one user to follow, showing avatar, title, description, a status tag,
 * sample images and follow buttons. bindItem compares the incoming friend with the one already
 * shown and then calls setData, which picks a single-image layout or a four-image card and fills
 * the views unless the same user is shown again; refreshFollowButtons then syncs both buttons with
 * the follow state. onFollowClick chooses between a notice, opening the profile, following, or a
 * confirmation dialog, and trackClick reports taps. Static accessors expose the friend, item,
 * presenter and button refresh to the listener classes built here with this view.
 */
package com.quaronia.main.feed.sideslip.views;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.views.FourImageViewCardView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.CircleAvatarView;
import com.quaronia.main.views.feedview.SideSlipFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.ApiRequest;
import unnamed.AppUtils;
import unnamed.DialogBuilder;
import unnamed.FriendActionReporter;
import unnamed.ImageCardListener;
import unnamed.ItemListener;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.RecommendFriendDialogNegativeListener;
import unnamed.RecommendFriendDialogPositiveListener;
import unnamed.RecommendFriendImageCardListener;
import unnamed.RecommendFriendImageClickListener;
import com.quaronia.main.feed.vertical.adapter.RecommendFriendItem;
import unnamed.RecommendFriendPermissionCallback;
import unnamed.RecommendFriendRequestCallback;
import unnamed.RequestCallback;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class RecommendFriendView extends SideSlipFeedItem {
    private static final String TAG = RecommendFriendView.class.getSimpleName();
    protected CircleAvatarView avatarView;
    protected TextView nameView;
    protected TextView descriptionView;
    protected TextView statusView;
    protected LinearLayout multiImageLayout;
    protected FourImageViewCardView imagesCard;
    protected SquareDraweeView singleImageView;
    protected Button followButtonBottom;
    protected Button followButtonTop;
    protected ImageButton closeButton;
    /**
     * Used for follow and unfollow; this class never assigns it, so it must be set before a follow
     * click reaches it.
     */
    ApiRequest presenter;
    private int layoutType;

    private RecommendFriend friend;
    private RecommendFriendItem data;
    private boolean isFollowed = false;
    private boolean isSameUser = false;

    /**
     * Backs the getPosition and setPosition overrides below.
     */
    private int position4 = 0;
    /**
     * Each callback is created once per view with this view as its target.
     */
    private ImageCardListener imageClickListener = new RecommendFriendImageCardListener(this);
    private PermissionCallback permissionCallback = new RecommendFriendPermissionCallback(this);
    RequestCallback requestCallback = new RecommendFriendRequestCallback(this);

    public RecommendFriendView(Context context, ItemListener listener) {
        super(context);
        // Context and listener are kept through weak references, so get() returns null once they
        // are collected; the methods below either catch the failure or assume a live context.
        this.contextRef4 = new WeakReference<>(context);
        this.setListener(listener);
        int padding = (int) getResources().getDimension(R.dimen.discover_fashion_pick_simple_view_px10);
        this.setPadding(padding, 0, padding, 0);
    }

    @Override
    public final void bindItem(Object obj) {
        RecommendFriendItem data = (RecommendFriendItem) obj;

        RecommendFriend recommendFriend = data.recommendFriend;
        this.data = data;

        // At this point friend still holds the previously bound item, since setData replaces it
        // only below. isFollowed turns true when that friend's followFlag is "1" and, once true,
        // stays true.
        try {
            if (this.friend != null && this.friend.followFlag != null) {
                isFollowed = this.friend.followFlag.equals("1") || isFollowed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isSameUser is true only when the new item's user has the same uid as the friend shown
        // before, for example binding uid 42 twice in a row; setData then skips filling views and
        // only refreshes the follow buttons. A first bind or a missing user gives false.
        try {
            if (this.friend != null) {
                isSameUser = this.friend.user.uid == recommendFriend.user.uid;
            } else {
                isSameUser = false;
            }
        } catch (Exception e) {
            isSameUser = false;
            e.printStackTrace();
        }

        this.setData(recommendFriend);
    }

    // Accessors used by the listener classes that work on this view
    public static RecommendFriend friendOf(RecommendFriendView view) {
        return view.friend;
    }

    public static RecommendFriendItem itemOf(RecommendFriendView view) {
        return view.data;
    }

    public static void refreshFollowButtonsOf(RecommendFriendView view) {
        view.refreshFollowButtons();
    }

    public static ApiRequest presenterOf(RecommendFriendView view) {
        return view.presenter;
    }

    @Override
    public void setListener(ItemListener listener) {
        new StringBuilder("setListener ").append(listener != null);
        this.listenerRef2 = new WeakReference<>(listener);
    }

    @Override
    public final int getPosition() {
        return position4;
    }

    @Override
    public void setPosition(int position) {
        this.position4 = position;
    }

    public final void onFollowClick() {
        if (this.friend != null && this.friend.user != null) {
            // The restriction check comes first, so a restricted account gets only the notice and
            // nothing else runs.
            if (AppUtils.isActionRestricted()) {
                AppUtils.showRestrictedNotice(getContext());
                return;
            }

            // Blocked state matches "yes" in any case, while the private check below is
            // case-sensitive.
            if ("yes".equalsIgnoreCase(this.friend.user.blockedState)) {
                AppUtils.showBlockedNotice(getContext());
            } else if (!this.friend.user.follow) {
                // A private account is not followed directly; the user's URI is handed to the
                // router instead.
                if ("yes".equals(this.friend.user.privateState)) {
                    try {
                        Router.handleUrl(Router.userUri(this.friend.user.uid),
                                new ContextRouteHandler(contextRef4.get()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!this.friend.user.follow) {
                    // Follow, report and tracking run in that order; the buttons are not refreshed
                    // here, so the new state shows only when refreshFollowButtons runs again.
                    this.presenter.follow(this.friend.user);
                    FriendActionReporter.getInstance().report(this.friend,
                            FriendActionReporter.Action.FOLLOW);
                    this.trackClick("follow");
                } else {
                    this.presenter.unfollow(this.friend.user);
                }
            } else {
                // For an already followed user a confirmation dialog is shown instead, built on
                // the activity's fragment manager, so getContext() must be a BaseActivity or the
                // cast throws.
                DialogBuilder dialogBuilder = new DialogBuilder(
                        ((BaseActivity) getContext())
                                .getSupportFragmentManager());
                dialogBuilder.title = contextRef4.get().getResources().getString(R.string.recommend_friend_view_dialog_builder_title);
                dialogBuilder.message = contextRef4.get().getString(R.string.bind_phone_rec_friends_activity_string);
                dialogBuilder.positiveText = contextRef4.get().getString(
                        R.string.bind_account_activity_v2_dialog_negative_text);
                dialogBuilder.positiveListener = new RecommendFriendDialogPositiveListener(this);
                dialogBuilder.negativeListener = new RecommendFriendDialogNegativeListener(this);
                dialogBuilder.cancelable = false;
                dialogBuilder.show();
            }
        }
    }

    public final void onTitleClick() {
        // A missing listener or friend is caught and printed, and the title tap is tracked either
        // way.
        try {
            listenerRef2.get().onUserClick(this.friend.user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.trackClick("title");
    }

    public WeakReference<Context> contextRef4;
    public WeakReference<ItemListener> listenerRef2;

    public void setData(RecommendFriend recommendFriend) {
        try {
            this.friend = recommendFriend;
            // Any layoutType other than 1 falls back to 2; for example 0 or 3 both give the
            // four-image card.
            this.layoutType = 2;
            if (recommendFriend.layoutType == 1) {
                layoutType = recommendFriend.layoutType;
            }

            if (this.friend != null) {
                try {
                    // Same user: skip refilling and go straight to the button refresh.
                    if (!isSameUser) {
                        if (layoutType == 1) {
                            try {
                                followButtonTop.setVisibility(View.VISIBLE);

                                multiImageLayout.setVisibility(View.GONE);
                                imagesCard.setVisibility(View.GONE);

                                singleImageView.setVisibility(View.VISIBLE);
                                this.singleImageView.setWebPEnabled(true);

                                // Uses the first image of the first shown post; an empty list
                                // throws, is caught, and the rest of this branch still runs. The
                                // WebP URL wins over picUrl, and if both are empty the previous
                                // URI stays.
                                Image image = this.friend.recShows.get(0).images.get(0);

                                String WebpUrl = image.webpUrl;
                                String ImageUrl = image.picUrl;
                                if (!TextUtils.isEmpty(WebpUrl)) {
                                    singleImageView.setUri(Uri.parse(WebpUrl));
                                } else if (!TextUtils.isEmpty(ImageUrl)) {
                                    singleImageView.setUri(Uri.parse(ImageUrl));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            this.singleImageView.setOnClickListener(new RecommendFriendImageClickListener(this));
                            // Layout 1 hides the close button and tints the status with the first
                            // tag color; layout 2 below does the opposite.
                            if (closeButton.getVisibility() == View.VISIBLE)
                                closeButton.setVisibility(View.GONE);

                            statusView.setTextColor(this.getResources().getColor(
                                    R.color.recommend_tag_view_color));

                            followButtonTop
                                    .setVisibility(!this.friend.user.isMe() ? View.VISIBLE
                                            : View.GONE);

                        } else {
                            followButtonTop.setVisibility(View.GONE);

                            multiImageLayout.setVisibility(View.VISIBLE);
                            singleImageView.setVisibility(View.GONE);
                            imagesCard.setVisibility(View.VISIBLE);
                            try {
                                // Takes the small WebP URL of the first image of each shown post,
                                // in order; if any post lacks images the exception skips setData,
                                // so the card keeps its previous images.
                                List<String> list = new ArrayList<String>();
                                int size = this.friend.recShows.size();
                                for (int i = 0; i < size; i++) {
                                    list.add(this.friend.recShows.get(i).images.get(0).smallWebpUrl);
                                }
                                this.imagesCard.setIsWebPEnabled(true);
                                this.imagesCard.setListener(imageClickListener);
                                this.imagesCard.setData(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (closeButton.getVisibility() == View.GONE)
                                closeButton.setVisibility(View.VISIBLE);

                            statusView.setTextColor(this.getResources().getColor(
                                    R.color.recommend_tag_view_color_2));

                            followButtonBottom
                                    .setVisibility(this.friend.user.isMe() ? View.GONE
                                            : View.VISIBLE);

                        }

                        // Description, title, avatar and status are filled for both layouts;
                        // avatar and status failures are caught separately so one does not stop
                        // the other.
                        descriptionView.setText(this.friend.user.description);
                        nameView.setText(this.friend.getTitle());
                        try {
                            this.avatarView.setData(this.friend.user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            statusView.setText(this.friend.statusText);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs even when isSameUser skipped the rest, so a repeat bind still reflects
                    // the latest follow state.
                    refreshFollowButtons();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires friend and friend.user to be non-null. Following and mutual gives
     * recommend_friend_view_text, following only gives discover_tags_view_text_2, not following
     * gives discover_tags_view_text; the selected state mirrors follow on both buttons.
     */
    private void refreshFollowButtons() {
        if (friend.user.follow) {
            followButtonTop
                    .setText(R.string.discover_tags_view_text_2);
            followButtonBottom
                    .setText(R.string.discover_tags_view_text_2);


            if (friend.user.mutualFollow) {
                followButtonTop.setText(R.string.recommend_friend_view_text);
                followButtonBottom.setText(R.string.recommend_friend_view_text);
            }

        } else {
            followButtonTop
                    .setText(R.string.discover_tags_view_text);

            followButtonBottom
                    .setText(R.string.discover_tags_view_text);
        }


        followButtonTop.setSelected(friend.user.follow);
        followButtonBottom.setSelected(friend.user.follow);
    }


    public final void requestPermission() {
        // Casts the stored context to Activity, so it must be one, and passes this view's
        // permissionCallback.
        PermissionHelper.request((Activity) this.contextRef4.get(), this.permissionCallback);
    }

    public static void doNothing() {

    }

    public final void trackClick(String str) {
        try {
            // Sends the tapped function name with the fixed card template "recommend" and the
            // friend's card type; a null friend ends in the catch and nothing is sent.
            Map<String, String> map = new HashMap<String, String>();
            map.put("function_tapped", str);
            map.put("card_tpl", "recommend");
            map.put("card_type", this.friend.cardType);
            ActionEventTracker.track(contextRef4.get(),
                    "feed_card_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
