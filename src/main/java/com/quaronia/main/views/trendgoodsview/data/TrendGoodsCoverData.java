/*
 * Holds one picture's id and URL in a form that can travel in a Bundle or Intent as a Parcelable;
 * the outer class only groups the nested type.
 */
package com.quaronia.main.views.trendgoodsview.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pictures (covers) of a trend goods; one is handed to its full-screen page
 * (TrendGoodsPicShowFragmentV2) as an argument.
 */
public class TrendGoodsCoverData {

    public static class TrendGoodsCover implements Parcelable {
        public long id;
        public String picUrl;

        public TrendGoodsCover() {
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, id then picUrl; changing
         * one order without the other would mix up the values.
         */
        protected TrendGoodsCover(Parcel in) {
            id = in.readLong();
            picUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(picUrl);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special-contents flag is reported.
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild covers and arrays of covers from a
         * parcel.
         */
        public static final Creator<TrendGoodsCover> CREATOR = new Creator<TrendGoodsCover>() {
            @Override
            public TrendGoodsCover createFromParcel(Parcel in) {
                return new TrendGoodsCover(in);
            }

            @Override
            public TrendGoodsCover[] newArray(int size) {
                return new TrendGoodsCover[size];
            }
        };
    }
}
