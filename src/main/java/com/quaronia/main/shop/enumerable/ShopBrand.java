package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A brand of the shop: id, name, logo and the type it is listed under, as the brand search, brand
 * rank and brand detail pages show it and /sneaker_brand/&lt;id&gt; carries it. Built from the
 * server's Pojo.
 */
public class ShopBrand implements Parcelable {

    public long id;
    public String name;
    public String logo;
    public String icon;
    public String typeId;
    public String typeName;

    public ShopBrand() {
    }

    /**
     * A null pojo gives null.
     */
    public static ShopBrand fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        ShopBrand brand = new ShopBrand();
        brand.id = pojo.id;
        brand.name = pojo.name;
        brand.logo = pojo.logo;
        brand.icon = pojo.icon;
        brand.typeId = pojo.typeId;
        brand.typeName = pojo.typeName;
        return brand;
    }

    public static ShopBrand valueOf(Pojo pojo) {
        return fromPojo(pojo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in ShopBrand(Parcel).
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.icon);
        dest.writeString(this.typeId);
        dest.writeString(this.typeName);
    }

    protected ShopBrand(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.logo = in.readString();
        this.icon = in.readString();
        this.typeId = in.readString();
        this.typeName = in.readString();
    }

    public static final Parcelable.Creator<ShopBrand> CREATOR = new Parcelable.Creator<ShopBrand>() {
        @Override
        public ShopBrand createFromParcel(Parcel source) {
            return new ShopBrand(source);
        }

        @Override
        public ShopBrand[] newArray(int size) {
            return new ShopBrand[size];
        }
    };

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "logo")
        public String logo;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "type_id")
        public String typeId;

        @JsonField(name = "type_name")
        public String typeName;
    }
}
