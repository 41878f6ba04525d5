/*
 * Holds one reply to a comment in two forms. The nested Pojo is mapped from snake_case JSON keys
 * by LoganSquare. The outer class is what the rest of the app uses: it swaps the nested User.Pojo
 * values for User objects and can be sent through an Android Parcel. fromPojo copies a parsed Pojo
 * into the outer form. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package com.quaronia.main.shop.enumerable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

/**
 * Class: SkuReplyComment
 * Description: 评论的回复实体
 */
public class SkuReplyComment implements Parcelable {

    public long id;
    public long uid;
    public long suid;
    public long addTime;
    public long goodsId;
    //点赞数
    public long likeNum;
    public boolean isLike;
    //回复，店铺名
    public String sellerName;
    //回复内容
    public String content;
    public String niceTime;
    public String status;
    public User user;
    /**
     * reserved is not copied by fromPojo and is not carried through the parcel, so it is 0 on
     * every instance these paths create.
     */
    public long reserved = 0;
    public User replyUser;
    public long commentId;

    @SuppressLint("DefaultLocale")
    public String getLikeNumText() {
        // Values of 0 or below give an empty string, and values from 1 to 1000 give plain digits,
        // so 1000 gives "1000". Above 1000 the count is divided by 1000 as a float and shown with
        // one decimal plus k, so 15340 gives "15.3k". String.format uses the default locale here,
        // so the decimal mark can be a comma.
        return this.likeNum <= 0 ? "" : this.likeNum <= 1000 ? "" + this.likeNum : String.format("%.1f", this.likeNum / 1000f) + "k";
    }

    /**
     * Returns null for a null pojo; otherwise it copies the scalar fields across one by one.
     */
    public static SkuReplyComment fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        SkuReplyComment commentReplyData = new SkuReplyComment();

        commentReplyData.id = pojo.id;
        commentReplyData.uid = pojo.uid;
        commentReplyData.suid = pojo.suid;
        commentReplyData.addTime = pojo.addTime;
        commentReplyData.goodsId = pojo.goodsId;
        commentReplyData.likeNum = pojo.likeNum;
        commentReplyData.isLike = pojo.isLike;
        commentReplyData.sellerName = pojo.sellerName;
        commentReplyData.content = pojo.content;
        commentReplyData.niceTime = pojo.niceTime;
        commentReplyData.status = pojo.status;

        // Unlike replyUser, which is left null when reply_user_info is absent, user is always
        // passed through User.valueOf, even when userInfo is null.
        commentReplyData.user = User.valueOf(pojo.userInfo);
        if (pojo.replyUserInfo != null) {
            commentReplyData.replyUser = User.valueOf(pojo.replyUserInfo);
        }
        commentReplyData.commentId = pojo.commentId;
        return commentReplyData;
    }

    /**
     * Shaped like the JSON payload and filled by the mapper; fromPojo turns it into the outer
     * class.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "suid")
        public long suid;

        /**
         * add_time is read through TimestampConverter instead of as a plain number.
         */
        @JsonField(name = "add_time", typeConverter = TimestampConverter.class)
        public long addTime;

        @JsonField(name = "goods_id")
        public long goodsId;

        @JsonField(name = "like_num")
        public long likeNum;

        /**
         * is_like is turned into a boolean by YesNoConverter.
         */
        @JsonField(name = "is_like", typeConverter = YesNoConverter.class)
        public boolean isLike;

        //回复，店铺名
        @JsonField(name = "suname")
        public String sellerName;

        //回复内容
        @JsonField(name = "content")
        public String content;

        @JsonField(name = "nice_time")
        public String niceTime;

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        // 被回复的用户信息
        @JsonField(name = "reply_user_info")
        public User.Pojo replyUserInfo;


        @JsonField(name = "comment_id")
        public long commentId;
    }


    public SkuReplyComment() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back in sequence with no field names, so this order must match the
        // Parcel constructor exactly; adding a field means adding it at the same place in both.
        dest.writeLong(this.id);
        dest.writeLong(this.uid);
        dest.writeLong(this.suid);
        dest.writeLong(this.addTime);
        dest.writeLong(this.goodsId);
        dest.writeLong(this.likeNum);
        // The boolean travels as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.isLike ? (byte) 1 : (byte) 0);
        dest.writeString(this.sellerName);
        dest.writeString(this.content);
        dest.writeString(this.niceTime);
        dest.writeString(this.status);
        // writeParcelable accepts null, so an absent user or replyUser comes back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.replyUser, flags);
        dest.writeLong(this.commentId);
    }

    protected SkuReplyComment(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readLong();
        this.suid = in.readLong();
        this.addTime = in.readLong();
        this.goodsId = in.readLong();
        this.likeNum = in.readLong();
        this.isLike = in.readByte() != 0;
        this.sellerName = in.readString();
        this.content = in.readString();
        this.niceTime = in.readString();
        this.status = in.readString();
        // User's class loader is passed so that the Parcel can find the User class when it
        // unmarshals.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.replyUser = in.readParcelable(User.class.getClassLoader());
        this.commentId = in.readLong();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<SkuReplyComment> CREATOR = new Parcelable.Creator<SkuReplyComment>() {
        @Override
        public SkuReplyComment createFromParcel(Parcel source) {
            return new SkuReplyComment(source);
        }

        @Override
        public SkuReplyComment[] newArray(int size) {
            return new SkuReplyComment[size];
        }
    };
}
