/*
 * Holds a response with three string fields and a nested SignatureBean. It is read from JSON
 * through the matching mapper classes and passed between Android components as a Parcelable.
 * SignatureBean groups display strings, one PasterItemData and two lists of StickerItemData. Both
 * classes write their fields to a Parcel in a fixed order and read them back in that same order
 * through their protected Parcel constructors, which their CREATOR objects call.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SignatureData extends BaseRespData implements Parcelable {

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "version")
    public String version;

    @JsonField(name = "newPackVer")
    public String newPackVer;

    @JsonField(name = "data")
    public SignatureBean data;


    /**
     * The JSON mapper calls this no-argument constructor before it fills any fields.
     */
    public SignatureData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.version);
        dest.writeString(this.newPackVer);
        // writeParcelable records the class name of data before its contents so that
        // readParcelable can rebuild it; a null data comes back as null.
        dest.writeParcelable(this.data, flags);
    }

    protected SignatureData(Parcel in) {
        this.status = in.readString();
        this.version = in.readString();
        this.newPackVer = in.readString();
        // SignatureBean's class loader is passed so the stored class name can be resolved when the
        // parcel is read.
        this.data = in.readParcelable(SignatureBean.class.getClassLoader());
    }

    /**
     * Android rebuilds instances through this CREATOR; newArray only allocates an array filled
     * with nulls.
     */
    public static final Parcelable.Creator<SignatureData> CREATOR = new Parcelable.Creator<SignatureData>() {
        @Override
        public SignatureData createFromParcel(Parcel source) {
            return new SignatureData(source);
        }

        @Override
        public SignatureData[] newArray(int size) {
            return new SignatureData[size];
        }
    };

    /**
     * Uses the same JSON and Parcel pattern as the outer class;
     * SignatureData$SignatureBean$$JsonObjectMapper reads it with the keys named below.
     */
    @JsonObject
    public static class SignatureBean implements Parcelable {
        @JsonField(name = "loadingText")
        public String loadingText;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "coverPic")
        public String coverPic;

        @JsonField(name = "backPic")
        public String backPic;

        @JsonField(name = "signatureMark")
        public String signatureMark;

        @JsonField(name = "newestPasters")
        public PasterListData.PasterItemData newestPasters;

        @JsonField(name = "recentlyUsed")
        public List<StickerItemData> recentlyUsed;

        @JsonField(name = "allPasters")
        public List<StickerItemData> allPasters;


        public SignatureBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.loadingText);
            dest.writeString(this.title);
            dest.writeString(this.coverPic);
            dest.writeString(this.backPic);
            dest.writeString(this.signatureMark);
            dest.writeParcelable(this.newestPasters, flags);
            dest.writeTypedList(this.recentlyUsed);
            dest.writeTypedList(this.allPasters);
        }

        protected SignatureBean(Parcel in) {
            this.loadingText = in.readString();
            this.title = in.readString();
            this.coverPic = in.readString();
            this.backPic = in.readString();
            this.signatureMark = in.readString();
            this.newestPasters = in.readParcelable(PasterListData.PasterItemData.class.getClassLoader());
            // Each element is rebuilt with StickerItemData.CREATOR, and the two lists must be read
            // in the order they were written, recentlyUsed first.
            this.recentlyUsed = in.createTypedArrayList(StickerItemData.CREATOR);
            this.allPasters = in.createTypedArrayList(StickerItemData.CREATOR);
        }

        public static final Parcelable.Creator<SignatureBean> CREATOR = new Parcelable.Creator<SignatureBean>() {
            @Override
            public SignatureBean createFromParcel(Parcel source) {
                return new SignatureBean(source);
            }

            @Override
            public SignatureBean[] newArray(int size) {
                return new SignatureBean[size];
            }
        };
    }
}
