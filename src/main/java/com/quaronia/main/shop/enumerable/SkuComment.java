/*
 * Holds one product comment in the form the app passes around. fromPojo builds it from the
 * JSON-facing nested Pojo, and Parcelable carries it between Android components. fromPojo renames
 * the server fields (uid to userId, suid to sellerId, suname to sellerName) and turns nested user,
 * show and reply objects into their app types. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order, because a Parcel stores no field names.
 */
package com.quaronia.main.shop.enumerable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

public class SkuComment implements Parcelable {

    /**
     * commentId comes from the Pojo's "id" key, while the Pojo's "comment_id" goes to
     * parentCommentId.
     */
    public long commentId;
    public long userId;
    public long sellerId;
    public long addTime;
    public long goodsId;
    public long likeNum;
    public boolean liked;
    public String sellerName;
    public String content;
    public String niceTime;
    public String status;
    public User user;
    public String nextKey;
    public int replyNum;
    public List<SkuReplyComment> replies;
    public long parentCommentId;
    public Show show;
    /**
     * fromPojo never sets sequence, text, canReply, canDelete or hotReplies. sequence is also not
     * written to the Parcel, so a copy read back from one has 0.
     */
    public long sequence = 0;
    public String text;
    public boolean canReply;
    public boolean canDelete;
    public List<SkuReplyComment> hotReplies;

    @SuppressLint("DefaultLocale")
    public String getLikeCountText() {
        // For example, 0 or a negative count gives "", 1000 gives "1000", 1001 gives "1.0k" and
        // 12345 gives "12.3k". String.format uses the default locale, so the decimal separator can
        // be a comma.
        if (this.likeNum <= 0) {
            return "";
        } else if (this.likeNum <= 1000) {
            return String.valueOf(this.likeNum);
        } else {
            return String.format("%.1f", this.likeNum / 1000.0f) + "k";
        }
    }

    public SkuComment() {

    }

    public static SkuComment fromPojo(Pojo pojo) {
        // A null Pojo gives null, for example when a comments array holds a null entry.
        if (pojo == null) {
            return null;
        }
        SkuComment comment = new SkuComment();
        comment.commentId = pojo.id;
        comment.userId = pojo.uid;
        comment.sellerId = pojo.suid;
        comment.addTime = pojo.addTime;
        comment.goodsId = pojo.goodsId;
        comment.likeNum = pojo.likeNum;
        comment.liked = pojo.liked;
        comment.sellerName = pojo.suname;
        comment.content = pojo.content;
        comment.niceTime = pojo.niceTime;
        comment.status = pojo.status;
        // user is converted in every case, unlike show below, which stays null when showInfo is
        // missing.
        comment.user = User.valueOf(pojo.userInfo);
        comment.nextKey = pojo.nextKey;
        comment.replyNum = pojo.replyNum;

        // A missing or empty reply list leaves replies null rather than an empty list, so callers
        // must null-check it. Each reply goes through SkuReplyComment.fromPojo.
        if (pojo.replyList != null && !pojo.replyList.isEmpty()) {
            List<SkuReplyComment> replies = new ArrayList<>();
            for (SkuReplyComment.Pojo replyCommentPojo : pojo.replyList) {
                replies.add(SkuReplyComment.fromPojo(replyCommentPojo));
            }
            comment.replies = replies;
        }
        comment.parentCommentId = pojo.commentId;
        if (pojo.showInfo != null) {
            comment.show = Show.valueOf(pojo.showInfo, true);
        }
        return comment;
    }

    /**
     * A field-for-key mirror of the server JSON, filled and written by
     * SkuComment$Pojo$$JsonObjectMapper. The keys declared here must match that mapper's
     * parseField.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "suid")
        public long suid;

        @JsonField(name = "add_time", typeConverter = TimestampConverter.class)
        public long addTime;

        @JsonField(name = "goods_id")
        public long goodsId;

        @JsonField(name = "like_num")
        public long likeNum;

        @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
        public boolean liked;

        @JsonField(name = "suname")
        public String suname;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "nice_time")
        public String niceTime;

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        @JsonField(name = {"nextkey", "nextKey", "next"})
        public String nextKey;

        @JsonField(name = "reply_num")
        public int replyNum;

        @JsonField(name = "reply_list")
        public List<SkuReplyComment.Pojo> replyList;

        @JsonField(name = "comment_id")
        public long commentId;

        @JsonField(name = "show_info")
        public Show.Pojo showInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the Parcel layout, and the Parcel constructor reads in exactly this
        // order, so add or move fields in both places together.
        dest.writeLong(this.commentId);
        dest.writeLong(this.userId);
        dest.writeLong(this.sellerId);
        dest.writeLong(this.addTime);
        dest.writeLong(this.goodsId);
        dest.writeLong(this.likeNum);
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeString(this.sellerName);
        dest.writeString(this.content);
        dest.writeString(this.niceTime);
        dest.writeString(this.status);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.nextKey);
        dest.writeInt(this.replyNum);
        // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
        // marker back into null.
        dest.writeTypedList(this.replies);
        dest.writeLong(this.parentCommentId);
        dest.writeParcelable(this.show, flags);
        dest.writeString(this.text);
        dest.writeByte(this.canReply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canDelete ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.hotReplies);
    }

    protected SkuComment(Parcel in) {
        this.commentId = in.readLong();
        this.userId = in.readLong();
        this.sellerId = in.readLong();
        this.addTime = in.readLong();
        this.goodsId = in.readLong();
        this.likeNum = in.readLong();
        this.liked = in.readByte() != 0;
        this.sellerName = in.readString();
        this.content = in.readString();
        this.niceTime = in.readString();
        this.status = in.readString();
        // Passing User's class loader lets Android find the parcelable's creator when it reads the
        // object back.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.nextKey = in.readString();
        this.replyNum = in.readInt();
        this.replies = in.createTypedArrayList(SkuReplyComment.CREATOR);
        this.parentCommentId = in.readLong();
        this.show = in.readParcelable(Show.class.getClassLoader());
        this.text = in.readString();
        this.canReply = in.readByte() != 0;
        this.canDelete = in.readByte() != 0;
        this.hotReplies = in.createTypedArrayList(SkuReplyComment.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<SkuComment> CREATOR = new Parcelable.Creator<SkuComment>() {
        public SkuComment createFromParcel(Parcel source) {
            return new SkuComment(source);
        }

        public SkuComment[] newArray(int size) {
            return new SkuComment[size];
        }
    };
}
