/*
 * Shows one reply comment in a feed list. bind stores the ReplyComment and fills in the content,
 * like state, relative time, avatar, names and medal rows, then sizes the name text views so that
 * names, medals and the like area share one line. A tap on the like area goes through onClickZan,
 * which builds an AspectJ join point and passes it to aroundCheckLogin. That method checks login
 * and the @CheckLogin annotation, then calls performLike, which sends the request on an IO thread
 * and runs toggleLike on the main thread. The comment field is the shared state that every handler
 * reads, so a like or user tap before the first bind sends no request and opens no page.
 * ReplyCommentItemSocietyView_ fills the @ViewById fields and routes the annotated clicks to these
 * handlers.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import login.LoginChecker;

import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

@EViewGroup(R.layout.view_reply_comment_item_society)
public class ReplyCommentItemSocietyView extends RelativeLayout implements ViewWrapper.ViewBinder<ReplyComment> {
    private static final String TAG = ReplyCommentItemSocietyView.class.getSimpleName();
    /**
     * Static join point for the execution of onClickZan. initStaticParts builds it in the static
     * block, and it is passed to Factory.makeJP on every like tap, so it must exist before any
     * click arrives.
     */
    private static JoinPoint.StaticPart onClickZanPoint;

    @ViewById(R.id.avatar)
    protected Avatar28View avatarView;
    @ViewById(R.id.tv_name)
    protected TextView nameText;
    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentText;
    @ViewById(R.id.tv_time)
    protected TextView timeText;
    @ViewById(R.id.iv_zan)
    protected ImageView zanIcon;
    @ViewById(R.id.tv_zan_num)
    protected TextView zanCountText;
    @ViewById(R.id.medal_main_rv)
    protected ArtSmallMedalListView medalListView;
    @ViewById(R.id.ll_reply_user)
    protected View replyUserLayout;
    @ViewById(R.id.tv_reply)
    protected TextView replyText;
    @ViewById(R.id.tv_reply_name)
    protected TextView replyNameText;
    @ViewById(R.id.medal_reply_rv)
    protected ArtSmallMedalListView replyMedalListView;

    /**
     * The comment last given to bind, and null until then. performLike, refreshLikeView and the
     * user click handlers read it, and toggleLike compares against it to tell whether the view was
     * rebound while a like request was running.
     */
    private ReplyComment comment;

    /**
     * Chooses the like endpoint in performLike: true sends through TradeDataProvider, and false,
     * the field's default, sends through ShowDataProvider.
     */
    private boolean altLikeApi;
    private static final int maxContentWidth;

    static {
        // Runs first in the static block so that onClickZanPoint is set before any instance can be
        // clicked.
        initStaticParts();
        maxContentWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(166.0f);
    }

    /**
     * Returns the pixel width of a medal row showing at most maxCount medals: 13dp per medal plus
     * 2dp between neighbours. For example, 5 medals with maxCount 3 gives 3*13dp + 2*2dp = 43dp. A
     * null list throws, and an empty list gives 0*13dp - 2dp, which Math.max clamps to 0.
     */
    private int computeMedalsWidth(ArrayList<ArtMedalItem> medalList, int maxCount) {
        int medalsCount = medalList.size();
        if (medalsCount > maxCount) {
            medalsCount = maxCount;
        }
        return Math.max(0, ConvertUtils.dp2px(13.0f) * medalsCount + ((medalsCount - 1) * ConvertUtils.dp2px(2.0f)));
    }

    /**
     * Runs once the like request completes. It flips the liked comment's flag and moves its likeNum
     * by exactly one in the matching direction, then redraws the like area if that comment is
     * still the one bound.
     */
    private void toggleLike(ReplyComment likedComment) throws Exception {
        likedComment.isLike = !likedComment.isLike;
        if (likedComment.isLike) {
            likedComment.likeNum += 1;
        } else {
            likedComment.likeNum -= 1;
        }
        if (likedComment == this.comment) {
            refreshLikeView();
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ReplyCommentItemSocietyView.java", ReplyCommentItemSocietyView.class);
        onClickZanPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onClickZan", "com.quaronia.main.feed.vertical.views.ReplyCommentItemSocietyView", "", "", "", "void"), 121);
    }

    // Sends the like request and flips the local like state once it completes.
    private static final void performLike(ReplyCommentItemSocietyView replyCommentItemSocietyView, JoinPoint joinPoint) {
        Completable likeRequest;
        // Nothing is sent unless showPublishInfoDialogIfNeeded returns false and
        // LoginChecker.check() returns true; with no comment bound, the method also returns
        // without sending.
        if (!PrivacyUtils.showPublishInfoDialogIfNeeded() && LoginChecker.check()) {
            if (replyCommentItemSocietyView.comment != null) {
                if (replyCommentItemSocietyView.altLikeApi) {
                    likeRequest = TradeDataProvider.likeReplyComment(replyCommentItemSocietyView.comment);
                } else {
                    likeRequest = ShowDataProvider.likeReplyComment(replyCommentItemSocietyView.comment);
                }
                // The request runs on Schedulers.io(), and the state flip and redraw happen on the
                // main thread because they touch views.
                ReplyComment likedComment = replyCommentItemSocietyView.comment;
                likeRequest.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> replyCommentItemSocietyView.toggleLike(likedComment));
            }
        }
    }

    private static final Object aroundCheckLogin(ReplyCommentItemSocietyView replyCommentItemSocietyView, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class declaringType = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                StringBuilder message = new StringBuilder().append("className:");
                // Uses an empty class name in the log when the signature has no declaring type.
                Object name = declaringType != null ? declaringType.getName() : "";
                message.append(name).append(",CheckLogin(").append(checkLogin.desc()).append(", ").append(checkLogin.needToLogin()).append(") ");
                Log.i("AspectJCheckIsLogin", message.toString());
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The value read before the lookup decides this tap; a login flow started just above does
        // not change it.
        if (isLogin) {
            try {
                performLike(replyCommentItemSocietyView, proceedingJoinPoint);
                return null;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        // Reached only when isLogin is false or performLike threw, because the logged-in path
        // returns earlier.
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    public ReplyCommentItemSocietyView(Context context) {
        super(context);
    }

    public ReplyCommentItemSocietyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ReplyCommentItemSocietyView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Called by ReplyCommentItemSocietyView_ at the end of onViewChanged, after all child
     * listeners are attached.
     */
    @AfterViews
    protected void initView() {
        setFocusable(false);
    }

    /**
     * performLike reads this at tap time, so a change affects only taps made after it.
     */
    public void setAltLikeApi(boolean enable) {
        this.altLikeApi = enable;
    }

    /**
     * Order matters: the like redraw comes before user and medal layout, the time text is relative
     * to the current clock, and any null field on the comment throws out to bind.
     */
    private void bindData() {
        this.contentText.setText(this.comment.content);
        refreshLikeView();
        // The relative time is worked out once against the clock at bind time and is not refreshed
        // while the view stays bound.
        this.timeText.setText(AppUtils.formatRelativeTime(getContext(), this.comment.time, System.currentTimeMillis()));
        this.avatarView.setData(this.comment.user);
        bindUserAndMedals();
    }

    /**
     * Redraws only the like area from the bound comment. The icon's selected state and the count
     * colour follow isLike, and the count is hidden when likeNum is 0 or below. The text is set
     * even when hidden, and bindUserAndMedals measures it whatever its visibility.
     */
    private void refreshLikeView() {
        if (this.comment != null) {
            this.zanIcon.setSelected(this.comment.isLike);
            this.zanCountText.setText(this.comment.getLikeNumStr());
            this.zanCountText.setTextColor(getResources().getColor(this.comment.isLike ? R.color.main_color : R.color.chat_list_time_color));
            this.zanCountText.setVisibility(this.comment.likeNum > 0 ? VISIBLE : GONE);
        }
    }

    // Splits the available width between the commenter's name and the replied user's name.
    private void adjustNameMaxWidths(int maxTextWidth, int nameTextWidth, int replyNameTextWidth) {
        // Example with maxTextWidth 400, so halfWidth is 200: names of 120 and 90 both fit, so
        // each is capped at 200; names of 250 and 260 both overflow, so each is capped at 200;
        // names of 250 and 90 let the long one take 400 - 90 = 310 while the short one keeps its
        // 90.
        int halfWidth = maxTextWidth / 2;
        if (nameTextWidth > halfWidth && replyNameTextWidth > halfWidth) {
            this.nameText.setMaxWidth(halfWidth);
            this.replyNameText.setMaxWidth(halfWidth);
        } else if (nameTextWidth <= halfWidth && replyNameTextWidth <= halfWidth) {
            this.nameText.setMaxWidth(halfWidth);
            this.replyNameText.setMaxWidth(halfWidth);
        } else {
            // Exactly one name is over half here, so only one of the next two blocks runs: the
            // short name keeps its measured width and the long one gets the rest.
            if (nameTextWidth > halfWidth) {
                this.nameText.setMaxWidth(maxTextWidth - replyNameTextWidth);
                this.replyNameText.setMaxWidth(replyNameTextWidth);
            }
            if (replyNameTextWidth > halfWidth) {
                this.nameText.setMaxWidth(nameTextWidth);
                this.replyNameText.setMaxWidth(maxTextWidth - nameTextWidth);
            }
        }
    }

    /**
     * Lays out the name line. With no replied user it hides the reply part, shows up to 4 medals
     * and caps the name width. With a replied user it shows up to 3 medals on each side and splits
     * the remaining width between both names through adjustNameMaxWidths. A null comment.user
     * throws here, and bind catches it.
     */
    private void bindUserAndMedals() {
        int availableWidth;
        this.nameText.setText(this.comment.user.name);
        ArrayList<ArtMedalItem> medalList = this.comment.user.artMedalList;
        boolean noMainMedals = medalList == null || medalList.isEmpty();
        int baseWidth = ConvertUtils.dp2px(34.0f);
        String zanText = this.zanCountText.getText().toString();
        // Width kept for the like area: 34dp alone when the count text is empty, otherwise 34dp +
        // 4dp + the measured width of the text plus one space, and never less than 52dp. It reads
        // the text that refreshLikeView set.
        int likeAreaWidth = Math.max(!TextUtils.isEmpty(zanText) ? baseWidth + ConvertUtils.dp2px(4.0f) + ((int) this.zanCountText.getPaint().measureText(zanText + " ")) : baseWidth, ConvertUtils.dp2px(52.0f));
        if (this.comment.replyUserInfo == null) {
            this.replyUserLayout.setVisibility(GONE);
            this.medalListView.setListData(medalList, 4);
            if (noMainMedals) {
                // There is no medal row to make room for, so the name width is left unbounded.
                this.nameText.setMaxWidth(Integer.MAX_VALUE);
            } else {
                // Screen width minus a fixed 108dp, the 4-medal row and the like area.
                this.nameText.setMaxWidth(com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(108.0f) - computeMedalsWidth(medalList, 4) - likeAreaWidth);
            }
            return;
        }
        this.medalListView.setListData(medalList, 3);
        this.replyUserLayout.setVisibility(VISIBLE);
        this.replyNameText.setText(this.comment.replyUserInfo.name);
        // Both names are measured after their text is set, because the split below compares these
        // widths.
        int nameWidth = (int) this.nameText.getPaint().measureText(this.nameText.getText().toString());
        int replyNameWidth = (int) this.replyNameText.getPaint().measureText(this.replyNameText.getText().toString());
        ArrayList<ArtMedalItem> replyMedalList = this.comment.replyUserInfo.artMedalList;
        this.replyMedalListView.setListData(replyMedalList, 3);
        boolean noReplyMedals = replyMedalList == null || replyMedalList.isEmpty();
        int replyLabelWidth = (int) this.replyText.getPaint().measureText(this.replyText.getText().toString());
        // The fixed margin grows by 4dp for each medal row shown: 112dp with none, 116dp with one
        // and 120dp with both.
        if (noMainMedals && noReplyMedals) {
            availableWidth = ((com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - replyLabelWidth) - likeAreaWidth) - ConvertUtils.dp2px(112.0f);
        } else if (noMainMedals || noReplyMedals) {
            // Only one side has medals, so only that row's width is taken off.
            int medalsWidth = noMainMedals ? computeMedalsWidth(replyMedalList, 3) : computeMedalsWidth(medalList, 3);
            availableWidth = (((com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - replyLabelWidth) - likeAreaWidth) - medalsWidth) - ConvertUtils.dp2px(116.0f);
        } else {
            availableWidth = (((com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - replyLabelWidth) - likeAreaWidth) - (computeMedalsWidth(medalList, 3) + computeMedalsWidth(replyMedalList, 3))) - ConvertUtils.dp2px(120.0f);
        }
        adjustNameMaxWidths(availableWidth, nameWidth, replyNameWidth);
    }

    @Override // com.quaronia.main.views.ViewWrapper.ViewBinder
    public void bind(ReplyComment replyComment) {
        this.comment = replyComment;
        try {
            bindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReplyComment getData() {
        return this.comment;
    }

    /**
     * Forwards a tap on the content text to this item's own click handling, so the clickable text
     * does not swallow item clicks.
     */
    @Click(R.id.tv_content)
    protected void onContentClick() {
        performClick();
    }

    /**
     * Each listed child forwards its long press to this item, so a long press anywhere on it
     * reaches the item's own long-click listener.
     */
    @LongClick({R.id.tv_name, R.id.tv_comment, R.id.tv_time, R.id.avatar, R.id.ll_zan, R.id.iv_zan, R.id.tv_zan_num, R.id.tv_content})
    protected void onItemLongClick() {
        performLongClick();
    }

    @CheckLogin(desc = "ReplyCommentItemSocietyView.onClickZan")
    @Click({R.id.ll_zan, R.id.iv_zan, R.id.tv_zan_num})
    protected void onClickZan() {
        org.aspectj.lang.JoinPoint jointPointMakeJP = Factory.makeJP(onClickZanPoint, (Object) this, this);
        aroundCheckLogin(this, jointPointMakeJP, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) jointPointMakeJP);
    }

    /**
     * Both user handlers do nothing until a comment with the matching user is bound.
     */
    @Click({R.id.avatar, R.id.tv_name})
    protected void onUserClick() {
        if (this.comment != null && this.comment.user != null) {
            Router.handleUrlWithContext(Router.userUri(this.comment.user), getContext());
        }
    }

    @Click({R.id.tv_reply_name})
    protected void onReplyUserClick() {
        if (this.comment != null && this.comment.replyUserInfo != null) {
            Router.handleUrlWithContext(Router.userUri(this.comment.replyUserInfo), getContext());
        }
    }
}
