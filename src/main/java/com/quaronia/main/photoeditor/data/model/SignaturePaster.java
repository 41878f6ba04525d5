/*
 * Holds a signature sticker set taken from a typed response and passed between Android components
 * as a Parcelable. fromResponse flattens the two nested JSON objects, DataPojo with version and
 * status and SignaturePasterPojo with the title, cover, loading text and sticker lists, into plain
 * fields, converting newestPasters into a PasterPackage. writeToParcel and the Parcel constructor
 * must keep one field order.
 */
package com.quaronia.main.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.main.data.enumerable.Sticker;

import java.util.List;

public class SignaturePaster implements Parcelable {
    @JsonObject
    public static class DataPojo {
        @JsonField(name = "version")
        public String version;

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "data")
        public SignaturePasterPojo data;
    }

    @JsonObject
    public static class SignaturePasterPojo {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "coverPic")
        public String coverPic;

        @JsonField(name = "loadingText")
        public String loadingText;

        @JsonField(name = "newestPasters")
        public PasterPackage.Pojo newestPasters;

        @JsonField(name = "allPasters")
        public List<Sticker> allPasters;

        @JsonField(name = "recentlyUsed")
        public List<Sticker> recentlyUsed;
    }

    /**
     * Any exception is caught and printed, and the partly filled object is still returned; for a
     * null response the first read throws, giving code 0 and empty strings.
     */
    public static SignaturePaster fromResponse(TypedResponsePojo<DataPojo> response) {
        SignaturePaster signaturePaster = new SignaturePaster();
        try {
            signaturePaster.code = response.code;
            // version and status need only the outer data; the rest also need the inner data, so a
            // response without it keeps the empty-string defaults.
            if (response.data != null) {
                signaturePaster.version = response.data.version;
                signaturePaster.status = response.data.status;
            }
            if (response.data != null && response.data.data != null) {
                signaturePaster.title = response.data.data.title;
                signaturePaster.coverPic = response.data.data.coverPic;
                signaturePaster.loadingText = response.data.data.loadingText;
                signaturePaster.allPasters = response.data.data.allPasters;
                signaturePaster.pasterPackage = PasterPackage.fromPojo(response.data.data.newestPasters);
                signaturePaster.recentlyUsed = response.data.data.recentlyUsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signaturePaster;
    }

    public long code;
    /**
     * The empty-string defaults hold only until fromResponse or the Parcel constructor assigns
     * them, and either can store null.
     */
    public String version = "";
    public String status = "";
    public String title = "";
    public String coverPic = "";
    public String loadingText = "";
    public List<Sticker> recentlyUsed;
    public List<Sticker> allPasters;
    public PasterPackage pasterPackage;


    /**
     * selected is not written to the parcel, so a copy read back starts false.
     */
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is code, status, version, title, loadingText, coverPic, package,
        // recentlyUsed, allPasters; reading in any other order would mix up the strings.
        dest.writeLong(this.code);
        dest.writeString(this.status);
        dest.writeString(this.version);
        dest.writeString(this.title);
        dest.writeString(this.loadingText);
        dest.writeString(this.coverPic);
        dest.writeParcelable(this.pasterPackage, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct.
        dest.writeTypedList(this.recentlyUsed);
        dest.writeTypedList(this.allPasters);
    }

    protected SignaturePaster(Parcel in) {
        this.code = in.readLong();
        this.status = in.readString();
        this.version = in.readString();
        this.title = in.readString();
        this.loadingText = in.readString();
        this.coverPic = in.readString();
        this.pasterPackage = in.readParcelable(PasterPackage.class.getClassLoader());
        this.recentlyUsed = in.createTypedArrayList(Sticker.CREATOR);
        this.allPasters = in.createTypedArrayList(Sticker.CREATOR);
    }

    public SignaturePaster() {
    }

    public static final Creator<SignaturePaster> CREATOR = new Creator<SignaturePaster>() {
        @Override
        public SignaturePaster createFromParcel(Parcel source) {
            return new SignaturePaster(source);
        }

        @Override
        public SignaturePaster[] newArray(int size) {
            return new SignaturePaster[size];
        }
    };
}
