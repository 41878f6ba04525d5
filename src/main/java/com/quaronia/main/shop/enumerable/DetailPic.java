/*
 * Keeps a picture's id and image URL in a form that can travel between Android components as a
 * Parcelable. JSON is read into the nested Pojo, and fromPojo copies a parsed Pojo into a
 * DetailPic. Both classes write id and then imgUrl to the parcel, so their parcel layouts match.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public class DetailPic implements Parcelable {
    public long id;
    public String imgUrl;

    /**
     * Reads in the same order writeToParcel writes: the long id first, then the string.
     */
    protected DetailPic(Parcel in) {
        id = in.readLong();
        imgUrl = in.readString();
    }

    /**
     * A null pojo gives null; otherwise both fields are copied into a new DetailPic.
     */
    public static DetailPic fromPojo(Pojo pojo){
        if(pojo == null){
            return null;
        }
        DetailPic detailPic = new DetailPic();
        detailPic.id = pojo.id;
        detailPic.imgUrl = pojo.imgUrl;
        return detailPic;
    }


    @JsonObject
    public static class Pojo implements Parcelable{
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "img_url")
        public String imgUrl;

        public Pojo() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeString(this.imgUrl);
        }

        protected Pojo(Parcel in) {
            this.id = in.readLong();
            this.imgUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a Pojo through its Parcel constructor; newArray only sizes an empty array for
         * the framework.
         */
        public static final Creator<Pojo> CREATOR = new Creator<Pojo>() {
            @Override
            public Pojo createFromParcel(Parcel source) {
                return new Pojo(source);
            }

            @Override
            public Pojo[] newArray(int size) {
                return new Pojo[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.imgUrl);
    }

    public DetailPic() {

    }

    /**
     * Reverses writeToParcel through the protected constructor, so any field added to one side
     * must be added to the other at the same position.
     */
    public static final Creator<DetailPic> CREATOR = new Creator<DetailPic>() {
        @Override
        public DetailPic createFromParcel(Parcel source) {
            return new DetailPic(source);
        }

        @Override
        public DetailPic[] newArray(int size) {
            return new DetailPic[size];
        }
    };
}
