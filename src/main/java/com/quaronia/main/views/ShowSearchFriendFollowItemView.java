/*
 * A search-result row for one user, showing name, description, avatar and a follow button. setData
 * binds the user, and refreshFollowState maps the follow flags onto the button image. A follow tap
 * sets the follow flag optimistically and sends the request through UserInfoProvider, while a tap
 * on an already-followed user hands the unfollow to UnfollowListener. followCallback then settles
 * the outcome: it reverts on error, updates the follower count on success and posts a sticky
 * UserSelectedEvent. A tap on the row itself goes to the weakly held UserListener.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.helpers.events.UserSelectedEvent;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.utils.UserLimitHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;

import app.api.callback.UserCallback;
import login.LoginChecker;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.search_friend_item_view)
public class ShowSearchFriendFollowItemView extends LinearLayout implements RelationItemView {
    /**
     * Also used to build the CheckLogin description for the follow click.
     */
    private static final String TAG = "ShowSearchFriendsListView";
    private User user;

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.description)
    protected NiceEmojiTextView descriptionView;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    /**
     * Created anew on every bindData with followCallback attached, so a follow tap only reaches
     * the network after setData has bound a user.
     */
    private UserInfoProvider followRepository;
    /**
     * Receives the provider and the user when the user is already followed; the unfollow request
     * and its outcome are handled outside this view.
     */
    public UnfollowListener unfollowListener;
    /**
     * Held weakly so this row does not keep the listener alive.
     */
    private WeakReference<UserListener> listenerRef;
    /**
     * The user whose follow request is in flight. The callbacks fall back to user when it is null,
     * and every path that finishes a request clears it.
     */
    private User followRequestUser;

    UserCallback followCallback = new UserCallback() {
        @Override
        public void onError(Throwable e) {
            // The error message is compared as text against three fixed codes. Two of them show a
            // toast, and one opens the follow-application route for the requested user.
            if(String.valueOf(100305).equals(e.getMessage())){
                Toaster.show(R.string.add_you_to_blacklist_tip);
            }
            if(String.valueOf(100304).equals(e.getMessage())){
                Toaster.show(R.string.you_add_him_to_blacklist_tip);
            }
            if(String.valueOf(200802).equals(e.getMessage())){
                Router.handleUrl(Router.applyFollowUri((followRequestUser != null ? followRequestUser : user).uid), new ContextRouteHandler(getContext()));
            }
            // Undoes the optimistic follow set in onBtnFollowUserClick, so the button returns to
            // the unfollowed state on any error.
            if (followRequestUser != null) {
                followRequestUser.follow = false;
                followRequestUser = null;
            }
            refreshFollowState();
        }

        @Override
        public void onEmpty() {
            // Success path: for example, followersNum 10 becomes 11 and follow becomes true. The
            // event is posted sticky so that subscribers registering later still receive the
            // updated user.
            User target = followRequestUser != null ? followRequestUser : user;
            followRequestUser = null;
            target.follow = true;
            ++target.followersNum;
            EventBus.getDefault().postSticky(new UserSelectedEvent(target));
            refreshFollowState();
        }

        @Override
        public void onReset() {
            // Always acts on the bound user rather than followRequestUser, clearing follow and
            // lowering followersNum by one.
            user.follow = false;
            --user.followersNum;
            EventBus.getDefault().postSticky(new UserSelectedEvent(user));
            refreshFollowState();
        }
    };

    @AfterViews
    protected void bindClickListener() {
        // Tapping anywhere on the row goes to followClickListener, which reports the user to the
        // UserListener; only the button itself follows or unfollows.
        this.setOnClickListener(followClickListener);
    }

    public interface UnfollowListener {
        void onUnfollow(UserInfoProvider provider, User user);
    }


    private void bindData() {
        // Runs before the views are bound or without a user, in which case it does nothing;
        // setData is what triggers the bind.
        if (user == null || nameView == null) {
            return;
        }

        try {
            nameView.setText(user.getName());

            // The row for the current user hides its follow button.
            followButton.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);
            refreshFollowState();

            if (!TextUtils.isEmpty(user.description)) {
                descriptionView.setText(user.description);
            }
            // Text is set only when a description exists, but visibility is recomputed every time,
            // so a row without a description hides the view.
            descriptionView.setVisibility(TextUtils.isEmpty(user.description) ? View.GONE : View.VISIBLE);

            avatarView.setData(user);

            followRepository = new UserInfoProvider();
            followRepository.setListener(followCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshFollowState() {
        // Three states: mutual follow and plain following both mark the button selected with
        // different images, and anything else, including no user, shows the unselected follow
        // image.
        if (user != null && user.follow) {
            if (user.follow && user.followMe) {
                followButton.setImageResource(R.drawable.common_together_following_nor_but);
                followButton.setSelected(true);
            } else {
                followButton.setImageResource(R.drawable.common_following_nor_but);
                followButton.setSelected(true);
            }
        } else {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        }
    }

    @Override
    public void setData(UserWithRelation uwr) {
        // A UserWithRelation is stored as the plain User the rest of the row works with.
        user = uwr;
        bindData();
    }

    @CheckLogin(desc = TAG + ".onBtnFollowUserClick")
    @Click(R.id.btn_follow)
    protected void onBtnFollowUserClick(View view) {
        // Checks run in order: the privacy dialog, then the login check, then the user-limit
        // dialog, then the blocked toast. The first one that applies stops the follow.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if(!LoginChecker.check()){
            return;
        }
        try {
            if (UserLimitHelper.isUserLimited()) {
                UserLimitHelper.showUserLimitDialog(this.getContext());
            } else {
                if (user.blockMe) {
                    UserLimitHelper.showBlacklistToast(this.getContext());
                    return;
                }
                if (!user.follow) {
                    // The flag is set before the request and the button refreshed at once;
                    // followCallback later confirms the follow or reverts it.
                    user.follow = true;
                    followRequestUser = user;
                    followRepository.followUser(user);
                    refreshFollowState();
                } else {
                    this.unfollowListener.onUnfollow(followRepository, user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    public View.OnClickListener followClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // If the listener has been collected or setListener was never called, the
                // exception is caught and the tap has no effect.
                UserListener listener = listenerRef.get();
                listener.onUserAction(user);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void setListener(UserListener listener){
        this.listenerRef = new WeakReference<>(listener);
    }

    public User getData() {
        return this.user;
    }

    public void setOnUnfollowListener(UnfollowListener unfollowListener) {
        this.unfollowListener = unfollowListener;
    }

    public ShowSearchFriendFollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
