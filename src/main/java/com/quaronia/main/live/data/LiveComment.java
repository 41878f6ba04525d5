/*
 * Models one line of a live broadcast's chat, either a user comment or a system message, and
 * builds its styled display text. Three factories build it from a system notice, a comment-list
 * response entry or a LiveCommentV2 message, filling defaults where the source is null; only
 * fromResponse also builds spannedText. buildContent puts the user name, or a header formatted
 * from two names, in front of the content. It then gives the header a rounded background chosen by
 * kind and gives the content a shadow. Equality and hashing use only cid.
 */
package com.quaronia.main.live.data;

import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.pojo.LiveCommentsResponse;
import com.quaronia.main.live.utils.FixedWidthSpan;
import com.quaronia.main.live.utils.RoundedBackgroundSpan;
import com.quaronia.main.live.utils.ShadowSpan;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.StringUtils;

import message.LiveCommentV2;

/**
 * 直播评论
 *
 */
@JsonObject
public class LiveComment {
    /**
     * The JSON mapper matches these same key names as literals, so a renamed key must be changed
     * in both places.
     */
    private static final String CID_KEY = "cid";
    private static final String UID_KEY = "uid";
    private static final String TIME_KEY = "time";
    private static final String CONTENT_KEY = "content";
    private static final String USER_NAME_KEY = "user_name";
    private static final String USER_AVATAR_KEY = "user_avatar";
    private static final String USER_VERIFIED_KEY = "user_verified";
    private static final String REPLY_UID_KEY = "reply_uid";
    private static final String REPLY_USER_NAME_KEY = "reply_user_name";
    private static final String FRIEND_ANCHOR_KEY = "friend_anchor";
    private static final String STYLE_KEY = "style";
    private static final String KIND_KEY = "kind";

    /**
     * Holds the allowed values of style; "normal" is also the default for kind and the kind value
     * buildContent treats as plain.
     */
    public @interface Style {
        String NORMAL = "normal";
        String GIFT = "gift";
    }

    /**
     * Parsed once at class initialization; buildContent picks the header background among the
     * first three according to kind.
     */
    private static final int COLOR_TRANSLUCENT_WHITE = Color.parseColor("#99FFFFFF");
    private static final int COLOR_GOLD = Color.parseColor("#FFFAE100");
    private static final int COLOR_LAVENDER = Color.parseColor("#FFBFABF2");
    private static final int COLOR_SHADOW = Color.parseColor("#4D333333");
    private static final int COLOR_DARK_TEXT = Color.parseColor("#333333");

    /**
     * Converted to pixels once, when the class is first initialized. MAX_NAME_WIDTH is the
     * per-name budget in ellipsizeAndFormat, and twice that value is the budget for both names
     * together.
     */
    private static final int PADDING_SMALL = ScreenUtils.dp2px(3);
    private static final int BG_RADIUS = ScreenUtils.dp2px(4);
    private static final int STROKE_WIDTH = ScreenUtils.dp2px(1);
    private static final int SPACING = ScreenUtils.dp2px(4);
    private static final int MAX_NAME_WIDTH = ScreenUtils.dp2px(60);
    private static final int TEXT_SIZE_SMALL = ScreenUtils.sp2px(11);
    private static final int TEXT_SIZE_LARGE = ScreenUtils.sp2px(14);

    private static final int MAX_LINES = 3;
    /**
     * Created on first use by ellipsizeAndFormat and reused afterwards; it measures names at
     * TEXT_SIZE_SMALL in the default bold typeface.
     */
    private static TextPaint measurePaint;

    /**
     * A comment defaults to COMMENT; only fromNotice sets MESSAGE.
     */
    public enum CommentType {
        COMMENT, // 普通评论
        MESSAGE, // 系统消息
    }

    @JsonField(name = CID_KEY)
    public long cid;

    @JsonField(name = UID_KEY)
    public String uid;

    @JsonField(name = TIME_KEY)
    public long time;

    @JsonField(name = CONTENT_KEY)
    public String content;

    @JsonField(name = USER_NAME_KEY)
    public String userName;

    @JsonField(name = USER_AVATAR_KEY)
    public String userAvatar;

    /**
     * When the key is absent from the JSON, this flag stays false and replyUid stays 0.
     */
    @JsonField(name = USER_VERIFIED_KEY)
    public boolean verified = false;

    @JsonField(name = REPLY_UID_KEY)
    public long replyUid = 0;

    @JsonField(name = REPLY_USER_NAME_KEY)
    public String replyUserName;

    @JsonField(name = FRIEND_ANCHOR_KEY)
    public boolean friendWithAnchor = false;

    @Style
    @JsonField(name = STYLE_KEY)
    public String style = Style.NORMAL;

    @JsonField(name = KIND_KEY)
    public String kind = Style.NORMAL;

    /**
     * Not mapped to JSON and set by none of the factories here; only toString reads it.
     */
    public Uri avatarUri;

    // 评论或系统消息，不进 JSON
    public CommentType type = CommentType.COMMENT;

    // 预先计算好的评论显示文本
    public CharSequence spannedText;

    /**
     * Set only by fromResponse, to the User built from the response's user info.
     */
    public User user;

    // The commenter's label (such as the host's), not in JSON; when set the text reads "label: content"
    public String label;

    /**
     * Returns the content with a background span over the header and a shadow over the rest. For
     * example, userName "Ann", content "hi" and no reply give "Ann hi" with spanLength 3, the
     * background over [0,3), a fixed-width span on the space at [3,4) and the shadow over [3,6).
     * Any exception is printed, and whatever was built so far is returned, possibly without spans
     * or empty.
     */
    public static CharSequence buildContent(String replyString, LiveComment liveComment) {
        SpannableString spannable = new SpannableString("");
        try {
            int spanLength;
            // An empty or null replyUserName takes the plain path; a non-empty one formats both
            // names through replyString.
            if (TextUtils.isEmpty(liveComment.replyUserName)) {
                spannable = new SpannableString(liveComment.userName + " " + liveComment.content);
                // spanLength must equal the header's length so the background stops exactly before
                // the separating space.
                spanLength = liveComment.userName.length();
            } else {
                String name = ellipsizeAndFormat(replyString, liveComment.userName, liveComment.replyUserName);
                spannable = new SpannableString(name + " " + liveComment.content);
                spanLength = name.length();
            }

            // 背景色
            int backgroundColor = COLOR_TRANSLUCENT_WHITE;
            // Kinds contribution_top_1 to contribution_top_3 get gold, week_contribution_top_1 to
            // week_contribution_top_3 get lavender, and any other kind, including "normal", null
            // or an unknown value, keeps the translucent white.
            if (!TextUtils.isEmpty(liveComment.kind) && !liveComment.kind.equals("normal")) {
                if (liveComment.kind.equals("contribution_top_1")||liveComment.kind.equals("contribution_top_2")||liveComment.kind.equals("contribution_top_3")){
                    backgroundColor = COLOR_GOLD;
                }else if(liveComment.kind.equals("week_contribution_top_1")||liveComment.kind.equals("week_contribution_top_2")||liveComment.kind.equals("week_contribution_top_3")){
                    backgroundColor = COLOR_LAVENDER;
                }
            }


            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // of its edges.
            spannable.setSpan(new RoundedBackgroundSpan(backgroundColor, BG_RADIUS, TEXT_SIZE_SMALL,
                    COLOR_DARK_TEXT, PADDING_SMALL, STROKE_WIDTH, PADDING_SMALL, STROKE_WIDTH), 0, spanLength, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            if (spanLength < spannable.length()) {
                // Gives the single space after the header its own span, sized by SPACING.
                spannable.setSpan(new FixedWidthSpan(SPACING), spanLength, spanLength + 1, Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                // The shadow starts at the space and runs to the end, so it covers the content but
                // never the header.
                spannable.setSpan(new ShadowSpan(3f, 2f, 2f, COLOR_SHADOW), spanLength, spannable.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * Fits two names into twice MAX_NAME_WIDTH pixels before substituting them into replyString.
     * If their combined width fits, nothing is cut; if both exceed MAX_NAME_WIDTH, each is cut to
     * it; if only one does, it gets whatever width the other leaves. With a limit of 100, widths
     * 180 and 40 sum to 220, so only the first is cut, to 160. Widths 150 and 130 are both cut to
     * 100, and widths 90 and 100 sum to 190 and stay whole.
     */
    private static String ellipsizeAndFormat(String replyString, String name, String replyName) {
        if (measurePaint == null) {
            measurePaint = new TextPaint();
            measurePaint.setTextSize(TEXT_SIZE_SMALL);
            measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        float nameWidth = measurePaint.measureText(name);
        float replyNameWidth = measurePaint.measureText(replyName);
        if (nameWidth + replyNameWidth > MAX_NAME_WIDTH * 2) {
            if (nameWidth > MAX_NAME_WIDTH && replyNameWidth > MAX_NAME_WIDTH) {
                name = (String) TextUtils.ellipsize(name, measurePaint, MAX_NAME_WIDTH, TextUtils.TruncateAt.END);
                replyName = (String) TextUtils.ellipsize(replyName, measurePaint, MAX_NAME_WIDTH, TextUtils.TruncateAt.END);
            } else if (nameWidth > MAX_NAME_WIDTH) {
                name = (String) TextUtils.ellipsize(name, measurePaint, MAX_NAME_WIDTH * 2 - replyNameWidth, TextUtils.TruncateAt.END);
            } else if (replyNameWidth > MAX_NAME_WIDTH) {
                replyName = (String) TextUtils.ellipsize(replyName, measurePaint, MAX_NAME_WIDTH * 2 - nameWidth, TextUtils.TruncateAt.END);
            }
        }

        // name is passed as the first format argument and replyName as the second.
        return String.format(replyString, String.valueOf(name), String.valueOf(replyName));
    }

    public static LiveComment fromNotice(SystemNotice systemNotice) {
        LiveComment comment = new LiveComment();
        comment.cid = systemNotice.chatId;
        // A null name becomes an empty string, which buildContent can measure; null style and kind
        // likewise fall back to "normal".
        comment.userName = systemNotice.userName == null ? "" : systemNotice.userName;
        comment.userAvatar = systemNotice.userAvatar;
        comment.uid = String.valueOf(systemNotice.userId);
        comment.time = systemNotice.time;
        comment.content = systemNotice.content;
        comment.verified = systemNotice.verified;
        // Marks the entry as a system message; spannedText is left null here.
        comment.type = LiveComment.CommentType.MESSAGE;
        comment.style = systemNotice.style == null ? Style.NORMAL : systemNotice.style;
        comment.kind = systemNotice.kind == null ? Style.NORMAL : systemNotice.kind;
        return comment;
    }

    public static LiveComment fromResponse(LiveCommentsResponse.LiveCommentPojo liveCommentPojo) {
        LiveComment comment = new LiveComment();
        comment.cid = liveCommentPojo.commentId;
        User user = User.valueOf(liveCommentPojo.userInfo);
        // An explicit uid from the response wins; otherwise the user's numeric uid is used, and
        // with neither, uid stays null.
        if (!StringUtils.isEmpty(liveCommentPojo.uid)) {
            comment.uid = liveCommentPojo.uid;
        } else if (user != null) {
            comment.uid = String.valueOf(user.uid);
        }
        comment.time = liveCommentPojo.addTime;
        comment.content = liveCommentPojo.content;
        // When User.valueOf returns null, the name, avatar, user and spannedText all stay null.
        if (user != null) {
            comment.userName = user.name;
            comment.userAvatar = user.avatar;
            comment.verified = user.getVerified();
            comment.user = user;
            // replyUserName is never set in this factory, so buildContent takes the plain "name
            // content" path and the reply format string is not applied.
            comment.spannedText = buildContent(NiceApplication.getApplication().getApplicationContext().getString(R
                    .string.live_comment_reply), comment);
        }
        return comment;
    }

    public static LiveComment fromMessage(LiveCommentV2 message) {
        LiveComment comment = new LiveComment();
        comment.cid = message.cid;
        comment.userName = message.userName;
        comment.userAvatar = message.userAvatar;
        comment.uid = String.valueOf(message.uid);
        comment.time = message.time.intValue();
        comment.content = message.content;

        // The message's wrapper fields may be null; each is copied only when present, so an absent
        // value keeps the field's default instead of failing on unboxing.
        if (message.isVerified != null) {
            comment.verified = message.isVerified;
        }

        if (message.replyUid != null) {
            comment.replyUid = message.replyUid;
        }

        if (message.replyUserName != null) {
            comment.replyUserName = message.replyUserName;
        }

        if (message.friendWithAnchorperson != null) {
            comment.friendWithAnchor = message.friendWithAnchorperson;
        }

        // 默认普通样式
        comment.style = message.style == null ? Style.NORMAL : message.style;
        comment.kind = message.kind == null ? Style.NORMAL : message.kind;
        return comment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveComment that = (LiveComment) o;

        // Only cid is compared, so two objects for the same comment built from different sources
        // are equal even when their other fields differ, and collections treat them as one.
        return cid == that.cid;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit cid into 32 bits by XORing its two halves, which keeps it consistent
        // with equals; for example, cid 0x100000002 gives 1 ^ 2 = 3.
        return (int) (cid ^ (cid >>> 32));
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out style, kind, label and spannedText.
        return "LiveComment{" +
                "cid=" + cid +
                ", uid='" + uid + '\'' +
                ", time=" + time +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", isVerified=" + verified +
                ", replyUid=" + replyUid +
                ", replyName='" + replyUserName + '\'' +
                ", friendWithAnchor=" + friendWithAnchor +
                ", avatarUri=" + avatarUri +
                ", type=" + type +
                ", user=" + user +
                '}';
    }
}
