/*
 * A comment model shared by JSON parsing, parceling and display. JSON fills the @JsonField
 * members, and the parse hook replaces userPojo with a User. Parceling carries a different subset
 * that includes view state such as moduleId, nextKey and the loading flags. Display helpers derive
 * the like-count text, the reply-name label and whether the comment belongs to the signed-in user.
 */
package com.quaronia.main.data.enumerable;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.annotation.OnPreJsonSerialize;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.R;

import java.util.List;

@JsonObject
public class Comment implements Parcelable {
    /**
     * TAG has no use anywhere in this class.
     */
    private static final String TAG = "Comment";

    /**
     * 评论所关联的实体，比如秀单
     */
    @JsonField(name = "sid")
    public long sid;

    /**
     * 当前登陆用户回复的目标用户id
     */
    @JsonField(name = "suid")
    public long suid;

    /**
     * 当前登陆用户回复的目标用户昵称
     */
    @JsonField(name = "suname")
    public String suname;

    /**
     * 评论的id
     */
    @JsonField(name = "id")
    public long id;

    /**
     * 评论者
     */
    public User user;

    /**
     * 评论的内容
     */
    @JsonField(name = "content")
    public String content;

    /**
     * unRealCid is neither a JSON field nor parceled, so it starts at 0 on every new or unparceled
     * instance.
     */
    public long unRealCid = 0;

    @JsonField(name = "click_url")
    public String clickUrl;

    /**
     * 评论时间
     */
    @JsonField(name = "add_time", typeConverter = TimestampConverter.class)
    public long time;

    @JsonField(name = "like_num")
    public int likeNum;
    /**
     * It stays "" until setOriginalAuthorReplyName fills it. Unlike the JSON fields, it does
     * travel through a parcel.
     */
    public String originalAuthorReplyName = "";


    /**
     * 是否给评论点赞的标志位
     */
    @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
    public boolean isLike;

    @JsonField(name = "user_info")
    public User.Pojo userPojo;


    @JsonField(name = "reply_list")
    public List<ReplyComment> replyList;

    /**
     * 模块相关
     */
    public String moduleId;
    public String preModuleId;

    /**
     * 回复评论分页用
     */
    public String nextKey;
    /**
     * It is filled from the JSON key "nextkey" and is separate from nextKey, which is the field
     * that gets parceled.
     */
    @JsonField(name = "nextkey")
    public String replyNextKey;
    public boolean loading;
    public boolean loadEnd;

    @JsonField(name = "main_comment_id")
    public long mainCommentId;

    public List<ReplyComment> oriReplyCommentList;

    /**
     * 是否是推荐评论标志位
     */
    @JsonField(name = "recommended_reason", typeConverter = YesNoConverter.class)
    public boolean isRecommendReason;

    @JsonField(name = "reply_num")
    public int replyNum;

    /**
     * 点赞数超过1000时以"k"为单位显示
     */
    public String getLikeNumStr() {
        // For example, 1000 gives "1000", 1500 gives "1.5k" and 1001 gives "1.0k". String.format
        // uses the default locale, so some locales print a decimal comma.
        if (likeNum <= 1000) {
            return String.valueOf(likeNum);
        }
        return String.format("%.1f", likeNum / 1000.0f) + "k";
    }

    @OnJsonParseComplete
    public void onJsonParseComplete() {
        // After parsing, only user is populated, because userPojo is cleared once User.valueOf has
        // built the User.
        this.user = User.valueOf(this.userPojo);
        this.userPojo = null;
    }

    /**
     * The label is rebuilt from scratch on each call as "suname (<original_author string>)", so
     * repeated calls do not stack text.
     */
    public void setOriginalAuthorReplyName(Context context) {
        originalAuthorReplyName = "";
        originalAuthorReplyName += suname;
        originalAuthorReplyName += " (";
        originalAuthorReplyName += context.getString(R.string.original_author);
        originalAuthorReplyName += ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getOriginalAuthorReplyName() {
        return originalAuthorReplyName;
    }

    /**
     * Only these fields are parceled. likeNum, isLike, clickUrl, replyList, replyNextKey,
     * mainCommentId, replyNum, isRecommendReason and unRealCid come back at their defaults. The
     * write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeParcelable(this.user, 0);
        dest.writeString(this.content);
        dest.writeLong(this.suid);
        dest.writeString(this.suname);
        dest.writeLong(this.time);
        dest.writeLong(this.sid);
        dest.writeString(this.preModuleId);
        dest.writeString(this.moduleId);
        dest.writeString(this.originalAuthorReplyName);
        dest.writeString(this.nextKey);
        // Booleans are stored as one byte each, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte((byte) (this.loading ? 1 : 0));
        dest.writeByte((byte) (this.loadEnd ? 1 : 0));
        dest.writeTypedList(this.oriReplyCommentList);
    }

    public Comment() {
    }

    private Comment(Parcel in) {
        this.id = in.readLong();
        this.user = in.readParcelable(User.class.getClassLoader());
        this.content = in.readString();
        this.suid = in.readLong();
        this.suname = in.readString();
        this.time = in.readLong();
        this.sid = in.readLong();
        this.preModuleId = in.readString();
        this.moduleId = in.readString();
        this.originalAuthorReplyName = in.readString();
        this.nextKey = in.readString();
        this.loading = in.readByte() != 0;
        this.loadEnd = in.readByte() != 0;
        this.oriReplyCommentList = in.createTypedArrayList(ReplyComment.CREATOR);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * 判断是否为自己的评论
     *
     * @return 结果
     */
    public boolean isMine() {
        // A comment with id 0 never counts as the user's own, whoever its user is.
        return id != 0 && this.user != null && this.user.isMe();
    }

    public String getReplyUserName() {
        return suname;
    }

    @OnPreJsonSerialize
    public void onPreJsonSerialize() {
        // This rebuilds the pojo from user so that serialize can write "user_info".
        this.userPojo = this.user.toPojo();
    }
}
