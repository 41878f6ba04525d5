/*
 * Renders one feed card for a Show: author avatar and name, an optional tip, text content, time, a
 * follow button and an optional goods strip, all filled by setData through bindData and bindGoods.
 * Follow and unfollow go through the FollowPresenter singleton. Its results come back to
 * followCallback, which updates the Show's user, redraws the button label and posts a
 * FollowUserEvent. The view registers on the default EventBus when constructed, answers
 * FeedShareEvent for its own show, and unregisters when a DestroyFeedRecommendCommentViewEvent
 * arrives. The child views and followPresenter stay null until the FeedRecommendCommentView_
 * subclass has inflated its layout.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.events.DestroyFeedRecommendCommentViewEvent;
import com.quaronia.main.helpers.events.FeedShareEvent;
import com.quaronia.main.helpers.events.FollowUserEvent;
import com.quaronia.main.newsearch.fragments.ResultAllItemFragment;
import com.quaronia.main.newsearch.views.ResultAllHeaderSkuView;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar32View;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountChecker;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.AdapterItem;
import unnamed.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedItemView;
import unnamed.FeedViewType;
import unnamed.FollowCallback;
import unnamed.FollowPresenter;
import unnamed.LogTraceHelper;
import com.quaronia.common.share.enumerable.ShareRequest;
import unnamed.ShareShowEvent;
import unnamed.ShowClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.router.Router;
public class FeedRecommendCommentView extends RelativeLayout implements FeedItemView<Show> {
    protected Avatar32View avatarView;
    protected TextView userNameView;
    protected TextView tipView;
    protected TextView timeView;
    protected TextView followView;
    protected AtFriendsTextView contentView;

    protected ResultAllHeaderSkuView goodsInfoView;

    /**
     * The bound item, stored before binding. The follow callback changes its user in place, so
     * follow state and follower count persist in the Show object passed to setData.
     */
    private Show show;

    /**
     * Profile route for show.user, rebuilt on every bind; null when the show has no user, which
     * makes openAvatarUri do nothing.
     */
    private Uri uri;

    private int position;

    private FeedViewType type;

    private FollowPresenter followPresenter;

    /**
     * Each handler null-checks show, show.user and followView, since the presenter can deliver a
     * result whatever the current binding is.
     */
    private final FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onError(Throwable th) {
            // The error message is compared with two numeric codes, each with its own blacklist
            // toast; any other error shows no toast.
            if (String.valueOf(100305).equals(th.getMessage())) {
                ToastUtils.show(R.string.add_you_to_blacklist_tip);
            } else if (String.valueOf(100304).equals(th.getMessage())) {
                ToastUtils.show(R.string.you_add_him_to_blacklist_tip);
            }
            // On error the label is redrawn from the user.follow flag, which this handler leaves
            // untouched, so it goes back to 已关注 (followed) or 关注 (follow).
            if (FeedRecommendCommentView.this.show != null && FeedRecommendCommentView.this.show.user != null && FeedRecommendCommentView.this.followView != null) {
                FeedRecommendCommentView.this.followView.setText(FeedRecommendCommentView.this.show.user.follow ? "已关注" : "关注");
            }
        }

        @Override
        public void onFollowSuccess() {
            if (!(FeedRecommendCommentView.this.show == null || FeedRecommendCommentView.this.show.user == null)) {
                // followerCount moves by exactly one per successful follow, and the posted
                // FollowUserEvent carries the same User object to other subscribers.
                FeedRecommendCommentView.this.show.user.follow = true;
                FeedRecommendCommentView.this.show.user.followerCount++;
                EventBus.getDefault().post(new FollowUserEvent(FeedRecommendCommentView.this.show.user));
                if (FeedRecommendCommentView.this.followView != null) {
                    FeedRecommendCommentView.this.followView.setText("已关注");
                }
            }

        }

        @Override
        public void onUnfollowSuccess() {
            if (!(FeedRecommendCommentView.this.show == null || FeedRecommendCommentView.this.show.user == null)) {
                FeedRecommendCommentView.this.show.user.follow = false;
                FeedRecommendCommentView.this.show.user.followerCount--;
                EventBus.getDefault().post(new FollowUserEvent(FeedRecommendCommentView.this.show.user));
                if (FeedRecommendCommentView.this.followView != null) {
                    FeedRecommendCommentView.this.followView.setText("关注");
                }
            }
        }
    };

    /**
     * Tap order: login first, then the blocked check, then follow or unfollow. A user not yet
     * followed whose openProfileToFollow is set is sent to the profile instead of being followed
     * inline; a followed user gets a confirmation dialog rather than an immediate unfollow.
     */
    private final OnClickListener followClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!(show == null || show.user == null)) {
                if (AccountChecker.needLogin()) {
                    AccountChecker.startLogin(getContext());
                } else if (show.user.blocked) {
                    AccountChecker.showBlockedTip(getContext());
                } else if (!show.user.follow) {
                    if (show.user.openProfileToFollow) {
                        openUserProfile();
                    } else {
                        // followPresenter is assigned only in registerFollowCallback, so that must
                        // have run first.
                        followPresenter.follow(show.user);
                    }
                } else {
                    showUnfollowDialog();
                }
            }
        }
    };


    public Object getData() {
        return getShow();
    }

    public FeedRecommendCommentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // greenrobot EventBus throws when an instance registers twice, hence the guard; the
        // registration lasts until a DestroyFeedRecommendCommentViewEvent is handled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Must run before any follow or unfollow tap; FeedRecommendCommentView_ calls it after finding
     * the child views.
     */
    protected void registerFollowCallback() {
        this.followPresenter = FollowPresenter.getInstance();
        this.followPresenter.setCallback(this.followCallback);
    }

    /**
     * Without a show this returns early and leaves the previous content on screen. A show without
     * a user hides the avatar and follow button, and setData catches any exception thrown while binding.
     */
    private void bindData() {
        if (this.show == null) {
            return;
        }

        User user = this.show.user;
        this.uri = user != null ? Router.userUri(user) : null;

        // An empty name is set when there is no user, clearing a name left from a previous bind.
        String u = user != null ? user.getName() : "";

        Avatar32View avatar32View = this.avatarView;
        avatar32View.setVisibility(user != null ? VISIBLE : GONE);
        if (user != null) {
            avatar32View.setData(user);
        }

        this.userNameView.setText(u);

        if (show.tip != null) {
            this.tipView.setVisibility(VISIBLE);
            this.show.tip.bindTo(this.tipView);
        } else {
            this.tipView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(this.show.content)) {
            this.contentView.setVisibility(GONE);
        } else {
            this.contentView.setDataWithFlags(this.show.content, true, false);
            this.contentView.setVisibility(VISIBLE);
        }

        this.timeView.setText(this.show.time);


        if (this.show.user != null) {
            this.followView.setText(this.show.user.follow ? "已关注" : "关注");
            this.followView.setVisibility(VISIBLE);
        } else {
            this.followView.setVisibility(GONE);
        }
        // The listener reads this.show at tap time, so it acts on whichever show is bound then.
        this.followView.setOnClickListener(this.followClickListener);
        bindGoods();
    }

    /**
     * Wraps the show's sku list in a headerless SearchAllHeaderData for the shared search header
     * view. Each SkuItem is flagged fromFeed in place, which changes the objects inside
     * show.skuList itself. A null or empty list hides the strip, and goods taps are logged through
     * logGoodsTagClick.
     */
    private void bindGoods() {
        if (show.skuList == null || show.skuList.isEmpty()) {
            goodsInfoView.setVisibility(View.GONE);
            return;
        }
        goodsInfoView.setVisibility(View.VISIBLE);
        goodsInfoView.setOnItemOperationListener(new ResultAllItemFragment.OnItemOperationListener() {
            @Override
            public void onGoodsClick(String id) {
                logGoodsTagClick(id);
            }
        });
        SearchAllHeaderData searchAllHeaderData = new SearchAllHeaderData();
        searchAllHeaderData.showTitle = false;
        for (SearchAllHeaderData.SkuItem itemData : show.skuList) {
            itemData.fromFeed = true;
        }
        searchAllHeaderData.skuList = show.skuList;
        goodsInfoView.setData(new AdapterItem(1, searchAllHeaderData));
    }

    /**
     * Any exception from parsing or routing profileLink is caught and printed, leaving the screen
     * unchanged.
     */
    private void openUserProfile() {
        try {
            if (this.show != null && this.show.user != null && getContext() != null) {
                Router.handleUrl(Uri.parse(this.show.user.profileLink), new ContextRouteHandler(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is non-cancelable; only the positive button unfollows. The cast requires this
     * view to live inside a BaseActivity, whose fragment manager hosts the dialog.
     */
    private void showUnfollowDialog() {
        final Context context = getContext();
        if (context != null) {
            new ConfirmDialog.Builder(((BaseActivity) context).getSupportFragmentManager()).setMessage(context.getResources().getString(R.string.ask_to_unfollow)).setPositiveText(context.getString(R.string.ok)).setNegativeText(context.getString(R.string.cancel)).setOnPositiveClickListener(view -> onUnfollowClick(view)).setOnNegativeClickListener(new ConfirmDialog.DefaultClickListener()).setCancelable(false).show();
        }
    }

    private void onUnfollowClick(View view) {
        this.followPresenter.unfollow(this.show.user);
    }

    protected void openAvatarUri() {
        if (this.show != null && this.uri != null) {
            Router.handleUrlWithContext(this.uri, getContext());
        }
    }

    /**
     * Every registered card receives each FeedShareEvent. Only the card whose show id equals the
     * shared show's id reposts it, as a sticky ShareShowEvent tagged with its context's toString,
     * so a subscriber registering later still gets it. Example: sharing show 7 triggers only the
     * card bound to show 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedShareEvent feedShareEvent) {
        try {
            if (feedShareEvent.shareData != null && feedShareEvent.shareData.type == ShareRequest.Type.TYPE_SHOW && feedShareEvent.shareData.show != null && this.show != null && feedShareEvent.shareData.show.id == this.show.id) {
                EventBus.getDefault().postSticky(new ShareShowEvent(this.show, getContext().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Show getShow() {
        return show;
    }

    @Override
    public void setData(Show show) {
        // A binding exception is caught and printed, leaving the view partly updated but the new
        // show stored.
        this.show = show;
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener(ShowClickListener showClickListener) {

    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public FeedViewType getType() {
        return type;
    }

    @Override
    public void setType(FeedViewType type) {
        this.type = type;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DestroyFeedRecommendCommentViewEvent event) {
        unregisterEventBus();
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Skips logging without a context or show. Example: show id 42 and goods "g1" give sid "42",
     * goods_id "g1", function_tapped "tag_click" and position "card", sent as goods_tag_click.
     */
    public void logGoodsTagClick(String goodsId) {
        if (getContext() == null || show == null) {
            return;
        }
        String sid = String.valueOf(show.id);
        Map<String, String> params = new HashMap<>();
        // If a LogTraceHelper lookup throws, the entries already put are kept and the event is
        // still sent.
        try {
            params.put("function_tapped", "tag_click");
            params.put("sid", sid);
            params.put("goods_id", goodsId);
            params.put("position", "card");
            params.put("scene_trace", LogTraceHelper.getSceneTrace());
            params.put("module_cur", LogTraceHelper.getCurrentModule());
        } catch (Exception e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_tag_click", params);
    }
}
