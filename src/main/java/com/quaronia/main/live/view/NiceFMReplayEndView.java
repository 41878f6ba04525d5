/*
 * Shows the end-of-replay panel for an FM live: the cover picture, the owner's avatar, name and
 * live count, a follow button, and replay and exit buttons whose clicks go to a listener. A Live
 * arrives only through the four-argument constructor. A subclass calls bindViews once the child
 * view fields are filled, and bindViews fills the panel from that Live. Follow clicks go through
 * FollowPresenter. Its callback changes the follow flag and follower count on live.user in place
 * and then redraws the follow button. The Context is held weakly and is used for toasts, routing
 * and the unfollow dialog.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;

import com.quaronia.router.api.ContextRouteHandler;
import unnamed.AccountGuard;
import unnamed.ConfirmDialogBuilder;
import unnamed.FollowCallback;
import unnamed.FollowPresenter;
import com.quaronia.main.router.Router;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;

public class NiceFMReplayEndView extends RelativeLayout  {

    protected SquareDraweeView pictureView;
    protected BaseAvatarView avatarView;
    protected TextView userNameView;
    protected TextView liveInfoView;
    protected ImageButton followButton;
    protected Button replayButton;
    protected Button exitButton;

    private Live live;

    /**
     * Stays null until setLiveEndViewListener is called; while it is null, replay and exit clicks
     * do nothing.
     */
    private NiceLiveReplayEndView.Listener endViewListener;

    /**
     * A WeakReference does not keep the Context alive, so get() returns null once the Context has
     * been collected.
     */
    protected WeakReference<Context> contextRef;

    /**
     * The callback below is attached in bindViews, so follow and unfollow results reach it only
     * after bindViews has run.
     */
    private FollowPresenter followPresenter = new FollowPresenter();
    private FollowCallback followCallback = new FollowCallback() {

        @Override
        public void onError(Throwable throwable) {
            // Picks the error by comparing the exception message with the decimal text of each
            // code. Each code is checked on its own, and a message that matches none of them gives
            // no feedback.
            if (String.valueOf(100305).equals(throwable.getMessage())) {
                Toast toast = Toast.makeText(contextRef.get(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if (String.valueOf(100304).equals(throwable.getMessage())) {

                Toast toast = Toast.makeText(contextRef.get(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }

            if (String.valueOf(200802).equals(throwable.getMessage())) {
                // For this code it opens the owner's page through the route for live.user.uid,
                // using the view's own context rather than contextRef.
                Router.handleUrl(Router.forUserId(live.user.uid), new ContextRouteHandler(getContext()));
            }
        }

        @Override
        public void onFollowSuccess() {
            // Changes the shared live.user object in place, so anything holding the same Live sees
            // the new state. For example, followersNum 10 becomes 11 here and goes back to 10 in
            // onUnfollowSuccess.
            if (live.user != null) {
                live.user.follow = true;
                live.user.followersNum++;
                updateFollowState();
            }
        }

        @Override
        public void onUnfollowSuccess() {
            if (live.user != null) {
                live.user.follow = false;
                live.user.followersNum--;
                updateFollowState();
            }
        }
    };

    /**
     * Only the four-argument constructor supplies a Live; the others leave live null.
     */
    public NiceFMReplayEndView(Context context) {
        super(context);

        init(context, null);
    }

    public NiceFMReplayEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, null);
    }

    public NiceFMReplayEndView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null);
    }

    public NiceFMReplayEndView(Context context, AttributeSet attrs, Live live) {
        super(context, attrs);
        init(context, live);
    }

    /**
     * The other constructors pass null for live, so bindViews then wires only the replay and exit
     * buttons.
     */
    private void init(Context context, Live live) {
        contextRef = new WeakReference<>(context);
        this.live = live;
    }

    /**
     * Every view field must already be set. When live is non-null, live.user is used without a
     * check, so it must be non-null too.
     */
    protected void bindViews() {
        followPresenter.setCallback(followCallback);
        if (live != null) {
            pictureView.setWebPEnabled(true);
            // A null live.pic reaches Uri.parse as an empty string through parseUri, and the
            // request is loaded at high priority.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(parseUri(live.pic)).setRequestPriority(Priority.HIGH).build();
            pictureView.setUri(request);

            avatarView.setData(live.user);
            userNameView.setText(live.user.getName());

            // Puts the user's liveNum as text into the live_num pattern; liveNum 12 fills the
            // placeholder with "12".
            String info = String.format(getContext().getResources().getString(R.string.live_num),
                    String.valueOf(live.user.liveNum));
            liveInfoView.setText(info);

            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.handleUrl(Router.forUser(live.user), new ContextRouteHandler(contextRef.get()));
                }
            });
            // The button is hidden on the user's own live, but updateFollowState still sets its
            // image.
            if (!live.user.isMe()) {
                followButton.setVisibility(VISIBLE);
            } else {
                followButton.setVisibility(GONE);
            }
            updateFollowState();
            followButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onFollowClick();
                }

            });
        }

        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (endViewListener != null) {
                    endViewListener.onReplay();
                }
            }
        });

        exitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (endViewListener != null) {
                    endViewListener.onExit();
                }
            }
        });
    }

    private Uri parseUri(String url) {
        if (url == null) {
            url = "";
        }
        return Uri.parse(url);
    }

    /**
     * The checks run in order: account restriction, then followDisabled, then follow or unfollow.
     * Each early return shows a tip and leaves the presenter uncalled.
     */
    private void onFollowClick() {

        final User user = live.user;

        try {
            if (user.recommendType != null) {
                User.RecommendType recommendType = user.recommendType;
                User.RecommendType phoneRecommend = User.RecommendType.PHONE_REC;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AccountGuard.isRestricted()) {
            AccountGuard.showRestrictedTip(getContext());
            return;
        }
        if (user.followDisabled) {
            AccountGuard.showFollowDisabledTip(getContext());
            return;
        }

        // Following starts at once. Unfollowing waits for confirmation in a dialog that cannot be
        // cancelled, so only its buttons close it.
        if (!user.follow) {
            followPresenter.follow(user);
        } else {
            new ConfirmDialogBuilder.Builder(contextRef.get())
                    .setMessage(contextRef.get().getResources().getString(
                            R.string.ask_to_unfollow))
                    .setPositiveText(contextRef.get().getString((R.string.ok)))
                    .setNegativeText(contextRef.get().getString((R.string.cancel)))
                    .setPositiveListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            followPresenter.unfollow(user);
                        }
                    }).setNegativeListener(new ConfirmDialogBuilder.DialogCallback())
                    .setCancelable(false).show();
        }
    }

    /**
     * Three states: not followed gives the follow image, unselected; followed gives the following
     * image, selected; followed plus followMe swaps in the mutual image. live.user must be
     * non-null.
     */
    protected void updateFollowState() {
        if (live.user.follow) {
            // 已关注
            followButton.setSelected(true);
            followButton
                    .setImageResource(R.drawable.common_following_nor_but);
            if (live.user.followMe) {
                followButton.setSelected(true);
                followButton
                        .setImageResource(R.drawable.common_together_following_nor_but);
            }
        } else {
            // 未关注
            followButton.setSelected(false);
            followButton
                    .setImageResource(R.drawable.common_follow_nor_but);
        }
    }

    /**
     * The click handlers read the listener when clicked, so it can be set before or after
     * bindViews.
     */
    public void setLiveEndViewListener(NiceLiveReplayEndView.Listener replayEndViewListener) {
        this.endViewListener = replayEndViewListener;
    }
}
