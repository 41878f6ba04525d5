/*
 * Renders one comment row in a feed list: the author avatar and name beside a capped medal strip,
 * the comment body after a bold clickable reply target, a relative time or a recommend-reason
 * badge, a like toggle, and a nested list of replies. setData (or bindItem) stores the Comment and
 * runs bindViews, which fills the widgets and then sizes the name. The Comment itself carries the
 * reply paging state (nextKey, loading, loadEnd), which loadMoreReplies, onReplyPageLoaded,
 * onReplyLoadError and onMoreRepliesClick read and write. Taps and long presses go to a weakly
 * held CommentActionListenerAdapter, so setListener has to run before any click reaches it. After
 * a like request succeeds, LikeToggleTask flips the local like state.
 */
package com.quaronia.main.feed.vertical.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.feed.rvvertical.views.RVItemView;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar32View;
import com.quaronia.main.views.FeedItemView;
import items.CommentItem;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import login.LoginChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 单条评论展示
 */
@EViewGroup(R.layout.comment_item_view_society)
public class CommentItemSocietyView extends RVItemView<CommentItem> implements FeedItemView<Comment> {

    public final static String TAG = "CommentItemSocietyView";

    @ViewById(R.id.avatar)
    protected Avatar32View avatar;
    @ViewById(R.id.txt_user)
    protected TextView userName;
    @ViewById(R.id.txt_comment)
    protected AtFriendsTextView commentText;
    @ViewById(R.id.txt_time)
    protected TextView timeText;
    @ViewById(R.id.txt_icon)
    protected TextView iconText;
    @ViewById(R.id.iv_zan)
    protected ImageView zanIcon;
    @ViewById(R.id.tv_zan_num)
    protected TextView zanNum;
    @ViewById(R.id.rv_reply)
    protected RecyclerView replyRecycler;
    @ViewById(R.id.tv_view_more_reply)
    protected TextView viewMoreReply;
    @ViewById(R.id.split_1)
    protected View splitLine;
    @ViewById(R.id.medal_list_rv)
    protected ArtSmallMedalListView medalList;

    /**
     * A weak reference does not keep the Context from being collected. getSpannableString,
     * bindViews and UserNameSpan read it through get(), which can return null after collection.
     */
    private WeakReference<Context> contextRef;
    /**
     * Package-private so that LikeToggleTask can change isLike and likeNum directly on the bound
     * comment.
     */
    Comment comment;
    /**
     * Null until setListener runs. The row-level handlers dereference it without a check, so a
     * null reference throws inside their try blocks and is only logged.
     */
    private WeakReference<CommentActionListenerAdapter> listenerRef;
    /**
     * The row's position as set by setPosition. It is passed back in every listener callback so
     * the receiver knows which row acted.
     */
    private int position;
    /**
     * Created in initViews. Any method here that touches it before the views are bound would fail.
     */
    private ReplyCommentAdapter replyAdapter;

    // 为 true 时点赞走 TradeDataProvider 接口，并传给回复条目
    private boolean zanEnabled;

    /**
     * A missing or collected listener throws inside the try and is only logged. Returning true
     * reports the long press as consumed.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            try {
                listenerRef.get().onCommentClick(comment);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
    };

    /**
     * A tap on the row or on the comment text sends the comment to onCommentLike with no reply and
     * a Y offset of 0. Recommend-reason rows ignore taps.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (comment.isRecommendReason) {
                    return;
                }
                listenerRef.get().onCommentLike(comment, null, position,
                        0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public CommentItemSocietyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Counts the replies not yet shown as replyNum minus the adapter count, floored at 0. For
     * example, replyNum 12 with 5 shown gives the label "7条更多回复". Once loadEnd is set or nothing
     * remains, the collapse label is used instead. The link shows only when replyNextKey is
     * non-empty and replyNum > 0. The divider's top margin is 0 beside a visible link, otherwise
     * 16dp.
     */
    @SuppressLint("SetTextI18n")
    private void refreshReplyHint() {
        int replyUnloadNum = Math.max(0, comment.replyNum -
                replyAdapter.getItemCount());
        if (comment.loadEnd || replyUnloadNum == 0) {
            viewMoreReply.setText("收起回复");
        } else {
            viewMoreReply.setText(replyUnloadNum + "条更多回复");
        }
        viewMoreReply.setVisibility(!TextUtils.isEmpty(comment.replyNextKey) && comment.replyNum > 0 ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) splitLine.getLayoutParams();
        lp.topMargin = viewMoreReply.getVisibility() == View.VISIBLE ? 0 : ScreenUtils.dp2px(16);
    }

    /**
     * Selects the icon and uses the main colour when liked. The count is hidden when likeNum is 0.
     * Package-private so LikeToggleTask can call it after toggling.
     */
    final void updateLikeView() {
        if (comment != null) {
            zanIcon.setSelected(comment.isLike);
            zanNum.setText(comment.getLikeNumStr());
            zanNum.setTextColor(getResources().getColor(comment.isLike ? R.color.main_color : R.color.secondary_color_02));
            zanNum.setVisibility(comment.likeNum > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Restarts paging from the comment's initial replyNextKey, using an empty string when that is
     * null. The argument is read only for replyNextKey; the fields written belong to this.comment.
     */
    private void resetReplyPaging(Comment comment) {
        this.comment.nextKey = comment.replyNextKey == null ? "" : comment.replyNextKey;
        this.comment.loading = false;
        this.comment.loadEnd = false;
    }

    /**
     * Caps the user name so it fits beside the medal strip and the like count. With 3 medals the
     * strip is 3*13dp + 2*2dp = 43dp. The like area starts at 34dp; when the count text is
     * non-empty it adds 4dp plus the measured width of the text and a space. The like area is
     * never less than 52dp. The cap is screen width - 66dp - strip - like area. It must run after
     * updateLikeView because it measures zanNum's current text.
     */
    private void adjustNameMaxWidth() {
        if (comment != null && comment.user != null) {
            ArrayList<ArtMedalItem> medalItems = comment.user.artMedalList;
            // At most four medals are handed to medalList, and the same cap is used in the width
            // sum.
            final int MAX_TAKE = 4;
            medalList.setListData(medalItems, MAX_TAKE);
            if (medalItems == null || medalItems.isEmpty()) {
                userName.setMaxWidth(Integer.MAX_VALUE);
            } else {
                final int iconTotalSize = ConvertUtils.dp2px(13);
                int medalsCount = Math.min(medalItems.size(), MAX_TAKE);
                int medalListWidth = medalsCount * iconTotalSize + (medalsCount - 1) * ConvertUtils.dp2px(2);
                int numLeftWidth = ConvertUtils.dp2px(34);
                final String likeNumStr = zanNum.getText().toString();
                if (!TextUtils.isEmpty(likeNumStr)) {
                    int numTextWidth = (int) zanNum.getPaint().measureText(likeNumStr + " ");
                    numLeftWidth += ConvertUtils.dp2px(4) + numTextWidth;
                }
                numLeftWidth = Math.max(numLeftWidth, ConvertUtils.dp2px(52));
                int maxWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(66) - medalListWidth - numLeftWidth;
                userName.setMaxWidth(maxWidth);
            }
        } else {
            // The strip is hidden here only when there is no comment or user. In the other branch
            // its visibility is left to setListData.
            medalList.setVisibility(View.GONE);
            userName.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * Builds the prefix placed before the comment body. For a reply this is the reply label, a
     * space, the target name and a full-width colon; the name is the original-author reply name
     * when present, else the reply user name. For a top-level comment every part is empty, so the
     * result is an empty string. With a two-character label, before has length 3, so the name
     * "Ann" gets the click and bold spans over 3 to 6.
     */
    private SpannableString getSpannableString() {
        String replyName = "";
        String before = "";
        String middle = "";
        if (comment.getReplyUserName() != null && !comment.getReplyUserName().isEmpty()) {
            before = contextRef.get().getString(R.string.reply) + " ";
            middle = "：";
            replyName = !TextUtils.isEmpty(comment.getOriginalAuthorReplyName()) ?
                    comment.getOriginalAuthorReplyName() : comment.getReplyUserName();
        }
        String comment1 = comment.content;

        SpannableString spannableString = new SpannableString(before + replyName + middle);

        spannableString.setSpan(null, 0,
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new UserNameSpan(replyName),
                before.length(),
                before.length() + replyName.length(),
                0);

        final StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan,
                before.length(),
                before.length() + replyName.length(),
                0);

        return spannableString;
    }

    /**
     * Sums the heights of reply rows at child indexes 0 through index, inclusive. For example,
     * index 1 with rows of 40px and 60px gives 100. It uses RecyclerView child indexes, so a slot
     * with no attached child adds nothing.
     */
    private int getReplyOffsetY(int index) {
        int offsetY = 0;
        for (int i = 0; i <= index; i++) {
            if (replyRecycler.getChildAt(i) != null) {
                offsetY += replyRecycler.getChildAt(i).getHeight();
            }
        }
        return offsetY;
    }

    /**
     * Success handler for one reply page. Incoming replies whose id matches a reply already shown
     * are removed from replyListJson.items, and the rest are appended. For example, shown ids
     * {1,2} and a page {2,3} append only 3.
     */
    private void onReplyPageLoaded(ListPage replyListJson) throws Exception {
        if (replyListJson.items != null && !replyListJson.items.isEmpty()) {
            if (replyAdapter.getItemCount() > 0) {
                List<ReplyComment> duplicates = new ArrayList<>();
                List<ReplyComment> replyComments = replyAdapter.getItems();
                for (ReplyComment cmt : replyComments) {
                    for (Object item : replyListJson.items) {
                        ReplyComment r = (ReplyComment) item;
                        if (r.id == cmt.id) {
                            duplicates.add(r);
                            break;
                        }
                    }
                }
                replyListJson.items.removeAll(duplicates);
            }
            replyAdapter.append(replyListJson.items);
        }

        // Paging state is stored even when the page is empty. An empty nextKey marks loadEnd, so
        // the next tap on the link collapses instead of loading. Only the link text is updated
        // here, not its visibility.
        this.comment.loading = false;
        this.comment.nextKey = replyListJson.nextKey;
        this.comment.loadEnd = TextUtils.isEmpty(replyListJson.nextKey);
        int replyUnloadNum = Math.max(0, this.comment.replyNum - replyAdapter.getItemCount());
        if (this.comment.loadEnd || replyUnloadNum == 0) {
            viewMoreReply.setText("收起回复");
        } else {
            viewMoreReply.setText(replyUnloadNum + "条更多回复");
        }
    }

    /**
     * Clearing loading lets another tap retry. loadEnd stays false so that tap loads again rather
     * than collapsing. The error itself is not inspected.
     */
    private void onReplyLoadError(Throwable ignored) throws Exception {
        comment.loading = false;
        comment.loadEnd = false;
        ToastUtils.showToast(getContext(), R.string.network_error);
    }

    /**
     * The loading flag drops repeated taps while a request is in flight. A normal page asks for 5
     * replies. When onReplyRequested has set a target reply, it asks for every remaining reply,
     * capped at 100; for example, replyNum 40 with 5 shown asks for 35. The request is keyed by
     * sid, nextKey and comment id, and results go to onReplyPageLoaded or onReplyLoadError.
     */
    private void loadMoreReplies() {
        if (comment.loading) {
            return;
        }
        comment.loading = true;
        int perPage = 5;
        if (replyAdapter.getViewReplyComment() != null) {
            perPage = Math.min(100, comment.replyNum - replyAdapter.getItemCount());
        }
        ShowDataProvider.getReplyList(comment.sid, comment.nextKey, comment.id, perPage).
                compose(RxHelper.singleTransformer()).
                subscribe(this::onReplyPageLoaded, this::onReplyLoadError);
    }

    /**
     * The order matters. refreshReplies fills the adapter and may set loadEnd before
     * refreshReplyHint reads it. adjustNameMaxWidth runs after updateLikeView so it measures the
     * current like count. Any exception skips the remaining steps and is only logged. The time
     * text has its own try, so a formatting failure leaves the rest intact.
     */
    private void bindViews() {
        try {
            User user = comment.user;
            avatar.setData(user);
            userName.setText(TextUtils.isEmpty(comment.user.getOriginalAuthorName()) ? comment.user.getName()
                    : comment.user.getOriginalAuthorName());
            try {
                if (contextRef != null) {
                    timeText.setText(AppUtils.formatRelativeTime(contextRef.get(), comment.time, System.currentTimeMillis()));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            commentText.setDataWithSpan(comment.content, getSpannableString(), true);
            // Recommend-reason rows show the icon badge where other rows show the time.
            if (comment.isRecommendReason) {
                iconText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.GONE);
            } else {
                iconText.setVisibility(View.GONE);
                timeText.setVisibility(View.VISIBLE);
            }
            updateLikeView();
            refreshReplies();
            refreshReplyHint();
            adjustNameMaxWidth();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 处理回复请求
    public void onReplyRequested(ReplyComment replyComment) {
        // When the reply is already in comment.replyList, the listener receives its row's Y offset
        // together with either no reply (the user's own reply) or the reply itself. Otherwise, if
        // the more link is visible, the target is stored in the adapter and the link is tapped. If
        // loadEnd is already set, that tap collapses the list rather than loading. Nothing happens
        // when replyList is empty.
        if (replyComment == null) {
            return;
        }
        try {
            List<ReplyComment> replyComments = comment.replyList;
            if (null != replyComments && replyComments.size() > 0) {
                int size = replyComments.size();
                //如果列表中存在，直接打开，如果不在，则加载更多，直到此条被找到为止
                for (int i = 0; i < size; i++) {
                    ReplyComment cm = replyComments.get(i);
                    if (null != cm && cm.id == replyComment.id) {
                        if (listenerRef.get() != null) {
                            if (cm.user.isMe()) {
                                listenerRef.get().onCommentLike(comment, null, position, getReplyOffsetY(i));
                            } else {
                                listenerRef.get().onCommentLike(comment, cm, position, getReplyOffsetY(i));
                            }
                        }
                        return;
                    }
                }
                if (viewMoreReply.getVisibility() == View.VISIBLE) {
                    replyAdapter.setViewReplyComment(replyComment);
                    viewMoreReply.performClick();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs once the child views are bound. The row and the comment text share one tap handler and
     * one long-press handler. The reply adapter is created here, so replyAdapter is null before
     * this point.
     */
    @AfterViews
    protected void initViews() {
        setOnClickListener(clickListener);
        setOnLongClickListener(longClickListener);
        commentText.setOnClickListener(clickListener);
        commentText.setOnLongClickListener(longClickListener);
        replyAdapter = new ReplyCommentAdapter();
        replyRecycler.setAdapter(replyAdapter);
        replyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Opens comment.clickUrl when it is set, else the author's profile. The profile route uses a
     * new User carrying only uid and name. If parsing clickUrl throws, uri stays null and is still
     * passed to handleUrlWithContext.
     */
    @Click({R.id.avatar, R.id.txt_user})
    protected void onUserClick() {
        try {
            User user = new User();
            user.setUid(comment.user.uid);
            user.name = comment.user.name;
            Uri uri = null;
            if (TextUtils.isEmpty(comment.clickUrl)) {
                uri = Router.userUri(user);
            } else {
                try {
                    uri = Uri.parse(comment.clickUrl);
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
            Router.handleUrlWithContext(uri, getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns early when the privacy dialog is shown or LoginChecker refuses. The request runs on
     * the io scheduler. LikeToggleTask runs on the main thread, so the local like state changes
     * only after the request completes.
     */
    @CheckLogin(desc = "CommentItemSocietyView.onClickZan")
    @Click({R.id.ll_zan, R.id.iv_zan, R.id.tv_zan_num})
    protected void onClickZan() {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded() || !LoginChecker.canProceed()) {
            return;
        }

        if (comment != null) {
            (zanEnabled ? TradeDataProvider.likeComment(comment) : ShowDataProvider.likeComment(comment))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LikeToggleTask(CommentItemSocietyView.this));
        }
    }

    /**
     * Works as a toggle. While pages remain, it loads the next one. Once loadEnd is set, it
     * restores oriReplyCommentList, shows the unloaded count again and resets paging to
     * replyNextKey. For example, replyNum 12 with 3 original replies collapses to "9条更多回复". A tap
     * while both loadEnd and loading are set does nothing.
     */
    @Click(R.id.tv_view_more_reply)
    protected void onMoreRepliesClick() {
        if (comment == null) {
            return;
        }
        if (comment.loadEnd) {
            if (comment.loading) {
            } else {
                if (comment.replyList == null) {
                    comment.replyList = new ArrayList<>();
                }
                comment.replyList.clear();
                if (null != comment.oriReplyCommentList
                        && comment.oriReplyCommentList.size() > 0) {
                    comment.replyList.addAll(comment.oriReplyCommentList);
                }
                replyAdapter.update(comment.replyList);
                int replyUnloadNum = Math.max(0, comment.replyNum -
                        replyAdapter.getItemCount());
                viewMoreReply.setText(replyUnloadNum + "条更多回复");
                resetReplyPaging(comment);
            }
        } else {
            loadMoreReplies();
        }
    }

    /**
     * Marks loadEnd when replyList already holds replyNum or more replies, so the link offers
     * collapse instead of loading.
     */
    private void refreshReplies() {
        replyAdapter.update(comment.replyList);
        if (replyAdapter.getItemCount() >= comment.replyNum) {
            comment.loadEnd = true;
        }
    }

    /**
     * A clickable span over the reply target's name. It routes to a profile built from a User
     * whose only set field is name. It draws in black with no underline.
     */
    class UserNameSpan extends ClickableSpan {

        User user = new User();

        public UserNameSpan(String name) {
            user.name = name;
        }

        @Override
        public void onClick(View view) {
            try {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(CommentItemSocietyView.this.contextRef.get()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.black));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public Comment getData() {
        return comment;
    }

    /**
     * A null comment is ignored and the previous comment stays bound. On the first bind it makes
     * sure replyList exists and copies it into oriReplyCommentList, the snapshot that
     * onMoreRepliesClick restores. Because these fields live on the Comment, rebinding the same
     * Comment keeps its snapshot and its paging state.
     */
    @Override
    public void setData(Comment comment) {
        if (comment == null) {
            return;
        }
        this.comment = comment;
        if (null == this.comment.replyList) {
            this.comment.replyList = new ArrayList<>();
        }
        if (null == this.comment.oriReplyCommentList) {
            this.comment.oriReplyCommentList = new ArrayList<>();
            if (!this.comment.replyList.isEmpty()) {
                this.comment.oriReplyCommentList.addAll(this.comment.replyList);
            }
        }

        bindViews();
    }

    /**
     * Adapter for the nested replies. viewReplyComment holds a reply that onReplyRequested wants
     * opened. When a row with that id is bound, the row is clicked 500 ms later and the target is
     * cleared.
     */
    public class ReplyCommentAdapter extends RecyclerViewAdapterBase<ReplyComment, ReplyCommentItemSocietyView> {

        private ReplyComment viewReplyComment;

        @Override
        protected ReplyCommentItemSocietyView onCreateItemView(ViewGroup parent, int viewType) {
            return ReplyCommentItemSocietyView_.buildReplyCommentView(parent.getContext());
        }

        /**
         * A tap on a reply passes no reply to the listener when it is the user's own, else the
         * reply itself, plus the row's Y offset. The tap is skipped when the data, its user or the
         * listener is missing.
         */
        private void onReplyItemClick(ViewWrapper vw, View itemView) {
            ReplyComment cm = ((ReplyCommentItemSocietyView)vw.getItemView()).getData();
            if (cm != null && cm.user != null && listenerRef.get() != null) {
                if (cm.user.isMe()) {
                    listenerRef.get().onCommentLike(comment, null, CommentItemSocietyView.this.position, getReplyOffsetY(vw.getAbsoluteAdapterPosition()));
                } else {
                    listenerRef.get().onCommentLike(comment, cm, CommentItemSocietyView.this.position, getReplyOffsetY(vw.getAbsoluteAdapterPosition()));
                }
            }
        }

        /**
         * Consumes the long press only when a listener is present. It passes both the comment and
         * the reply to onReplyClick.
         */
        private boolean onReplyItemLongClick(ViewWrapper vw, View itemView) {
            ReplyComment cm = ((ReplyCommentItemSocietyView)vw.getItemView()).getData();
            if (cm != null) {
                if (listenerRef.get() != null) {
                    listenerRef.get().onReplyClick(comment, cm);
                    return true;
                }
            }
            return false;
        }

        /**
         * Clearing the target after the click stops later binds of the same row from clicking it
         * again.
         */
        private void performReplyClick(ViewWrapper vw) {
            ((ReplyCommentItemSocietyView)vw.getItemView()).performClick();
            viewReplyComment = null;
        }

        /**
         * zanEnabled is read at bind time, so a later setZanEnabled reaches reply rows only when
         * they are rebound.
         */
        @Override
        public void onBindViewHolder(ViewWrapper<ReplyComment, ReplyCommentItemSocietyView> holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder.getItemView() == null) {
                return;
            }
            holder.getItemView().setAltLikeApi(zanEnabled);

            holder.getItemView().setOnClickListener(v -> onReplyItemClick(holder, v));
            holder.getItemView().setOnLongClickListener(v -> onReplyItemLongClick(holder, v));
            if (viewReplyComment != null && viewReplyComment.id == getItem(position).id) {
                Worker.postMain(() ->
                        performReplyClick(holder), 500);
            }
        }

        public ReplyComment getViewReplyComment() {
            return viewReplyComment;
        }

        public void setViewReplyComment(ReplyComment viewReplyComment) {
            this.viewReplyComment = viewReplyComment;
        }
    }

    @Override
    public int getPosition() {
        return position;
    }


    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    /**
     * A null item, or an item whose inner comment is null, leaves the row as it was.
     */
    @Override
    public void bindItem(CommentItem data) {
        if (data != null) {
            setData(data.data);
        }
    }

    /**
     * Read on the next like tap and by reply rows as they bind. It does not rebind the row.
     */
    public void setZanEnabled(boolean zanEnabled) {
        this.zanEnabled = zanEnabled;
    }

    /**
     * The listener is held weakly, so the caller must keep it alive. Once it is collected, clicks
     * find null and are dropped.
     */
    @Override
    public void setListener(CommentActionListenerAdapter listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

}
