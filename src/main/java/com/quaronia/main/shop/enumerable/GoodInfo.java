/*
 * Holds one product that LoganSquare fills from JSON by the @JsonField names and that Android
 * moves between components as a Parcelable. toSkuItem copies five values into a SkuItem.
 * writeToParcel and the Parcel constructor carry all of its fields in one fixed order, and CREATOR
 * is what the platform calls to rebuild an instance from a Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.quaronia.main.data.enumerable.ButtonInfo;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * One product (goods) as order, stock and list payloads carry it: id, name, cover, size and sku code,
 * an optional link that opens it, and the price chips and tips of list rows.
 */
@JsonObject
public class GoodInfo implements Parcelable {

    /**
     * A primitive, so it is 0 rather than null when nothing sets it, and that 0 is carried through
     * the Parcel and into toSkuItem.
     */
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "size")
    public String size;

    @JsonField(name = "sku")
    public String sku;

    @JsonField(name = "link")
    public String link;

    @JsonField(name = "logo")
    public String logo;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "pic_url")
    public String picUrl;

    @JsonField(name = "under_list")
    public UnderList underList;

    @JsonField(name = "tip_list")
    public List<SHSkuDetail.TipItem> tipList;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "sku_text")
    public String skuText;

    @JsonField(name = "tip_style")
    public String tipStyle;

    @JsonField(name = "goods_num")
    public String goodsNum;

    @JsonField(name = "goods_size")
    public String goodsSize;

    @JsonField(name = "sub_title")
    public String subTitle;

    @JsonField(name = "desc")
    public String desc;

    /**
     * Shown as a toast instead of opening the link when set.
     */
    @JsonField(name = "toast")
    public String toast;

    @JsonField(name = "button")
    public ButtonInfo button;

    public GoodInfo() {
    }

    /**
     * The goods card item of this product: the link opens it, and the cover falls back to picUrl.
     */
    public com.quaronia.main.data.enumerable.SearchAllHeaderData.SkuItem toSkuItem() {
        com.quaronia.main.data.enumerable.SearchAllHeaderData.SkuItem item = new com.quaronia.main.data.enumerable.SearchAllHeaderData.SkuItem();
        // String.valueOf renders the long as decimal text, so id 1024 gives "1024" and an unset id
        // gives "0", never null.
        item.id = String.valueOf(id);
        item.name = name;
        item.price = price;
        // Only null triggers the fallback: cover "" with picUrl "b.png" keeps "", while cover null
        // gives "b.png"; if both are null the item's cover is null.
        item.cover = cover != null ? cover : picUrl;
        item.detailUrl = link;
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in GoodInfo(Parcel).
        dest.writeLong(this.id);
        // writeString accepts null and readString returns it as null, so unset text fields come
        // back unset.
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.size);
        dest.writeString(this.sku);
        dest.writeString(this.link);
        dest.writeString(this.logo);
        dest.writeString(this.price);
        dest.writeString(this.imageUrl);
        dest.writeString(this.picUrl);
        // writeParcelable stores the concrete class with the data and also accepts null, which the
        // read side returns as null.
        dest.writeParcelable(this.underList, flags);
        // A null list is written as a marker that createTypedArrayList turns back into null; an
        // empty list comes back empty.
        dest.writeTypedList(this.tipList);
        dest.writeString(this.title);
        dest.writeString(this.skuText);
        dest.writeString(this.tipStyle);
        dest.writeString(this.goodsNum);
        dest.writeString(this.goodsSize);
        dest.writeString(this.subTitle);
        dest.writeString(this.desc);
        dest.writeString(this.toast);
        dest.writeParcelable(this.button, flags);
    }

    /**
     * Each read consumes the next value in the stream, so one read out of step with writeToParcel
     * shifts all later values into the wrong fields instead of failing; a new field needs its
     * write and read at the same position.
     */
    protected GoodInfo(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.cover = in.readString();
        this.size = in.readString();
        this.sku = in.readString();
        this.link = in.readString();
        this.logo = in.readString();
        this.price = in.readString();
        this.imageUrl = in.readString();
        this.picUrl = in.readString();
        // The class loader lets the Parcel resolve the class name that writeParcelable stored.
        this.underList = in.readParcelable(UnderList.class.getClassLoader());
        // Each list element is rebuilt through TipItem.CREATOR.
        this.tipList = in.createTypedArrayList(SHSkuDetail.TipItem.CREATOR);
        this.title = in.readString();
        this.skuText = in.readString();
        this.tipStyle = in.readString();
        this.goodsNum = in.readString();
        this.goodsSize = in.readString();
        this.subTitle = in.readString();
        this.desc = in.readString();
        this.toast = in.readString();
        this.button = in.readParcelable(ButtonInfo.class.getClassLoader());
    }

    /**
     * newArray only allocates an array of the requested size, filled with null.
     */
    public static final Parcelable.Creator<GoodInfo> CREATOR = new Parcelable.Creator<GoodInfo>() {
        @Override
        public GoodInfo createFromParcel(Parcel source) {
            return new GoodInfo(source);
        }

        @Override
        public GoodInfo[] newArray(int size) {
            return new GoodInfo[size];
        }
    };
}
