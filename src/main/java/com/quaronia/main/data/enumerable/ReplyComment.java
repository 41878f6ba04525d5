/*
 * Holds one reply under a main comment. It is filled from JSON through LoganSquare annotations and
 * passed between Android components as a Parcelable. After parsing, the raw user pojos are turned
 * into User objects and cleared, and before serializing they are rebuilt from those objects.
 * Outside those two steps, code should read user and replyUserInfo, not the pojo fields. The class
 * also formats the like count for display, copies itself into a Comment, and reports whether the
 * current user wrote it.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class ReplyComment implements Parcelable {

    // Cid
    @JsonField(name = "id")
    public long id;
    // 无真实的cid前, 为该评论生成一个临时的cid
    public long unRealCid = 0;
    // MainComment
    @JsonField(name = "comment_id")
    public long mainCommentId;
    // 点赞数量
    @JsonField(name = "like_num")
    public long likeNum;
    // 评论者
    public User user;
    /**
     * Set only while JSON is read or written; onJsonParseComplete moves it into user and then sets
     * it to null.
     */
    @JsonField(name = "user_info")
    public User.Pojo userPojo;
    // 回复给谁
    public User replyUserInfo;
    /**
     * Works like userPojo, but replyUserInfo stays unset when the JSON had no reply_user_info.
     */
    @JsonField(name = "reply_user_info")
    public User.Pojo replyUserPojo;
    // 此回复原始作者名字
    public String originalAuthorReplyName = "";
    // 评论内容
    @JsonField(name = "content")
    public String content;
    // 时间,添加时间
    @JsonField(name = "add_time", typeConverter = TimestampConverter.class)
    public long time;
    @JsonField(name = "sid")
    public long sid;
    // 所有者的id
    @JsonField(name = "suid")
    public long suid;
    // 所有者名字
    @JsonField(name = "suname")
    public String suname;
    // 是否已点赞
    @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
    public boolean isLike;
    //是否是推荐理由
    @JsonField(name = "recommended_reason", typeConverter = YesNoConverter.class)
    public boolean isRecommendReason;
    //日志 附加的点击位置信息
    @JsonField(name = "click_url")
    public String clickUrl;

    //日志字段前置页面模块名称
    public String preModuleId;
    //日志字段所在模块名称
    public String moduleId;

    //计算显示赞数字
    public String getLikeNumStr() {
        // Zero shows nothing and counts up to 1000 show as plain digits, so 1000 gives "1000".
        // Larger counts show thousands with one decimal, so 1500 gives "1.5k" and 12345 gives
        // "12.3k".
        if (likeNum == 0) {
            return "";
        } else if (likeNum <= 1000) {
            return likeNum + "";
        } else {
            return String.format("%.1f", likeNum / 1000.0F) + "k";
        }
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        user = User.valueOf(userPojo);
        userPojo = null;

        // With no reply pojo, replyUserInfo keeps whatever value it had, but the pojo is cleared
        // either way.
        if (replyUserPojo != null) {
            replyUserInfo = User.valueOf(replyUserPojo);
        }
        replyUserPojo = null;

    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        // Needs user to be non-null. replyUserInfo may be null, and then no reply_user_info key is
        // written.
        userPojo = user.toPojo();
        replyUserPojo = replyUserInfo != null ? replyUserInfo.toPojo() : null;
    }

    /**
     * Copies the identity, author, content, owner and time fields into a new Comment. The like
     * count, like state, reply target and log fields are not carried over.
     */
    public Comment parseToComment() {
        Comment temp = new Comment();
        try {
            temp.unRealCid = unRealCid;
            temp.id = id;
            temp.user = user;
            temp.content = content;
            temp.suid = suid;
            temp.suname = suname;
            temp.mainCommentId = mainCommentId;
            temp.time = time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isMine() {
        // A reply whose id is still 0 never counts as the user's own, even when user.isMe() is
        // true.
        return id != 0 && user != null && user.isMe();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(user, 0);
        dest.writeParcelable(replyUserInfo, 0);
        dest.writeString(content);
        dest.writeLong(suid);
        dest.writeString(suname);
        dest.writeLong(time);
        dest.writeLong(sid);
        dest.writeString(preModuleId);
        dest.writeString(moduleId);
        dest.writeString(originalAuthorReplyName);
    }

    public ReplyComment() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; fields not in the parcel keep
     * their declared defaults.
     */
    private ReplyComment(Parcel source) {
        id = source.readLong();
        user = source.readParcelable(User.class.getClassLoader());
        replyUserInfo = source.readParcelable(User.class.getClassLoader());
        content = source.readString();
        suid = source.readLong();
        suname = source.readString();
        time = source.readLong();
        sid = source.readLong();
        preModuleId = source.readString();
        moduleId = source.readString();
        originalAuthorReplyName = source.readString();
    }

    private static final String TAG = "ReplyComment";

    /**
     * Lets Android rebuild ReplyComment instances and arrays from a Parcel through the private
     * constructor.
     */
    public static final Creator<ReplyComment> CREATOR = new Creator<ReplyComment>() {
        @Override
        public ReplyComment createFromParcel(Parcel source) {
            return new ReplyComment(source);
        }

        @Override
        public ReplyComment[] newArray(int size) {
            return new ReplyComment[size];
        }
    };
}
