/*
 * Renders one comment row: a tappable header naming the author, and any reply target, followed by
 * the comment text on the left, with a like button and count pinned on the right. The constructor
 * builds both child views in code. setData binds a Comment, and the header is built at that
 * moment, so setSourceUser must come first to take effect. The trade and sku flags are read only
 * when a like is sent. A tap on the icon, the count or the area around them sends one request, and
 * only a successful reply flips the Comment's like state locally and redraws it.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TradeDataProvider;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 卡片 评论item
 */
public class FeedCommentItemView extends RelativeLayout {

    private static final String TAG = "FeedCommentItemView";
    /**
     * Colors are static, so they are resolved once from the first instance's context and then
     * shared by every later instance; -1 means not yet loaded.
     */
    private static int mainColor = -1;
    private static int secondaryColor = -1;

    private AtFriendsTextView contentView;
    private LinearLayout zanLayout;
    private ImageView zanIcon;
    private TextView likeNumView;

    private Comment comment;
    private User sourceUser;
    private WeakReference<Context> contextRef;
    /**
     * isTradeDynamic wins over isSkuComment in sendLikeRequest; when neither is set the show
     * provider handles the like.
     */
    private boolean isTradeDynamic;

    private boolean isSkuComment;

    /**
     * True while a like request is in flight; sendLikeRequest drops taps until the success or
     * error callback clears it.
     */
    private boolean likePending;

    public FeedCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
        if (mainColor == -1) {
            mainColor = context.getResources().getColor(R.color.main_color);
        }
        if (secondaryColor == -1) {
            secondaryColor = context.getResources().getColor(R.color.secondary_color_01);
        }

        initZanView(context);
        initContentView(context);
    }


    private void initContentView(Context context) {
        contentView = new AtFriendsTextView(context, null);
        contentView.setId(R.id.tv_content);
        contentView.setClickable(true);
        contentView.setIncludeFontPadding(false);
        contentView.setTextColor(mainColor);
        contentView.setTextSize(13);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Keeps the comment text left of the fixed-width like column, so long text wraps instead
        // of running under the button.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ll_zan);
        layoutParams.bottomMargin = ScreenUtils.dp2px(4);
        contentView.setLayoutParams(layoutParams);

        addView(contentView);

    }

    private void initZanView(Context context) {
        zanLayout = new LinearLayout(context);
        zanLayout.setId(R.id.ll_zan);
        zanLayout.setOrientation(LinearLayout.HORIZONTAL);
        zanLayout.setGravity(Gravity.CENTER);
        // The layout, the icon and the count all route to sendLikeRequest, so a tap anywhere in
        // the like column has the same effect.
        zanLayout.setOnClickListener(
                this::onZanLayoutClick
        );

        zanIcon = new ImageView(context);
        zanIcon.setImageResource(R.drawable.background_sku_zan);
        zanIcon.setOnClickListener(
                this::onZanIconClick
        );
        zanIcon.setLayoutParams(new LinearLayout.LayoutParams(
                ScreenUtils.dp2px(13), ScreenUtils.dp2px(15))
        );
        zanLayout.addView(zanIcon);

        likeNumView = new TextView(context);
        likeNumView.setTextSize(12);
        likeNumView.setTextColor(context.getResources().getColor(R.color.chat_list_time_color));
        TextPaint likeNumPaint = likeNumView.getPaint();
        likeNumPaint.setFakeBoldText(true);
        likeNumView.setPadding(ScreenUtils.dp2px(4), 0, 0, 0);
        likeNumView.setOnClickListener(
                this::onLikeNumClick
        );
        // Hidden at first; updateLikeView shows the count only when likeNum is above zero.
        likeNumView.setVisibility(GONE);

        likeNumView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        zanLayout.addView(likeNumView);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ScreenUtils.dp2px(56), LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        zanLayout.setLayoutParams(layoutParams);
        addView(zanLayout);
    }

    private boolean hasSourceUser() {
        return sourceUser != null;
    }


    /**
     * Builds the header "author" or "author reply target". A name matching sourceUser's uid is
     * shown with the original-author label instead. Each name gets its own clickable span that
     * opens that user's profile.
     */
    private SpannableString buildCommentText(Comment comment, User sourceUser) {
        StringBuilder spanBuilder = new StringBuilder();
        StringBuilder middleBuilder = new StringBuilder();
        StringBuilder middleText2Builder = new StringBuilder();

        User user = comment.user;
        String oAuthorName;
        if (this.hasSourceUser()) {
            if (sourceUser.uid == user.uid) {
                // This writes the label onto the Comment's own User object, so it persists beyond
                // this row.
                user.setOriginalAuthorName(getContext().getString(R.string.original_author));
                oAuthorName = user.getOriginalAuthorName();
            } else {
                oAuthorName = user.getName();
            }
        } else {
            oAuthorName = user.getName();
        }
        User user2 = null;
        // The reply part exists only when suname is non-empty; a minimal User is built from suid
        // and suname so its span can route to that profile.
        if (!TextUtils.isEmpty(comment.suname)) {
            user2 = new User();
            user2.setUid(comment.suid);
            user2.name = comment.suname;

            middleBuilder.append(' ').append(getContext().getString(R.string.reply));
            middleText2Builder.append(' ');
            if (this.hasSourceUser()) {
                if (sourceUser.uid == user2.uid) {
                    comment.setOriginalAuthorReplyName(contextRef.get());
                    middleText2Builder.append(comment.getOriginalAuthorReplyName());
                } else {
                    middleText2Builder.append(comment.getReplyUserName());
                }
            } else {
                middleText2Builder.append(comment.getReplyUserName());
            }
        }
        spanBuilder.append(oAuthorName).append(middleBuilder).append(middleText2Builder);

        SpannableString spannable = new SpannableString(spanBuilder.toString());
        spannable.setSpan(null,
                0,
                spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int authorIndex = 0;
        // Example: author "Ann" (3 chars) with middleBuilder holding a space plus a 5-char reply
        // word (6 chars) gives replyIndex 9. The second span then runs from 9 over the leading
        // space and the target's name.
        int replyIndex = oAuthorName.length() + middleBuilder.length();
        spannable.setSpan(new CommentUserSpan(user, new WeakReference<>(getContext())), authorIndex, oAuthorName.length(), 0);
        // With no reply target both builders are empty, so this span covers zero characters at the
        // end of the text.
        spannable.setSpan(new CommentUserSpan(user2, new WeakReference<>(getContext())), replyIndex, replyIndex + middleText2Builder.length(), 0);
        return spannable;
    }

    private void onZanLayoutClick(View view) {
        sendLikeRequest();
    }

    private void onZanIconClick(View view) {
        sendLikeRequest();
    }

    private void onLikeNumClick(View view) {
        sendLikeRequest();
    }


    /**
     * Runs only after the server accepted the like. It flips isLike, moves the count by one and
     * clamps it at zero. So 0 liked goes to 1, and 0 unliked stays 0 instead of -1.
     */
    private void toggleLike() throws Exception { // toggle like, toggle isLike
        comment.isLike = !comment.isLike; // toggle is like
        if (comment.isLike) comment.likeNum++;
        else comment.likeNum--;
        comment.likeNum = Math.max(0, comment.likeNum);
        updateLikeView();
    }

    private void sendLikeRequest() {
        if (likePending) {
            return;
        }
        // When the privacy dialog is shown instead, no request is sent and likePending is left
        // untouched.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }

        Completable completable = null;
        if (isTradeDynamic) {
            completable = TradeDataProvider.likeComment(comment);
        } else if (isSkuComment) {
            SkuComment  mSkuComment = new SkuComment();
            // 传入切换前的isLike状态
            mSkuComment.liked = comment.isLike;

            mSkuComment.commentId = comment.id;
            completable = ShopSkuApi.likeComment(mSkuComment);

        } else {
            completable = ShowDataProvider.likeComment(comment);
        }
        // If no provider returns a Completable, nothing is sent and the row stays tappable.
        if (completable == null)
            return;
        // Set before subscribing so that taps arriving during the request are dropped rather than
        // sent twice.
        likePending = true;
        completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // observeOn puts this callback on the main thread, so toggleLike can touch
                    // views directly.
                    likePending = false;
                    this.toggleLike();
                }, throwable -> {
                    // On failure only the pending flag is cleared; the like state and its view
                    // stay as they were.
                    likePending = false;
                    throwable.printStackTrace();
                });
    }

    /**
     * Span over one user name: a click routes to that user's profile, and when the context is
     * still alive the name is drawn bold without underline.
     */
    private static class CommentUserSpan extends ClickableSpan {
        private User user;
        private WeakReference<Context> contextRef;

        public CommentUserSpan(User user, WeakReference<Context> contextRef) {
            super();
            this.user = user;
            this.contextRef = contextRef;
        }

        @Override
        public void onClick(View view) {
            try {
                Router.handleUrl(Router.userUri(user), new ContextRouteHandler(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Once the context is gone the bold, no-underline styling is skipped and the paint is
            // left as is.
            if (contextRef == null || contextRef.get() == null) {
                return; // return if context has been destroyed
            }
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Does nothing until a Comment is set. The like state is drawn first, then the text is set as
     * the header spans followed by a fullwidth colon and the comment body.
     */
    private void bindContent() {
        if (comment == null)
            return;
        updateLikeView();
        contentView.setDataWithSpan("\uFF1A" + comment.content, buildCommentText(comment, sourceUser), true);
    }

    private void updateLikeView() {
        zanIcon.setSelected(comment.isLike);
        likeNumView.setText(comment.getLikeNumStr());
        likeNumView.setTextColor(getResources().getColor(
                comment.isLike ? R.color.main_color : R.color.chat_list_time_color
        ));
        likeNumView.setVisibility(comment.likeNum > 0 ? VISIBLE : GONE);
    }

    /**
     * Any exception while binding is printed and swallowed, which can leave the row partly bound.
     */
    public void setData(Comment comment) {
        this.comment = comment;
        try {
            bindContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Comment getData() {
        return comment;
    }

    /**
     * Click, long-click and tag are redirected to the comment text view, so they never apply to
     * the like column. The null checks cover calls made before the constructor has built
     * contentView.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        if (contentView != null) {
            contentView.setOnClickListener(l);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        if (contentView != null) {
            contentView.setOnLongClickListener(l);
        }
    }

    @Override
    public void setTag(Object tag) {
        if (contentView != null) {
            contentView.setTag(tag);
        }
    }

    public void setIsSkuComment(boolean isSkuComment) {
        this.isSkuComment = isSkuComment;
    }

    public void setIsTradeDynamic(boolean isTradeDynamic) {
        this.isTradeDynamic = isTradeDynamic;
    }

    /**
     * Only read when the header is built, so set it before setData.
     */
    public void setSourceUser(User sourceUser) {
        this.sourceUser = sourceUser;
    }
}
