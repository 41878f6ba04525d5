/*
 * Holds a response with a status code and a list of paper plane entities, annotated so LoganSquare
 * maps them to "code" and "data". Each entity carries JSON-mapped id, location, distance, creation
 * time, picture URL, sender and info, plus expireTime and visible, which have no JSON key. The
 * entity is also Parcelable: its constructor reads fields in exactly the order writeToParcel
 * writes them, and its CREATOR comes from a class in another package.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import unnamed.PaperPlaneEntityCreator;

@JsonObject
public class PaperPlane {
    @JsonField(name = "code")
    public int statusCode;

    @JsonField(name = "data")
    public List<PaperPlaneEntity> entities;

    @JsonObject
    public static class PaperPlaneEntity implements Parcelable, Serializable {
        @JsonField(name = "id")
        public long entityId;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "distance")
        public int distance;

        @JsonField(name = "ctime")
        public long createTime;

        @JsonField(name = "pic_url")
        public String picUrl;

        @JsonField(name = "sender_info")
        public User senderInfo;

        @JsonField(name = "info")
        public String info;

        /**
         * Has no JSON annotation, so JSON parsing leaves it at 0; only the parcel carries it.
         */
        public long expireTime;

        /**
         * Also missing from JSON; the parcel carries it as a single byte.
         */
        public boolean visible;

        public static final Creator<PaperPlaneEntity> CREATOR = new PaperPlaneEntityCreator();

        // Public entry point used by the parcel creator, which lives outside this package.
        public PaperPlaneEntity(Parcel in, byte unused) {
            // The byte argument is ignored; it only gives this constructor a different signature
            // from the private one.
            this(in);
        }

        public PaperPlaneEntity() {
        }

        /**
         * The reads must match the order and types in writeToParcel; swapping two of them shifts
         * every later field.
         */
        private PaperPlaneEntity(Parcel in) {
            this.entityId = in.readLong();
            this.location = in.readString();
            this.distance = in.readInt();
            this.createTime = in.readLong();
            this.picUrl = in.readString();
            // The User class loader lets the parcel find the User type when unmarshalling the
            // sender.
            this.senderInfo = in.readParcelable(User.class.getClassLoader());
            this.info = in.readString();
            this.expireTime = in.readLong();
            // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
            this.visible = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.entityId);
            dest.writeString(this.location);
            dest.writeInt(this.distance);
            dest.writeLong(this.createTime);
            dest.writeString(this.picUrl);
            // Passes 0 for the sender's flags instead of the flags this method received.
            dest.writeParcelable(this.senderInfo, 0);
            dest.writeString(this.info);
            dest.writeLong(this.expireTime);
            dest.writeByte((byte) (this.visible ? 1 : 0));
        }
    }
}
