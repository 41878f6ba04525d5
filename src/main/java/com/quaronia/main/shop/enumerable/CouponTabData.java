/*
 * Holds the coupon tab response on top of the inherited BaseRespData fields: a help link and a
 * list of TabData entries. Each entry has a name, a type and two yes/no flags. Both classes are
 * filled from JSON by their matching $$JsonObjectMapper classes and are Parcelable, so they can be
 * passed between Android components. The outer class writes its list with writeTypedList, which
 * calls each TabData's writeToParcel, and reads the list back through TabData.CREATOR.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class CouponTabData extends BaseRespData implements Parcelable {

    @JsonField(name = "help_link")
    public String helpLink;

    @JsonField(name = "tab_list")
    public ArrayList<TabData> tabList;

    public CouponTabData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only helpLink and tabList go into the parcel. No inherited BaseRespData field is written
        // here, so those fields come back unset from the Parcel constructor.
        dest.writeString(this.helpLink);
        dest.writeTypedList(this.tabList);
    }

    protected CouponTabData(Parcel in) {
        this.helpLink = in.readString();
        // Must read in the same order that writeToParcel wrote. A null list written by
        // writeTypedList comes back as null.
        this.tabList = in.createTypedArrayList(TabData.CREATOR);
    }

    public static final Parcelable.Creator<CouponTabData> CREATOR = new Parcelable.Creator<CouponTabData>() {
        @Override
        public CouponTabData createFromParcel(Parcel source) {
            return new CouponTabData(source);
        }

        @Override
        public CouponTabData[] newArray(int size) {
            return new CouponTabData[size];
        }
    };

    @JsonObject
    public static class TabData implements Parcelable {
        @JsonField(name = "tab_name")
        public String tabName;

        @JsonField(name = "show_get", typeConverter = YesNoConverter.class)
        public boolean showGet;

        @JsonField(name = "tab_type")
        public String tabType;

        @JsonField(name = "has_new", typeConverter = YesNoConverter.class)
        public boolean hasNew;

        public TabData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tabName);
            dest.writeByte(this.showGet ? (byte) 1 : (byte) 0);
            dest.writeString(this.tabType);
            dest.writeByte(this.hasNew ? (byte) 1 : (byte) 0);
        }

        protected TabData(Parcel in) {
            this.tabName = in.readString();
            this.showGet = in.readByte() != 0;
            this.tabType = in.readString();
            this.hasNew = in.readByte() != 0;
        }

        public static final Parcelable.Creator<TabData> CREATOR = new Parcelable.Creator<TabData>() {
            @Override
            public TabData createFromParcel(Parcel source) {
                return new TabData(source);
            }

            @Override
            public TabData[] newArray(int size) {
                return new TabData[size];
            }
        };
    }
}
