/*
 * Renders one reply under a shop item comment: its content, like state, relative time, avatar, and
 * the author's name with medals, plus an optional replied-to user. bind stores the reply and fills
 * every part of the view. Name widths are budgeted from the screen width after the like count has
 * been laid out, so the names and medals share one row. Tapping like calls the shop API, and when
 * that completes it flips the reply's local state, logs an event and redraws the like area. Taps
 * on names or the avatar open user pages, while long presses and content taps are passed on to
 * this view's own click handling.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.community.view.ArtSmallMedalListView;
import com.quaronia.main.data.enumerable.ArtMedalItem;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.avatars.Avatar28View;
import com.quaronia.main.views.UserClickableSpan;
import login.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_comment_reply_item)
public class DetailCommentReplyItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuReplyComment> {

    private static final String TAG = "DetailCommentReplyItemView";

    /**
     * Fixed once when the class loads, as the screen width at that moment minus 166dp.
     */
    private static final int maxNameWidth;
    static {
        maxNameWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(166f);
    }

    @ViewById(R.id.avatar)
    protected Avatar28View avatarView;

    @ViewById(R.id.tv_name)
    protected TextView nameView;

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.tv_time)
    protected TextView timeView;

    @ViewById(R.id.iv_zan)
    protected ImageView zanIcon;

    @ViewById(R.id.tv_zan_num)
    protected TextView zanCountView;

    @ViewById(R.id.medal_main_rv)
    protected ArtSmallMedalListView mainMedalList;

    @ViewById(R.id.ll_reply_user)
    protected View replyUserLayout;

    @ViewById(R.id.tv_reply)
    protected TextView replyTextView;

    @ViewById(R.id.tv_reply_name)
    protected TextView replyNameView;

    @ViewById(R.id.medal_reply_rv)
    protected ArtSmallMedalListView replyMedalList;

    private SkuComment mainComment;
    private SkuReplyComment replyComment;

    public DetailCommentReplyItemView(Context context) {
        super(context);
    }

    public DetailCommentReplyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailCommentReplyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SkuReplyComment getData() {
        return replyComment;
    }

    /**
     * Builds "user reply seller" as one string, where the reply part is the reply string with a
     * space on each side. If the measured text is wider than maxNameWidth, it shortens the names:
     * when a seller is present, each name is cut to 5 characters plus "...", otherwise the user
     * name alone is cut to 10. Then clickable spans are placed over the user name and over the
     * seller name.
     */
    private SpannableString buildReplyText(Context context, SkuReplyComment replyComment) {
        StringBuilder originName = new StringBuilder();
        User userInfo = replyComment.user;
        String userName = userInfo.getName();

        StringBuilder replyTemp = new StringBuilder();
        StringBuilder replyNameTemp = new StringBuilder();
        User replyUser = null;
        if (!TextUtils.isEmpty(replyComment.sellerName)) {
            replyUser = new User();
            replyUser.setUid(replyComment.suid);
            replyUser.name = replyComment.sellerName;
            replyTemp.append(' ');
            replyTemp.append(context.getString(R.string.reply));
            replyTemp.append(' ');
            replyNameTemp.append(replyComment.sellerName);
        }
        originName.append(userName);
        originName.append(replyTemp);
        originName.append(replyNameTemp);

        float originNameWidth = nameView.getPaint().measureText(originName.toString());
        // For example, "Alexander" replying to "Greenhouse" becomes "Alexa..." and "Green..." when
        // the full text is too wide.
        if (originNameWidth > maxNameWidth) {
            originName = new StringBuilder();
            if (!TextUtils.isEmpty(replyComment.sellerName)) {
                if (userName.length() > 5) {
                    userName = userName.substring(0, 5) + "...";
                }
                if (replyComment.sellerName.length() > 5) {
                    replyNameTemp = new StringBuilder();
                    replyNameTemp.append(replyComment.sellerName.substring(0, 5) + "...");
                }
            } else if (userName.length() > 10) {
                userName = userName.substring(0, 10) + "...";
            }
            originName.append(userName);
            originName.append(replyTemp);
            originName.append(replyNameTemp);
        }

        SpannableString commentStr = new SpannableString(originName.toString());
        commentStr.setSpan(null, 0, commentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        commentStr.setSpan(new UserClickableSpan(userInfo, context),
                0, userName.length(), 0);

        // The seller span starts after the user name and the reply part. This works because
        // replyTemp is never shortened, so its length still matches the text that was appended.
        int replyPosition = userName.length() + replyTemp.length();
        if (replyUser != null) {
            commentStr.setSpan(new UserClickableSpan(replyUser, context),
                    replyPosition, replyNameTemp.length() + replyPosition, 0);
        }

        return commentStr;
    }

    public void setMainComment(SkuComment mainComment) {
        this.mainComment = mainComment;
    }

    /**
     * Runs only after toggleReplyLike emits. It flips the liked reply's state and adjusts its
     * likeNum by one.
     */
    private void toggleLike(SkuReplyComment newReplyComment) throws Exception {
        // Mutates the reply that was captured when the tap happened. refreshZanState then redraws
        // whichever reply is bound at that moment.
        newReplyComment.isLike = !newReplyComment.isLike;
        if (newReplyComment.isLike ) {
            newReplyComment.likeNum += 1;
        } else {
            newReplyComment.likeNum -= 1;
        }
        logLikeEvent(newReplyComment);
        refreshZanState();
    }

    private void logLikeEvent(SkuReplyComment skuReplyComment) {
        if (getContext() == null || mainComment == null || skuReplyComment == null) {
            return ;
        }
        // The event name depends on the state after the flip: a reply that is now liked logs
        // "commentLike". String concatenation turns any null field into the text "null".
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uid", skuReplyComment.uid + "");
            params.put("comment_id", "" + skuReplyComment.id);
            params.put("origin_comment_id", "" + mainComment.commentId);
            params.put("origin_comment_uid", "" + mainComment.userId);
            NiceLogAgent.onXLogEvent(skuReplyComment.isLike ? "commentLike" : "commentUnLike", params);
        } catch (Exception ignored) {
        }
    }

    @CheckLogin(desc = "DetailCommentReplyItemView.onClickZan")
    @Click({R.id.iv_zan, R.id.tv_zan_num, R.id.zan})
    protected void onClickZan() {
        // The checks run in order: the privacy dialog may consume the tap, then the login check,
        // then the null check.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        // Captured in a local variable so the completion callback updates the reply that was
        // tapped, even if the view is rebound in the meantime.
        SkuReplyComment comment = this.replyComment;
        if (comment == null) {
            return;
        }
        ShopSkuApi.likeReplyComment(comment).subscribe(() -> toggleLike(comment));
    }

    /**
     * Expects replyComment and its user to be non-null. bind catches any exception thrown here,
     * which leaves the fields set before the failure in place.
     */
    private void fillData() {
        // content
        contentView.setText(replyComment.content);

        // 喜欢按钮
        refreshZanState();

        // time
        timeView.setText(AppUtils.formatRelativeTime(getContext(), this.replyComment.addTime, System.currentTimeMillis()));

        // avatar
        avatarView.setData(replyComment.user);

        // name
        bindMedalsAndNames();
    }

    private void refreshZanState() {
        // Shows the count text only when likeNum is above zero, and colours it with the main
        // colour when the reply is liked.
        if (replyComment != null) {
            zanIcon.setSelected(replyComment.isLike);
            zanCountView.setText(replyComment.getLikeNumText());
            zanCountView.setTextColor(getContext().getColor(replyComment.isLike ? R.color.main_color : R.color.chat_list_time_color));
            zanCountView.setVisibility(replyComment.likeNum > 0 ? VISIBLE : GONE);
        }
    }

    private void bindMedalsAndNames() {
        nameView.setText(replyComment.user.name);
        // A missing medal list and an empty one are both treated as having no medals.
        ArrayList<ArtMedalItem> artMedalList = replyComment.user.artMedalList;
        boolean mainEmptyMedal = artMedalList == null || artMedalList.isEmpty();

        // Starts from the full screen width and subtracts the width of the like area.
        int maxLeftReserveWidth = ScreenUtils.getScreenWidth();
        {
            int likeNum; // 点赞区域宽度
            { // 喜欢按钮的宽度
                likeNum = ConvertUtils.dp2px(34f); // icon + 点的间隙
                // This reads the count text that refreshZanState set, since fillData calls it
                // before this method.
                String likeNumText = zanCountView.getText().toString();
                if (!TextUtils.isEmpty(likeNumText)) { // 有文案
                    float likeTxtWidth = zanCountView.getPaint().measureText(likeNumText + " ");
                    likeNum += ConvertUtils.dp2px(4f) + (int) likeTxtWidth;
                }
                // The like area is at least 52dp wide. For example, at 3px per dp with text
                // measuring 30px, the result is 102 + 12 + 30 = 144px, which is raised to the
                // 156px minimum.
                likeNum = Math.max(ConvertUtils.dp2px(52f), likeNum);
            }
            maxLeftReserveWidth = maxLeftReserveWidth - likeNum;
        }

        // Without a replied-to user, up to 4 medals are shown. The name is unlimited when there
        // are no medals. Otherwise it gets the remaining width minus 108dp and the medal width.
        if (replyComment.replyUser == null) {
            replyUserLayout.setVisibility(GONE);
            // 最大显示4个勋章
            mainMedalList.setListData(artMedalList, 4);
            if (mainEmptyMedal) {
                nameView.setMaxWidth(Integer.MAX_VALUE);
            } else {
                // 头像与间隔等固定宽度
                maxLeftReserveWidth -= ConvertUtils.dp2px(108f);
                // 勋章宽度
                int medalWidth = computeMedalWidth(artMedalList,4);
                maxLeftReserveWidth -= medalWidth;
                nameView.setMaxWidth(maxLeftReserveWidth);
            }
            return;
        }

        // 最大3个勋章
        mainMedalList.setListData(artMedalList, 3);
        replyUserLayout.setVisibility(VISIBLE);
        replyNameView.setText(replyComment.replyUser.name);
        int nameWidth = (int) nameView.getPaint().measureText(nameView.getText().toString());
        int replyNameWidth = (int) replyNameView.getPaint().measureText(replyNameView.getText().toString());
        ArrayList<ArtMedalItem> replyMedalItems = replyComment.replyUser.artMedalList;
        replyMedalList.setListData(replyMedalItems, 3);
        boolean replyEmptyMedal = replyMedalItems == null || replyMedalItems.isEmpty();
        // The width of the "reply" label between the names is subtracted from the shared width.
        int replyNameFlagLen = (int) replyTextView.getPaint().measureText(replyTextView.getText().toString());

        // 两个名字可用的最大宽度
        if (mainEmptyMedal && replyEmptyMedal) {
            // 按照总宽度平分，如果有一个较少则让出空间
            int can = maxLeftReserveWidth - replyNameFlagLen; // 边距、间隔
            // When neither user has medals, 112dp is reserved for margins and gaps.
            can -= ConvertUtils.dp2px(112f);
            int canUse = can / 2;

            // 处理平分过后，一个较小的情况
            if (nameWidth > canUse && replyNameWidth > canUse) {
                // 左右都大，平分宽度
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else if (nameWidth <= canUse && replyNameWidth <= canUse) {
                // If both names are over half, or both are under half, each one gets half of the
                // available width.
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else {
                // 较大的占满剩余空间
                if (nameWidth > canUse) {
                    nameView.setMaxWidth(can - replyNameWidth);
                    replyNameView.setMaxWidth(replyNameWidth);
                }

                if (replyNameWidth > canUse) {
                    nameView.setMaxWidth(nameWidth);
                    replyNameView.setMaxWidth(can - nameWidth);
                }
            }
        } else if (!mainEmptyMedal && !replyEmptyMedal) {
            // 两个都有勋章，看看宽度
            int mainMedalWidth = computeMedalWidth(artMedalList, 3);
            int replyMedalWidth = computeMedalWidth(replyMedalItems, 3);
            // 边距、间隔
            int can = maxLeftReserveWidth - replyNameFlagLen - mainMedalWidth - replyMedalWidth;
            // When both users have medals, both medal widths are subtracted as well as 120dp.
            can -= ConvertUtils.dp2px(120f);

            int canUse = can / 2;
            // 处理平分过后，一个较小的情况
            if (nameWidth > canUse && replyNameWidth > canUse) {
                // 左右都大，平分宽度
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else if (nameWidth <= canUse && replyNameWidth <= canUse) {
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else {
                // 较大的占满剩余空间
                if (nameWidth > canUse) {
                    nameView.setMaxWidth(can - replyNameWidth);
                    replyNameView.setMaxWidth(replyNameWidth);
                }

                if (replyNameWidth > canUse) {
                    nameView.setMaxWidth(nameWidth);
                    replyNameView.setMaxWidth(can - nameWidth);
                }
            }
        } else {
            // Exactly one side has medals here, so the width is taken from whichever list is
            // non-empty.
            int mainMedalWidth = mainEmptyMedal ? computeMedalWidth(replyMedalItems, 3) : computeMedalWidth(artMedalList, 3);
            // With medals on one side only, 116dp is reserved.
            int can = maxLeftReserveWidth - replyNameFlagLen - mainMedalWidth - ConvertUtils.dp2px(116f);
            int canUse = can / 2;

            // 处理平分过后，一个较小的情况
            if (nameWidth > canUse && replyNameWidth > canUse) {
                // 左右都大，平分
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else if (nameWidth <= canUse && replyNameWidth <= canUse) {
                nameView.setMaxWidth(can / 2);
                replyNameView.setMaxWidth(can / 2);
            } else {
                // 较大的占满剩余空间
                if (nameWidth > canUse) {
                    nameView.setMaxWidth(can - replyNameWidth);
                    replyNameView.setMaxWidth(replyNameWidth);
                }

                if (replyNameWidth > canUse) {
                    nameView.setMaxWidth(nameWidth);
                    replyNameView.setMaxWidth(can - nameWidth);
                }
            }
        }
    }

    /**
     * Each medal takes 13dp and there is a 2dp gap between medals, with the count capped at
     * maxSize. Three medals give 43dp. An empty list would work out to -2dp, so Math.max clamps it
     * to 0. The list must be non-null, and callers only pass lists they have already checked are
     * non-empty.
     */
    private int computeMedalWidth(ArrayList<ArtMedalItem> medalItems, int maxSize) {
        int size = medalItems.size();
        if (size > maxSize) {
            size = maxSize;
        }
        return Math.max(0, ConvertUtils.dp2px(13f) * size + ConvertUtils.dp2px(2f) * (size - 1));
    }

    @Override
    public void bind(SkuReplyComment replyComment) {
        // The reply is stored before filling, so getData and the click handlers see it even if
        // filling fails partway through.
        this.replyComment = replyComment;
        try {
            fillData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LongClick({R.id.tv_name, R.id.name_layout, R.id.tv_content, R.id.avatar,
            R.id.tv_name, R.id.iv_zan, R.id.tv_zan_num, R.id.zan,
            R.id.content_layout})
    protected void onItemLongClick() {
        // A long press on any listed child is handed to this view, so a long-click listener on the
        // item receives it.
        this.performLongClick();
    }

    @Click({R.id.avatar, R.id.tv_name})
    protected void onAvatarClick() {
        // Opens the author's user page through the router URI, and ignores the tap when there is
        // no reply or no user.
        if (replyComment == null || replyComment.user == null) return;
        Router.handleUrlWithContext(Router.userUri(replyComment.user), getContext());
    }

    @Click({R.id.tv_reply_name})
    protected void onReplyUserClick() {
        // Opens the replied-to user's page, and ignores the tap when there is no replied-to user.
        if (replyComment == null || replyComment.replyUser == null) return;
        Router.handleUrlWithContext(Router.userUri(replyComment.replyUser), getContext());
    }

    @Click({R.id.content_layout, R.id.tv_content})
    protected void onContentClick() {
        // Content taps are passed on as a click on the whole item.
        performClick();
    }


}
