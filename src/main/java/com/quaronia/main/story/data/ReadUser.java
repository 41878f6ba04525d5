/*
 * Holds one reader entry (the user, the source id, text and type, and a time) and converts it
 * between the network Pojo, JSON and a Parcel. Parceling goes through JSON: writeToParcel
 * serialises toPojo() as one string, and CREATOR parses it back with fromJson. Both directions
 * therefore depend on the LoganSquare mapping of Pojo.
 */
package com.quaronia.main.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.data.enumerable.User;

import unnamed.ErrorLogger;
import app.story.StoryType;

/**
 * 阅读过Mine Story的人
 *
 */
public class ReadUser implements Parcelable {
    /**
     * Story scene type, 默认是用户自己
     */
    public StoryType fromType = StoryType.USER;
    /**
     * 用户信息
     */
    public User userInfo;
    /**
     * 访问ID
     */
    public long fromId;
    /**
     * 查看时间
     */
    public long addTime;

    /**
     * Copied unchanged to and from the Pojo; may be null.
     */
    public String fromText;
    /**
     * 构造函数
     */
    public ReadUser() {
    }

    /**
     * Convert data type from network layer {@link Pojo} to here data type
     *
     * @param pojo the network data
     * @return {@link ReadUser}
     */
    public static ReadUser fromPojo(Pojo pojo) {
        // Conversion errors are logged and the partly filled object is returned, so this method
        // never returns null.
        ReadUser target = new ReadUser();
        try {
            target.fromId = pojo.fromId;
            target.fromText = pojo.fromText;
            // A missing from_type falls back to USER, matching the field's default.
            target.fromType = pojo.fromType == null ? StoryType.USER : pojo.fromType;
            target.userInfo = User.valueOf(pojo.userInfo);
            target.addTime = pojo.addTime;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return target;
    }

    /**
     * Deserialize {@link ReadUser} from json string
     *
     * @param data ths json string data
     * @return {@link ReadUser}
     */
    public static ReadUser fromJson(String data) {
        ReadUser destination = null;
        try {
            // Stays null and is returned as null when parsing or conversion throws.
            destination = fromPojo(LoganSquare.parse(data, Pojo.class));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return destination;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            // The whole object becomes one JSON string. If serialising throws, the error is logged
            // and nothing is written for this entry.
            dest.writeString(LoganSquare.serialize(this.toPojo()));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Convert to the network data type {@link Pojo}
     *
     * @return {@link Pojo}
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.fromId = this.fromId;
        pojo.fromText = this.fromText;
        // The Pojo never carries a null type, even if fromType was cleared here.
        pojo.fromType = this.fromType == null ? StoryType.USER : this.fromType;
        // A null user stays null in the Pojo and is then left out of the JSON.
        if (this.userInfo != null) {
            pojo.userInfo = this.userInfo.toPojo();
        }
        pojo.addTime = this.addTime;
        return pojo;
    }

    public static final Creator<ReadUser> CREATOR = new Creator<ReadUser>() {
        @Override
        public ReadUser createFromParcel(Parcel source) {
            ReadUser target = null;
            try {
                // Yields null when the stored string does not parse, because fromJson returns null
                // on failure.
                target = ReadUser.fromJson(source.readString());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return target;
        }

        @Override
        public ReadUser[] newArray(int size) {
            return new ReadUser[size];
        }
    };

    /**
     * The network data type for {@link ReadUser}
     */
    @JsonObject
    public static class Pojo {

        public Pojo() {
        }

        /**
         * 访问ID
         */
        @JsonField(name = "from_id")
        public long fromId;

        @JsonField(name = "from_text")
        public String fromText;

        /**
         * Story scene type
         */
        @JsonField(name = "from_type", typeConverter = StoryType.TypeConverter.class)
        public StoryType fromType;

        /**
         * 用户信息
         */
        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        /**
         * 查看者时间戳
         */
        @JsonField(name = "add_time")
        public long addTime;
    }
}
