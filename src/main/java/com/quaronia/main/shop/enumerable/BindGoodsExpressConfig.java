/*
 * Holds the binding configuration read from JSON and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle fields in the same order:
 * bindNums, bindMaxNum, then tab. Each tab is flattened the same way through TabBean's own pair of
 * methods. The CREATOR objects are what Android uses to rebuild instances.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BindGoodsExpressConfig implements Parcelable {

    @JsonField(name = "bind_nums")
    public int bindNums;

    @JsonField(name = "bind_max_num")
    public int bindMaxNum;

    @JsonField(name = "tab")
    public List<TabBean> tab;

    @JsonObject
    public static class TabBean implements Parcelable {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "type")
        public String type;

        /**
         * No-argument constructor that the JSON mapper calls as new TabBean().
         */
        public TabBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the reads in the Parcel constructor: name, then type.
            dest.writeString(this.name);
            dest.writeString(this.type);
        }

        protected TabBean(Parcel in) {
            this.name = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<TabBean> CREATOR = new Parcelable.Creator<TabBean>() {
            @Override
            public TabBean createFromParcel(Parcel source) {
                return new TabBean(source);
            }

            @Override
            public TabBean[] newArray(int size) {
                return new TabBean[size];
            }
        };
    }


    /**
     * No-argument constructor that the JSON mapper calls before filling fields.
     */
    public BindGoodsExpressConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bindNums);
        dest.writeInt(this.bindMaxNum);
        // writeTypedList writes each TabBean through its writeToParcel. A null list is written as
        // a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.tab);
    }

    protected BindGoodsExpressConfig(Parcel in) {
        this.bindNums = in.readInt();
        this.bindMaxNum = in.readInt();
        // Reads with TabBean.CREATOR, matching the list written above.
        this.tab = in.createTypedArrayList(TabBean.CREATOR);
    }

    public static final Parcelable.Creator<BindGoodsExpressConfig> CREATOR = new Parcelable.Creator<BindGoodsExpressConfig>() {
        @Override
        public BindGoodsExpressConfig createFromParcel(Parcel source) {
            return new BindGoodsExpressConfig(source);
        }

        @Override
        public BindGoodsExpressConfig[] newArray(int size) {
            return new BindGoodsExpressConfig[size];
        }
    };
}
