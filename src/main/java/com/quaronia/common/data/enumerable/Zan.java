/*
 * Holds an id, a name, an avatar string and verification data, filled from JSON by LoganSquare
 * through the field annotations and read through the AvatarViewDataSource getters. It crosses a
 * Parcel field by field: writeToParcel and the private Parcel constructor must list the fields in
 * the same order, and a 0 or 1 flag decides whether the three VerifyInfoPojo values follow.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class Zan implements AvatarViewDataSource, Parcelable {
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "name")
    public String uname;
    /**
     * One field takes any of three JSON keys, and the last one present in the object is kept.
     */
    @JsonField(name = {"avatar", "avatar_70", "avatar_54"})
    public String avatar;
    @JsonField(name = "is_verified", typeConverter = YesNoConverter.class)
    public boolean verified = false;

    @JsonField(name = "verified_reason")
    public String verifiedReason;

    @JsonField(name = "verify_info")
    public VerifyInfoPojo verifyInfoPojo;

    /**
     * Not JSON-mapped: the liker's tribe identity ("__club_admin__" for a tribe admin), set by the
     * tribe feed row for its own like.
     */
    public String clubIdentity;

    /**
     * These two strings are not JSON-mapped, start empty and travel only through the Parcel.
     */
    public String niceVerifyDes = "";
    public String niceVerifyTypeText = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, name, avatar, verified, reason, the two nice strings, then the
        // flag; clubIdentity is not written, so a copy read from a Parcel has it null.
        dest.writeLong(this.id);
        dest.writeString(this.uname);
        dest.writeString(this.avatar);
        // verified goes out as the string "yes" or "no", and the reader compares it against "yes".
        dest.writeString(this.verified ? "yes" : "no");
        dest.writeString(this.verifiedReason);
        dest.writeString(this.niceVerifyDes);
        dest.writeString(this.niceVerifyTypeText);
        dest.writeInt(this.verifyInfoPojo != null ? 1 : 0);
        if (this.verifyInfoPojo != null) {
            dest.writeString(this.verifyInfoPojo.description);
            dest.writeString(this.verifyInfoPojo.text);
            dest.writeInt(this.verifyInfoPojo.verifyType);
        }
    }

    public Zan() {

    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean getVerified() {
        return verified;
    }

    @Override
    public String getVerifiedReason() {
        return verifiedReason;
    }

    @Override
    public int getVerifyType() {
        // Without verify_info the type is DEFAULT_VERIFY_TYPE, which is 0.
        return verifyInfoPojo == null ? DEFAULT_VERIFY_TYPE : verifyInfoPojo.verifyType;
    }

    @Override
    public String getNiceVerifiedDes() {
        return niceVerifyDes;
    }

    private Zan(Parcel parcel) {
        this.id = parcel.readLong();
        this.uname = parcel.readString();
        this.avatar = parcel.readString();
        this.verified = parcel.readString().equals("yes");
        this.verifiedReason = parcel.readString();
        this.niceVerifyDes = parcel.readString();
        this.niceVerifyTypeText = parcel.readString();
        // A non-zero flag means the writer included verify info, so the three values are read in
        // the order description, text, verifyType.
        if (parcel.readInt() != 0) {
            this.verifyInfoPojo = new VerifyInfoPojo();
            this.verifyInfoPojo.description = parcel.readString();
            this.verifyInfoPojo.text = parcel.readString();
            this.verifyInfoPojo.verifyType = parcel.readInt();
        }
    }


    public static final int DEFAULT_VERIFY_TYPE = 0;

    @JsonObject
    public static class VerifyInfoPojo {
        @JsonField(name = "verify_des")
        public String description;
        @JsonField(name = "verify_text")
        public String text;
        @JsonField(name = "verify_type")
        public int verifyType;
    }

    public static final Parcelable.Creator<Zan> CREATOR = new Parcelable.Creator<Zan>() {
        @Override
        public Zan createFromParcel(Parcel source) {
            return new Zan(source);
        }

        @Override
        public Zan[] newArray(int size) {
            return new Zan[size];
        }
    };

}
