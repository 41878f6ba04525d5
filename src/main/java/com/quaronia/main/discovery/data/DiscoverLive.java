/*
 * Holds one live entry in a form that can travel through an Android Parcel and be built from the
 * parsed JSON Pojo. fromPojo copies the scalar fields, builds a User from user_info and converts
 * play_urls through PlayUrl.fromPojo, leaving kind at DEFAULT. fromForeshow instead makes an entry
 * that carries only a DiscoverLiveForeshow and is marked FORESHOW. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and CREATOR is the factory
 * Parcelable uses on the reading side.
 */
package com.quaronia.main.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.PlayUrl;

import unnamed.DiscoverLiveCreator;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public class DiscoverLive implements Parcelable {

    public long liveId;
    public String content = "";
    private long userId;
    public String picUrl;
    private long addTime;
    private String niceTime = "";
    private String cardType = "";
    public long likeNum;
    public long audienceNum;

    public PlayUrl playUrl;


    public User user;
    /**
     * Starts as DEFAULT; fromForeshow switches it to FORESHOW, and the Parcel constructor restores
     * whatever value was written.
     */
    public LiveKind kind = LiveKind.DEFAULT;

    /**
     * Set only by fromForeshow or from a Parcel; fromPojo leaves it null.
     */
    public DiscoverLiveForeshow foreshow;

    public DiscoverLive() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field in
     * one method but not the other shifts every later read. The nested parcelables are read with
     * their own class loaders.
     */
    public DiscoverLive(Parcel in) {
        liveId = in.readLong();
        content = in.readString();
        userId = in.readLong();
        picUrl = in.readString();
        addTime = in.readLong();
        niceTime = in.readString();
        cardType = in.readString();
        likeNum = in.readLong();
        audienceNum = in.readLong();
        user = in.readParcelable(User.class.getClassLoader());
        playUrl = in.readParcelable(PlayUrl.class.getClassLoader());
        // kind was written with writeSerializable, so it comes back as a Serializable and is cast
        // back to the enum.
        kind = (LiveKind) in.readSerializable();
        foreshow = in.readParcelable(DiscoverLiveForeshow.class.getClassLoader());
    }

    public static final Creator<DiscoverLive> CREATOR = new DiscoverLiveCreator();

    /**
     * Copies field by field inside one try. If user_info is missing, the first pojo.userInfo
     * access throws and the catch prints the trace. The returned object then keeps the scalar
     * values already copied, but user and playUrl stay null. A null pojo gives an all-default
     * object in the same way.
     */
    public static DiscoverLive fromPojo(Pojo pojo) {
        DiscoverLive live = new DiscoverLive();
        try {
            live.liveId = pojo.liveId;
            // content, niceTime and cardType take the Pojo's values as they are, so a JSON null
            // replaces their "" defaults with null.
            live.content = pojo.content;
            live.userId = pojo.userId;
            live.picUrl = pojo.picUrl;
            live.addTime = pojo.addTime;
            live.niceTime = pojo.niceTime;
            live.cardType = pojo.cardType;
            live.likeNum = pojo.likeNum;
            live.audienceNum = pojo.audienceNum;
            User u = new User();
            u.uid = pojo.userInfo.userId;
            u.name = pojo.userInfo.name;
            u.remarkName = pojo.userInfo.remarkName;
            u.originAvatar = pojo.userInfo.avatarOrigin;
            u.avatar = pojo.userInfo.avatar54;
            u.follow = pojo.userInfo.following;
            u.followMe = pojo.userInfo.followsMe;
            u.avatar = pojo.userInfo.avatar;
            u.avatar120 = pojo.userInfo.avatar120;
            u.verified = pojo.userInfo.verified;
            // verifyInfo is always created, so callers get a non-null object even when the JSON
            // had no verify_info; its description and text are then left unset.
            u.verifyInfo = new User.VerifyInfo();
            if (pojo.userInfo.verifyInfo != null) {
                u.verifyInfo.description = pojo.userInfo.verifyInfo.verifyDes;
                u.verifyInfo.text = pojo.userInfo.verifyInfo.verifyText;
            }
            live.user = u;
            // Runs after user is assigned, so an exception inside PlayUrl.fromPojo still leaves
            // user in place.
            live.playUrl = PlayUrl.fromPojo(pojo.playUrls);
            live.foreshow = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return live;
    }

    /**
     * The returned entry carries only the foreshow: liveId and the counts stay 0, user and playUrl
     * stay null, and content stays "".
     */
    public static DiscoverLive fromForeshow(DiscoverLiveForeshow foreshow) {
        DiscoverLive live = new DiscoverLive();
        live.kind = LiveKind.FORESHOW;
        live.foreshow = foreshow;
        return live;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(liveId);
        dest.writeString(content);
        dest.writeLong(userId);
        dest.writeString(picUrl);
        dest.writeLong(addTime);
        dest.writeString(niceTime);
        dest.writeString(cardType);
        dest.writeLong(likeNum);
        dest.writeLong(audienceNum);
        // A null user, playUrl or foreshow is written as null and read back as null by
        // readParcelable; the flags passed to the nested objects are always 0.
        dest.writeParcelable(user, 0);
        dest.writeParcelable(playUrl, 0);
        dest.writeSerializable(kind);
        dest.writeParcelable(foreshow, 0);
    }

    /**
     * Target of the Pojo mapper; fromPojo turns it into a DiscoverLive.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long liveId;
        @JsonField(name = "content")
        public String content = "";
        @JsonField(name = "uid")
        public long userId;
        @JsonField(name = "pic")
        public String picUrl;

        @JsonField(name = "add_time")
        public long addTime;
        @JsonField(name = "nice_time")
        public String niceTime = "";

        @JsonField(name = "card_type")
        public String cardType = "";

        @JsonField(name = "like_num")
        public long likeNum;

        @JsonField(name = "audience_num")
        public long audienceNum;

        @JsonField(name = "user_info")
        public UserPojo userInfo;

        @JsonField(name = "play_urls")
        public PlayUrl.Pojo playUrls;

        @JsonObject
        public static class UserPojo {
            @JsonField(name = "id")
            public long userId;
            @JsonField(name = "name")
            public String name;
            @JsonField(name = "remark_name")
            public String remarkName;
            @JsonField(name = "avatar_origin")
            public String avatarOrigin;
            @JsonField(name = "avatar_54")
            public String avatar54;

            /**
             * follow and followme are turned into booleans by YesNoConverter instead of being read
             * as JSON booleans.
             */
            @JsonField(name = "follow", typeConverter = YesNoConverter.class)
            public boolean following;
            @JsonField(name = "followme", typeConverter = YesNoConverter.class)
            public boolean followsMe;
            @JsonField(name = "avatar")
            public String avatar;

            @JsonField(name = "avatar_120")
            public String avatar120;
            /**
             * Copied unchanged into User.verified by fromPojo.
             */
            @JsonField(name = "is_verified")
            public String verified;
            @JsonField(name = "verify_info")
            public VerifyInfoPojo verifyInfo;

            @JsonObject
            public static class VerifyInfoPojo {
                @JsonField(name = "verify_des")
                public String verifyDes;
                @JsonField(name = "verify_text")
                public String verifyText;
            }
        }
    }


    /**
     * Tells a normal live entry from a foreshow-only one built by fromForeshow.
     */
    public enum LiveKind {
        DEFAULT,
        FORESHOW
    }
}
