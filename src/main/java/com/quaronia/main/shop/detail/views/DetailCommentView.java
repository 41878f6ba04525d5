/*
 * Renders one product-detail comment as a list cell: author, avatar, medals, text, time, like
 * state, optional attached media, and an expandable list of replies. bindData copies a SkuComment
 * into the views, keeping a snapshot of its initial replies in hotReplies so the list can later
 * collapse back to them. Tapping the more-replies label loads further pages from ShopSkuApi using
 * the key stored in comment.text, with comment.canReply acting as an in-flight guard and
 * comment.canDelete marking that every page has arrived. Taps and long presses on the comment or a
 * reply are passed to the ShopSkuDetailListener together with this cell's position and a vertical
 * pixel offset inside the cell.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.feed.tagviews.OneImgTagWxView;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.AbstractSkuView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.main.views.feedview.ImagesClickListener;
import com.quaronia.main.views.feedview.MultiBaseView;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.main.views.feedview.PositionListener;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import login.LoginChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

/**
 * 商详评论 cell
 *
 */
@EViewGroup(R.layout.view_detail_comment)
public class DetailCommentView extends BaseItemView {
    public static final String TAG = "DetailCommentView";

    @ViewById(R.id.avatar)
    protected Avatar32View avatarView;
    @ViewById(R.id.iv_zan)
    protected ImageView likeIcon;
    @ViewById(R.id.tv_zan_num)
    protected TextView likeCountView;
    @ViewById(R.id.tv_user_name)
    protected TextView userNameView;
    @ViewById(R.id.ll_icon)
    protected LinearLayout iconLayout;
    @ViewById(R.id.tv_comment)
    protected NiceEmojiTextView contentView;
    @ViewById(R.id.tv_time)
    protected TextView timeView;
    @ViewById(R.id.rv_reply)
    protected RecyclerView replyRecyclerView;
    @ViewById(R.id.tv_view_more_reply)
    protected TextView moreReplyView;
    @ViewById(R.id.split_1)
    protected View divider;

    /**
     * Adapter position of this cell, set from outside through setPosition and passed back
     * unchanged to every listener call.
     */
    int position;
    SkuComment comment;
    ShopSkuDetailListener listener;
    @ViewById(R.id.multi_img_container)
    FrameLayout multiImgContainer;
    private Show show;
    private MultiBaseView multiImgView;
    private MultiViewPoolManager multiImgViewFactory;
    /**
     * Held weakly, so this cell does not keep the listener reachable after its owner is gone.
     */
    private WeakReference<ShowListenerAdapter> showViewListener;
    @ViewById(R.id.medal_list_rv)
    ArtSmallMedalListView medalListView;

    public DetailCommentView(Context context) {
        super(context);
    }

    /**
     * For a video show whose media view is a VideoTagView, a tap is handled by the player;
     * otherwise the image tap is forwarded with the show and the tapped index.
     */
    private final ImagesClickListener multiImgClickListener = new ImagesClickListener() {
        @Override
        public void onImagesClick(ArrayList<String> images, View view, int index) {
            if (show == null) {
                return;
            }

            if (show.type == ShowTypes.VIDEO && multiImgView instanceof VideoTagView) {
                ((VideoTagView) multiImgView).onVideoSingleClick();
            } else if (showViewListener != null) {
                showViewListener.get().onShowImageClick(images, view, show, index);
            }
        }
    };

    /**
     * Only the comment's own author gets the long-press action; returning false for everyone else
     * lets the long press go unconsumed.
     */
    private boolean onCommentLongClick(View view) {
        if (comment != null && comment.user != null
                && comment.user.isMe() && listener != null) {
            listener.onCommentClicked(comment);
            return true;
        }
        return false;
    }

    /**
     * Opens a tapped product: its own detailUrl when present, otherwise a detail link that Router
     * builds from the Sku.
     */
    private final AbstractSkuView.SkuClickListener skuClickListener = new AbstractSkuView.SkuClickListener() {
        @Override
        public void onSkuClick(AbstractSkuView skuView) {
            Sku sku = skuView.getData();
            if (sku == null) {
                return;
            }

            if (TextUtils.isEmpty(sku.detailUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailOfSkuUri(sku), getContext());
            } else {
                Router.handleUrlWithContext(Uri.parse(sku.detailUrl), getContext());
            }
        }

        @Override
        public void onSkuLongClick(AbstractSkuView skuView) {
        }

    };

    /**
     * Runs on the main thread after a page arrives. It removes duplicates, appends the rest,
     * stores the next page key and clears the in-flight flag.
     */
    private void onRepliesLoaded(ListPage<SkuReplyComment> replies) throws Exception {
        List<SkuReplyComment> items = replies.items;
        if (items != null && !items.isEmpty()) {
            // drop replies that are already shown
            if (replyAdapter.getItemCount() > 0) {
                Iterator<SkuReplyComment> i;
                List<SkuReplyComment> dels = new ArrayList<>();
                // Compares by id against every row already shown, such as the hot replies from the
                // first bind, so a reply never appears twice.
                for (SkuReplyComment oldItem : replyAdapter.getItems()) {
                    i = replies.items.iterator();
                    while (i.hasNext()) {
                        SkuReplyComment newItem = i.next();
                        if (newItem.id == oldItem.id) {
                            dels.add(newItem);
                            break;
                        }
                    }
                }
                // items is the same list object as replies.items, so removing here also empties
                // replies.items when the whole page was duplicates; the check below relies on
                // that.
                items.removeAll(dels);
            }

            replyAdapter.append(items);
        }

        // comment.text holds the key for the next request; canDelete becomes true once no further
        // key is returned, which switches the label to its collapse text.
        comment.text = replies.nextKey;
        comment.canReply = false;
        comment.canDelete = TextUtils.isEmpty(comment.text);

        // Example: replyNum 12 with 5 rows shown gives "7条更多回复"; the max keeps the count from
        // going negative when more rows are shown than replyNum.
        int remains = Math.max(0, comment.replyNum - replyAdapter.getItemCount());
        moreReplyView.setText(comment.canDelete || remains == 0 ? "收起回复" : remains + "条更多回复");

        // When the first page (empty pageKey) consisted only of replies already on screen, nothing
        // new was shown, so the next page is requested at once instead of waiting for another tap.
        if (TextUtils.isEmpty(replies.pageKey) && !TextUtils.isEmpty(replies.nextKey) &&
                replies.items != null && replies.items.isEmpty()) {
            loadReplies();
        }
    }

    /**
     * Clearing both flags lets the next tap on the more-replies label retry the same page key.
     */
    private void onRepliesError(Throwable e) throws Exception {
        comment.canReply = false;
        comment.canDelete = false;
        ToastUtils.show(getContext(), R.string.network_error);
    }

    /**
     * Called only after the like request completes; it flips the local state, adjusts the count by
     * one, and logs the change before redrawing.
     */
    private void onLikeChanged() throws Exception {
        comment.liked = !comment.liked;
        if (comment.liked) {
            ++comment.likeNum;
        } else {
            --comment.likeNum;
        }

        logLikeEvent(comment);
        updateLikeView();
    }

    /**
     * Returns the cell's main part height plus the heights of reply rows 0 through position. A
     * position of -1 skips the loop and yields only the main comment height.
     */
    final int computeReplyOffset(int position) {
        int y = getMainCommentHeight();
        for (int i = 0; i <= position; ++i) {
            y += replyRecyclerView.getChildAt(i).getHeight();
        }

        return y;
    }

    @Click({R.id.tv_user_name, R.id.avatar})
    protected void onUserClick() {
        Router.handleUrlWithContext(Router.userUri(comment.user), getContext());
    }

    @Click({R.id.rl_comment_container, R.id.tv_comment})
    protected void onContentClick() {
        // Routes the tap to the cell's own click listener installed in initViews, so text taps and
        // cell taps behave the same.
        performClick();
    }

    @LongClick({R.id.rl_comment_container, R.id.tv_comment, R.id.tv_user_name})
    protected void onContentLongClick() {
        performLongClick();
    }

    /**
     * Returns the comment to the state it had when bound: paging restarts from nextKey (or an
     * empty key), with no load in flight and not fully expanded.
     */
    private void resetCommentState(SkuComment comment) {
        comment.text = comment.nextKey != null ? comment.nextKey : "";
        comment.canReply = false;
        comment.canDelete = false;
    }

    @Click(R.id.tv_view_more_reply)
    protected void onMoreReplyClick() {
        // Does nothing while the listener reports that the comment can be replied to.
        if (comment == null || listener == null || listener.canReplyComment(comment)) {
            return;
        }

        // When every page has been loaded and no request is running, the tap collapses the list
        // back to the hot replies; otherwise it loads the next page.
        if (comment.canDelete) {
            if (!comment.canReply) {
                if (comment.replies == null) {
                    comment.replies = new ArrayList<>();
                }

                comment.replies.clear();
                if (comment.hotReplies != null && !comment.hotReplies.isEmpty()) {
                    comment.replies.addAll(comment.hotReplies);
                }

                // Example: replyNum 20 with 3 hot replies restores 3 rows and shows "17条更多回复".
                replyAdapter.update(comment.replies);
                int remains = Math.max(0, comment.replyNum - replyAdapter.getItemCount());
                moreReplyView.setText(remains + "条更多回复");
                resetCommentState(comment);
            }
        } else {
            loadReplies();
        }
    }

    private void bindImages() {
        // The attached-media area is bound only when the locally stored feature flag is on.
        if (!isCommentWithShowEnabled()) {
            return;
        }

        this.show = this.comment.show;
        // A single image without a picture URL counts as no media, so the container is hidden
        // rather than showing an empty frame.
        if (show == null || show.images == null || show.images.isEmpty()
                || (show.images.size() == 1 && show.images.get(0).picUrl == null)) {
            multiImgContainer.setVisibility(View.GONE);
        } else {
            multiImgContainer.setVisibility(View.VISIBLE);
            bindMultiImage();
        }
    }

    private ReplyCommentAdapter replyAdapter;
    private LinearLayoutManager layoutManager;

    @AfterViews
    protected void initViews() {
        setMinimumHeight(ConvertUtils.dp2px(72));

        replyAdapter = new ReplyCommentAdapter();
        replyRecyclerView.setAdapter(replyAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        replyRecyclerView.setLayoutManager(layoutManager);
        setOnClickListener(new OnClickListener() {
            @Override
            @CheckLogin(desc = "DetailCommentView.skuComment")
            public void onClick(View v) {
                if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                    return;
                }

                if (!LoginChecker.canProceed()) {
                    return;
                }

                // A tap on the comment itself passes a null reply and offset
                // computeReplyOffset(-1), which is the main comment height.
                if (comment != null && comment.user != null && listener != null) {
                    listener.onReplyLikeClicked(comment, null, position,
                            computeReplyOffset(-1));
                }
            }
        });

        setOnLongClickListener(v -> onCommentLongClick(v));
    }

    @Click({R.id.click_zan_2, R.id.click_zan, R.id.click_zan_3})
    @CheckLogin(desc = "DetailCommentView.onClickZan")
    protected void onClickZan() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        if (!LoginChecker.canProceed()) {
            return;
        }

        if (comment == null) {
            return;
        }

        // The local like state changes only after the request completes; a failed request leaves
        // the view untouched.
        ShopSkuApi.likeComment(comment)
                .subscribe(() -> onLikeChanged());
    }

    /**
     * Binds replies into DetailCommentReplyItemView rows, each linked to the parent comment, and
     * can open one target reply automatically after it is bound.
     */
    public class ReplyCommentAdapter extends RecyclerViewAdapterBase<SkuReplyComment, DetailCommentReplyItemView> {
        /**
         * Id of a reply to open once it is bound; zero or less means none, and it is reset to 0
         * after the open fires.
         */
        private long viewReplyCommentId;

        @Override
        protected DetailCommentReplyItemView onCreateItemView(ViewGroup parent, int viewType) {
            DetailCommentReplyItemView v = DetailCommentReplyItemView_.createView(parent.getContext());
            v.setMainComment(comment);
            return v;
        }

        @Override
        public void onBindViewHolder(ViewWrapper<SkuReplyComment, DetailCommentReplyItemView> wrapper, int position) {
            super.onBindViewHolder(wrapper, position);

            wrapper.getView().setOnClickListener(new OnClickListener() {
                @Override
                @CheckLogin(desc = "DetailCommentView.onClick")
                public void onClick(View v) {
                    if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                        return;
                    }

                    if (!LoginChecker.canProceed()) {
                        return;
                    }
                    SkuReplyComment reply = wrapper.getView().getData();
                    if (reply == null || reply.user == null || listener == null) {
                        return;
                    }

                    // For the viewer's own reply a null reply is passed, the same as a tap on the
                    // main comment; other replies are passed through. The offset covers rows up to
                    // and including the tapped one.
                    if (reply.user.isMe()) {
                        listener.onReplyLikeClicked(comment, null, DetailCommentView.this.position,
                                computeReplyOffset(wrapper.getAbsoluteAdapterPosition()));
                    } else {
                        listener.onReplyLikeClicked(comment, reply, DetailCommentView.this.position,
                                computeReplyOffset(wrapper.getAbsoluteAdapterPosition()));
                    }
                }
            });

            wrapper.getView().setOnLongClickListener(new OnLongClickListener() {
                @Override
                @CheckLogin(desc = "DetailCommentView.onClick")
                public boolean onLongClick(View v) {
                    if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
                        return false;
                    }

                    if (!LoginChecker.canProceed()) {
                        return false;
                    }

                    SkuReplyComment reply = wrapper.getView().getData();
                    if (reply == null || reply.user == null) {
                        return false;
                    }

                    // Only replies written by the viewer can be removed by long press; returning
                    // true consumes the gesture.
                    if (reply.user.isMe() && listener != null) {
                        listener.onReplyDeleted(comment, reply);
                        return true;
                    }

                    return false;
                }
            });

            // When the target reply from scrollToReply is bound, its click is simulated after 500
            // ms so the row has been laid out before its offset is measured.
            if (viewReplyCommentId > 0 && viewReplyCommentId == getItem(position).id) {
                Worker.postMain(() -> {
                            wrapper.getView().performClick();
                            viewReplyCommentId = 0;
                        },
                        500);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public long getViewReplyCommentId() {
            return viewReplyCommentId;
        }

        public void setViewReplyCommentId(long viewReplyCommentId) {
            this.viewReplyCommentId = viewReplyCommentId;
        }
    }

    /**
     * Returns early while a request is already running, so repeated taps cannot start overlapping
     * loads for the same page key.
     */
    private void loadReplies() {
        if (comment.canReply) {
            return;
        }

        comment.canReply = true;

        // A normal load fetches 5 replies. While a target reply is set it fetches all remaining
        // replies, capped at 100; for example replyNum 40 with 3 shown requests 37.
        int size = replyAdapter.getViewReplyCommentId() > 0 ? Math.min(100, comment.replyNum - replyAdapter.getItemCount()) : 5;
        ShopSkuApi.getReplyList(comment.goodsId, comment.text, comment.commentId, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        replies -> onRepliesLoaded(replies),
                        e -> onRepliesError(e)
                );
    }

    /**
     * Marks the comment fully expanded when the bound replies already cover replyNum, so the label
     * shows the collapse text.
     */
    private void updateReplies() {
        replyAdapter.update(comment.replies);
        if (replyAdapter.getItemCount() >= comment.replyNum) {
            comment.canDelete = true;
        }
    }

    private void updateMoreReplyView() {
        int remains = Math.max(0, comment.replyNum - replyAdapter.getItemCount());
        moreReplyView.setText(comment.canDelete || remains == 0 ? "收起回复" : remains + "条更多回复");
        // The label is hidden when there is no next page key or at most one reply exists.
        moreReplyView.setVisibility(TextUtils.isEmpty(comment.nextKey) || comment.replyNum <= 1 ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) divider.getLayoutParams();
        // The 16 dp top margin on the divider replaces the spacing the hidden label would have
        // taken.
        lp.topMargin = moreReplyView.getVisibility() != View.VISIBLE ? ConvertUtils.dp2px(16) : 0;
    }

    /**
     * Opens a reply by id. If it is already shown, the listener gets its offset directly;
     * otherwise the id is stored and the more-replies label is tapped, so the larger page load
     * brings it in and the adapter opens it when bound.
     */
    public void scrollToReply(long commentId) {
        if (commentId <= 0) {
            return;
        }

        if (comment.replies == null || comment.replies.size() <= 0) {
            return;
        }

        for (int i = 0; i < comment.replies.size(); i++) {
            SkuReplyComment reply = comment.replies.get(i);
            if (reply.id == commentId) {
                if (listener != null) {
                    if (reply.user.isMe()) {
                        listener.onReplyLikeClicked(comment, null, position,
                                computeReplyOffset(i));
                    } else {
                        listener.onReplyLikeClicked(comment, reply, position,
                                computeReplyOffset(i));
                    }
                }

                return;
            }
        }

        // If the label is hidden there is nothing more to load, and the request is dropped.
        if (moreReplyView.getVisibility() == View.VISIBLE) {
            replyAdapter.setViewReplyCommentId(commentId);
            moreReplyView.performClick();
        }
    }

    private void updateLikeView() {
        if (comment != null) {
            likeIcon.setSelected(comment.liked);
            likeCountView.setText(comment.getLikeCountText());
            likeCountView.setTextColor(getContext().getColor(
                    comment.liked ? R.color.main_color: R.color.chat_list_time_color));
            // A zero count is hidden rather than shown as 0.
            likeCountView.setVisibility(comment.likeNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Limits the user name width so the name, up to 4 medals and the like area share one line. The
     * medal list itself shows at most 4 entries.
     */
    private void adjustContentWidth() {
        if (comment != null && comment.user != null) {
            ArrayList<ArtMedalItem> medalItems = comment.user.artMedalList;
            int limitMedalsLength = 4;
            medalListView.setListData(medalItems, limitMedalsLength);
            if (medalItems == null || medalItems.isEmpty()) {
                userNameView.setMaxWidth(Integer.MAX_VALUE);
            } else {
                int itemLength = ConvertUtils.dp2px(13);
                int realLength = medalItems.size();
                realLength = realLength > limitMedalsLength ? limitMedalsLength : realLength;
                // Example: 3 medals take 3 × 13 dp plus 2 gaps of 2 dp, which is 43 dp.
                int medalsLength = realLength * itemLength + (realLength - 1) * ConvertUtils.dp2px(2);
                int likeAreaMaxWidth = ConvertUtils.dp2px(34);
                String likeText = likeCountView.getText().toString();
                if (!TextUtils.isEmpty(likeText)) {
                    likeAreaMaxWidth += ConvertUtils.dp2px(4) + (int)likeCountView.getPaint()
                            .measureText(likeText + " ");
                }

                // The like area starts at 34 dp, adds 4 dp plus the measured count text when there
                // is a count, and is never reserved as less than 52 dp.
                likeAreaMaxWidth = Math.max(likeAreaMaxWidth, ConvertUtils.dp2px(52));
                // Whatever remains of the screen width after a fixed 66 dp, the medals and the
                // like area becomes the name's maximum width.
                int userNameMaxWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66) - medalsLength - likeAreaMaxWidth;
                userNameView.setMaxWidth(userNameMaxWidth);
            }
        } else {
            medalListView.setVisibility(View.GONE);
            userNameView.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * Sends commentLike or commentUnLike with the author id and comment id, based on the already
     * toggled liked flag.
     */
    private void logLikeEvent(SkuComment comment) {
        if (getContext() == null || comment == null) {
            return;
        }

        try {
            Map<String, String> params = new HashMap<>();
            params.put("uid", comment.userId + "");
            params.put("comment_id", comment.commentId + "");
            NiceLogAgent.onXLogEvent(comment.liked ? "commentLike" : "commentUnLike", params);
        } catch (Exception e) {
        }
    }

    /**
     * Read from local storage and false when the key is absent, so media display is off by
     * default.
     */
    private boolean isCommentWithShowEnabled() {
        return LocalDataPrvdr.getBoolean("KEY_COMMENT_CONFIG_COMMENT_WITH_SHOW", false);
    }

    /**
     * Fills the cell from the bound SkuComment. Any exception during binding is printed and leaves
     * the remaining views as they were.
     */
    @Override
    protected void bindData() {
        if (data == null || data.getItem()  == null) {
            return;
        }

        try {
            comment = (SkuComment) data.getItem();
            if (comment.replies == null) {
                comment.replies = new ArrayList<>();
            }

            // The snapshot is taken only on the first bind, before any paging, so collapsing later
            // restores the replies the comment arrived with.
            if (comment.hotReplies == null) {
                comment.hotReplies = new ArrayList<>();
                if (!comment.replies.isEmpty()) {
                    comment.hotReplies.addAll(comment.replies);
                }
            }

            avatarView.setData(comment.user);

            userNameView.setText(comment.user != null ? comment.user.getName() : "");

            timeView.setText(AppUtils.formatRelativeTime(
                    getContext(), comment.addTime, System.currentTimeMillis()));

            contentView.setText(comment.content);

            bindImages();
            updateLikeView();
            updateReplies();
            updateMoreReplyView();

            // Must follow updateLikeView, because the width calculation measures the like count
            // text set there.
            adjustContentWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is assigned to the divider's leftMargin as given, with no dp conversion.
     */
    public void setDividerMarginLeft(int marginLeftDp) {
        try {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)divider.getLayoutParams();
            lp.leftMargin = marginLeftDp;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires layout params that support margins; otherwise the cast fails and the error is only
     * printed.
     */
    public void setBottomMargin(int bottomMargin) {
        try {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.bottomMargin = bottomMargin;
            setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bottom of the time view marks the end of the main comment within this cell; before views
     * are injected an 80 dp estimate is used.
     */
    public int getMainCommentHeight() {
        return timeView == null ? ConvertUtils.dp2px(80) : timeView.getBottom();
    }

    /**
     * Reuses the current media view when its displayed image count matches the show, and otherwise
     * returns it to the shared pool and acquires a new one. Nothing happens until a pool has been
     * set.
     */
    private void bindMultiImage() {
        if (multiImgViewFactory == null) {
            return;
        }

        boolean viewRecreateRequired = true;
        if (multiImgView != null) {
            int displayImageCount = show.images.size();
            // Videos are compared using -1 as their count, so a video and an image set never share
            // a media view.
            if (show.type == ShowTypes.VIDEO) {
                displayImageCount = -1;
            }

            if (multiImgView.getDisplayImageSize() == displayImageCount) {
                viewRecreateRequired = false;
            } else {
                // The old view is removed from the container before it is recycled, so the pool
                // never hands out a view that still has a parent.
                multiImgContainer.removeAllViews();
                multiImgViewFactory.recycleView(multiImgView);
                multiImgView = null;
            }
        }

        if (viewRecreateRequired) {
            multiImgView = multiImgViewFactory.acquireView(show);
            // Single-image views are limited to half the screen width, for example 540 px on a
            // 1080 px screen.
            if (multiImgView instanceof OneImgTagWxView) {
                ((OneImgTagWxView) multiImgView).setMaxValue((int)(ScreenUtils.getScreenWidth() * 0.5));
            }

            multiImgView.setIsWebPEnabled(true);
            multiImgView.setOnSingleClickListenerWithStr(multiImgClickListener);
            multiImgView.setOnSkuClickListener(skuClickListener);
            multiImgView.setOnImgChangedListener(imageChangedListener);
            multiImgContainer.addView(multiImgView);
        } else {
            // A reused view only needs the new data; its listeners were already attached when it
            // was acquired.
            multiImgView.setData(show);
            multiImgView.setFeed(true);
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    public void setMultiImgViewFactory(MultiViewPoolManager factory) {
        this.multiImgViewFactory = factory;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Wraps the listener in a new WeakReference on every call, replacing any earlier one.
     */
    public void setShowViewListener(ShowListenerAdapter listener) {
        this.showViewListener = new WeakReference<>(listener);
    }

    public int imageIndex;
    /**
     * Stores the current page of a multi-image view both here and on the Show, so the chosen image
     * is kept with the show's data.
     */
    private PositionListener imageChangedListener = new PositionListener() {
        @Override
        public void onPositionChanged(int oldPosition, int newPosition) {
            imageIndex = newPosition;
            show.imageIndex = imageIndex;
        }
    };
}
