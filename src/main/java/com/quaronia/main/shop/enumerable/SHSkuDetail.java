/*
 * Holds one item's detail as read from JSON, with nested types for links, description rows, styled
 * tips, counters, buttons and a second tip, plus SkuStatus and its string converter. @JsonField
 * ties each field to a JSON key that the companion mappers read and write. resolveDetailPics runs
 * once parsing ends and builds detailPics from coverList. SHSkuDetail and each nested data class
 * implement Parcelable: writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor must read them back in that same order.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.IconBean;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class SHSkuDetail implements Parcelable {
    @JsonField(name = "id")
    public String skuId;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "brand_name")
    public String brandName;

    @JsonField(name = "desc")
    public String description;

    @JsonField(name = "cover")
    public String coverUrl;

    @JsonField(name = "cover_320")
    public String cover320Url;

    /**
     * StatusConverter converts this field from and to the server string. A missing key leaves
     * status null, while an empty or unknown string gives NONE.
     */
    @JsonField(name = "status", typeConverter = StatusConverter.class)
    public SkuStatus status;

    /**
     * Price values are kept as the server's text, not parsed into numbers.
     */
    @JsonField(name = "price")
    public String price;

    @JsonField(name = "price_text")
    public String priceText;

    @JsonField(name = "price_prefix")
    public String pricePrefix;

    @JsonField(name = "max_bid_price")
    public String maxBidPrice;

    @JsonField(name = "hint")
    public String hint;

    @JsonField(name = "size_text")
    public String sizeText;

    /**
     * Raw cover entries as read from JSON. They are parcelled with writeList, unlike the other
     * lists, which use writeTypedList.
     */
    @JsonField(name = "cover_list")
    public List<DetailPic.Pojo> coverList;

    /**
     * This field has no JSON key, so serialize never writes it. resolveDetailPics fills it after
     * parsing, and it travels in parcels.
     */
    public List<DetailPic> detailPics;

    @JsonField(name = "icons")
    public List<SkuDetail.ActivityIcon> icons;

    @JsonField(name = "desc_list")
    public List<DescItem> descList;

    @JsonField(name = "link")
    public SHSkuDetail.Link link;

    @JsonField(name = "tips_list")
    public List<TipItem> tipsList;

    /**
     * The four yes/no flags go through YesNoConverter in JSON and take one byte each in a parcel,
     * 1 for true and 0 for false.
     */
    @JsonField(name = "is_mine", typeConverter = YesNoConverter.class)
    public boolean isMine;

    @JsonField(name = "is_want", typeConverter = YesNoConverter.class)
    public boolean isWant;

    @JsonField(name = "want_toast")
    public String wantToast;

    @JsonField(name = "detail_url")
    public String detailUrl;

    @JsonField(name = "sec_count_data")
    public SHSkuDetail.SecCountData secCountData;

    @JsonField(name = "button")
    public List<BtnInfo> buttons;

    @JsonField(name = "order_content")
    public StringWithStyle orderContent;

    @JsonField(name = "secdetail_tip")
    public SecdetailTip secdetailTip;

    @JsonField(name = "secdetail_tip_show", typeConverter = YesNoConverter.class)
    public boolean secdetailTipShow;

    @JsonField(name = "display_want", typeConverter = YesNoConverter.class)
    public boolean displayWant;

    /**
     * tag has no JSON key and is not written to the parcel, so it is lost when an object is parsed
     * or rebuilt from a Parcel.
     */
    public String tag;

    /**
     * Falls back to cover320Url only when coverUrl is null or empty. For example, coverUrl "" with
     * cover320Url "b.jpg" gives "b.jpg"; when both are empty, cover320Url is returned as it is,
     * possibly null.
     */
    public String getPreferredCover() {
        if (!TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }

        return cover320Url;
    }

    /**
     * Works the other way round from getPreferredCover: it prefers cover320Url and falls back to
     * coverUrl when that is null or empty.
     */
    public String getPreferredCover320() {
        if (!TextUtils.isEmpty(cover320Url)) {
            return cover320Url;
        }

        return coverUrl;
    }

    // Converts the parsed cover list into DetailPic items.
    @OnJsonParseComplete
    public void resolveDetailPics() {
        // A null or empty coverList leaves detailPics untouched, which means null on a new object.
        // Otherwise each Pojo goes through DetailPic.fromPojo in order, and the results are
        // collected on the calling thread because no scheduler is given. RxJava rejects null from
        // a map function, so fromPojo must return an object for every entry.
        if (coverList != null && !coverList.isEmpty()) {
            detailPics = io.reactivex.Flowable.fromIterable(coverList)
                    .map(DetailPic::fromPojo)
                    .toList()
                    .blockingGet();
        }
    }

    /**
     * The JSON mappers create an empty instance with this constructor before filling its fields.
     */
    public SHSkuDetail() {

    }

    /**
     * The JSON mapper reads this to write "is_mine".
     */
    public boolean isMineFlag() {
        return isMine;
    }

    /**
     * A null status counts as not sold.
     */
    public boolean isSold() {
        return status == SkuStatus.SOLD;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel format. The Parcel constructor reads the same fields in
     * the same order, so a field added, removed or moved must change in both places, or later
     * reads pick up the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuId);
        dest.writeString(this.name);
        dest.writeString(this.brandName);
        dest.writeString(this.description);
        dest.writeString(this.coverUrl);
        dest.writeString(this.cover320Url);
        // status is written as its enum ordinal, with -1 for null; SOLD, for example, is written
        // as 1.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeString(this.price);
        dest.writeString(this.priceText);
        dest.writeString(this.pricePrefix);
        dest.writeString(this.maxBidPrice);
        dest.writeString(this.hint);
        dest.writeString(this.sizeText);
        // writeList records each element's class along with it, while the typed lists rely on the
        // CREATOR given when they are read.
        dest.writeList(this.coverList);
        dest.writeTypedList(this.icons);
        dest.writeTypedList(this.descList);
        dest.writeParcelable(this.link, flags);
        dest.writeTypedList(this.tipsList);
        dest.writeByte(this.isMine ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWant ? (byte) 1 : (byte) 0);
        dest.writeString(this.wantToast);
        dest.writeString(this.detailUrl);
        // detailPics is carried in the parcel itself, so resolveDetailPics does not need to run
        // again after unparcelling.
        dest.writeTypedList(this.detailPics);
        dest.writeParcelable(this.secCountData, flags);
        dest.writeTypedList(this.buttons);
        dest.writeParcelable(this.orderContent, flags);
        dest.writeByte(this.secdetailTipShow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.displayWant ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.secdetailTip, flags);
    }

    protected SHSkuDetail(Parcel in) {
        this.skuId = in.readString();
        this.name = in.readString();
        this.brandName = in.readString();
        this.description = in.readString();
        this.coverUrl = in.readString();
        this.cover320Url = in.readString();
        int tmpStatus = in.readInt();
        // -1 restores null, and any other value indexes SkuStatus.values(), so 1 gives SOLD.
        this.status = tmpStatus == -1 ? null : SkuStatus.values()[tmpStatus];
        this.price = in.readString();
        this.priceText = in.readString();
        this.pricePrefix = in.readString();
        this.maxBidPrice = in.readString();
        this.hint = in.readString();
        this.sizeText = in.readString();
        // coverList always gets a fresh list that readList appends into, so it is never null after
        // unparcelling.
        this.coverList = new ArrayList();
        in.readList(this.coverList, DetailPic.Pojo.class.getClassLoader());
        this.icons = in.createTypedArrayList(SkuDetail.ActivityIcon.CREATOR);
        this.descList = in.createTypedArrayList(DescItem.CREATOR);
        // Each nested Parcelable is read with the class loader of its own class.
        this.link = in.readParcelable(SHSkuDetail.Link.class.getClassLoader());
        this.tipsList = in.createTypedArrayList(TipItem.CREATOR);
        this.isMine = in.readByte() != 0;
        this.isWant = in.readByte() != 0;
        this.wantToast = in.readString();
        this.detailUrl = in.readString();
        this.detailPics = in.createTypedArrayList(DetailPic.CREATOR);
        this.secCountData = in.readParcelable(SHSkuDetail.SecCountData.class.getClassLoader());
        this.buttons = in.createTypedArrayList(BtnInfo.CREATOR);
        this.orderContent = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.secdetailTipShow = in.readByte() != 0;
        this.displayWant = in.readByte() != 0;
        this.secdetailTip = in.readParcelable(SecdetailTip.class.getClassLoader());
    }

    /**
     * Parcel, and createTypedArrayList in enclosing types, rebuild instances through the Parcel
     * constructor; newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<SHSkuDetail> CREATOR = new Parcelable.Creator<SHSkuDetail>() {
        @Override
        public SHSkuDetail createFromParcel(Parcel source) {
            return new SHSkuDetail(source);
        }

        @Override
        public SHSkuDetail[] newArray(int size) {
            return new SHSkuDetail[size];
        }
    };

    @JsonObject
    public static class Link implements Parcelable {
        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "cover")
        public String cover;

        public Link() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes linkUrl, title, name, cover, the order that the Parcel constructor below reads
         * them back in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.linkUrl);
            dest.writeString(this.title);
            dest.writeString(this.name);
            dest.writeString(this.cover);
        }

        protected Link(Parcel in) {
            this.linkUrl = in.readString();
            this.title = in.readString();
            this.name = in.readString();
            this.cover = in.readString();
        }

        public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
            @Override
            public Link createFromParcel(Parcel source) {
                return new Link(source);
            }

            @Override
            public Link[] newArray(int size) {
                return new Link[size];
            }
        };
    }

    @JsonObject
    public static class DescItem implements Parcelable {
        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "title")
        public String title;

        public DescItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The parcel holds desc, then title, which is the order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.title);
        }

        protected DescItem(Parcel in) {
            this.desc = in.readString();
            this.title = in.readString();
        }

        public static final Parcelable.Creator<DescItem> CREATOR = new Parcelable.Creator<DescItem>() {
            @Override
            public DescItem createFromParcel(Parcel source) {
                return new DescItem(source);
            }

            @Override
            public DescItem[] newArray(int size) {
                return new DescItem[size];
            }
        };
    }

    @JsonObject
    public static class TipItem implements Parcelable {
        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "bg_color")
        public String bgColor;

        @JsonField(name = "font_color")
        public String fontColor;

        @JsonField(name = "font_size")
        public String fontSize;

        @JsonField(name = "border_color")
        public String borderColor;

        public TipItem() {
        }

        /**
         * Builds a new rounded drawable on each call: a 0.5dp stroke in borderColor, a fill in
         * bgColor and 2dp corners, with dp converted through ScreenUtils.dp2px. Each color is
         * applied only when its string is non-empty and parses as a color.
         */
        public GradientDrawable createBackground() {
            GradientDrawable drawable = new GradientDrawable();
            if (!TextUtils.isEmpty(borderColor)) {
                try {
                    // The stored value is expected without '#'. "FF0000" becomes "#FF0000", which
                    // is opaque red, and eight hex digits are read with alpha first. A value that
                    // already starts with '#' or is not hex makes parseColor throw; the exception
                    // is caught, so that part is just left unset.
                    int color = Color.parseColor("#" + borderColor);
                    drawable.setStroke(ScreenUtils.dp2px(0.5f), color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(bgColor)) {
                try {
                    int color = Color.parseColor("#" + bgColor);
                    drawable.setColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The corners are rounded whether or not either color was applied.
            drawable.setCornerRadius(ScreenUtils.dp2px(2.0f));
            return drawable;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is desc, bgColor, fontColor, fontSize, borderColor, and the Parcel constructor
         * reads in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.bgColor);
            dest.writeString(this.fontColor);
            dest.writeString(this.fontSize);
            dest.writeString(this.borderColor);
        }

        protected TipItem(Parcel in) {
            this.desc = in.readString();
            this.bgColor = in.readString();
            this.fontColor = in.readString();
            this.fontSize = in.readString();
            this.borderColor = in.readString();
        }

        public static final Parcelable.Creator<TipItem> CREATOR = new Parcelable.Creator<TipItem>() {
            @Override
            public TipItem createFromParcel(Parcel source) {
                return new TipItem(source);
            }

            @Override
            public TipItem[] newArray(int size) {
                return new TipItem[size];
            }
        };
    }

    @JsonObject
    public static class SecCountData implements Parcelable {
        @JsonField(name = "secPvCount")
        public int pvCount;

        @JsonField(name = "secPvCountFormat")
        public String pvCountFormat;

        @JsonField(name = "secWantCount")
        public int wantCount;

        @JsonField(name = "secWantCountFormat")
        public String wantCountFormat;

        /**
         * Both ints are written first and then both strings, an order that differs from the field
         * declarations; the Parcel constructor reads in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pvCount);
            dest.writeInt(this.wantCount);
            dest.writeString(this.pvCountFormat);
            dest.writeString(this.wantCountFormat);
        }

        protected SecCountData(Parcel in) {
            this.pvCount = in.readInt();
            this.wantCount = in.readInt();
            this.pvCountFormat = in.readString();
            this.wantCountFormat = in.readString();
        }

        public static final Parcelable.Creator<SecCountData> CREATOR = new Parcelable.Creator<SecCountData>() {
            @Override
            public SecCountData createFromParcel(Parcel source) {
                return new SecCountData(source);
            }

            @Override
            public SecCountData[] newArray(int size) {
                return new SecCountData[size];
            }
        };

        public SecCountData() {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @JsonObject
    public static class BtnInfo implements Parcelable {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "top_text")
        public String topText;

        @JsonField(name = "icon")
        public IconBean icon;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.text);
            dest.writeString(this.price);
            dest.writeString(this.topText);
            // icon is parcelled with its class recorded and read back with IconBean's class
            // loader.
            dest.writeParcelable(this.icon, flags);
        }

        public BtnInfo() {
        }

        protected BtnInfo(Parcel in) {
            this.type = in.readString();
            this.text = in.readString();
            this.price = in.readString();
            this.topText = in.readString();
            this.icon = in.readParcelable(IconBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<BtnInfo> CREATOR = new Parcelable.Creator<BtnInfo>() {
            @Override
            public BtnInfo createFromParcel(Parcel source) {
                return new BtnInfo(source);
            }

            @Override
            public BtnInfo[] newArray(int size) {
                return new BtnInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @JsonObject
    public static class SecdetailTip implements Parcelable {
        @JsonField(name = "cover_url")
        public String coverUrl;

        @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
        public boolean isShow;

        @JsonField(name = "content")
        public String content;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.coverUrl);
            // isShow takes one byte between the two strings, 1 for true, and the Parcel
            // constructor reads it in the same position.
            dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
            dest.writeString(this.content);
        }

        public SecdetailTip() {
        }

        protected SecdetailTip(Parcel in) {
            this.coverUrl = in.readString();
            this.isShow = in.readByte() != 0;
            this.content = in.readString();
        }

        public static final Parcelable.Creator<SecdetailTip> CREATOR = new Parcelable.Creator<SecdetailTip>() {
            @Override
            public SecdetailTip createFromParcel(Parcel source) {
                return new SecdetailTip(source);
            }

            @Override
            public SecdetailTip[] newArray(int size) {
                return new SecdetailTip[size];
            }
        };
    }

    /**
     * SALE and SOLD each stand for one server string, and NONE covers every other or missing
     * value. Parcels store a constant by its ordinal, so reordering or inserting constants changes
     * what an ordinal already written means.
     */
    public enum SkuStatus {
        SALE,
        SOLD,
        NONE;

        /**
         * Null or empty input, and any string other than the two known ones, give NONE. Matching
         * is exact and case-sensitive, so "SellOut" gives NONE.
         */
        public static SkuStatus fromServerValue(String value) {
            SkuStatus status = SkuStatus.NONE;
            if (TextUtils.isEmpty(value)) {
                return status;
            }
            switch (value) {
                case "forsale":
                    status = SkuStatus.SALE;
                    break;
                case "sellout":
                    status = SkuStatus.SOLD;
                    break;
            }

            return status;
        }

        /**
         * null and NONE both give the empty string. A null status therefore serializes to "" and
         * reads back as NONE, not null.
         */
        public static String toServerValue(SkuStatus status) {
            if (status == null) {
                return "";
            }
            String val;
            switch (status) {
                case SALE:
                    val = "forsale";
                    break;
                case SOLD:
                    val = "sellout";
                    break;

                case NONE:
                default:
                    val = "";
            }
            return val;
        }
    }

    /**
     * Lets the JSON mappers read and write SkuStatus as a plain string by passing both directions
     * on to SkuStatus's static methods.
     */
    public static class StatusConverter extends StringBasedTypeConverter<SkuStatus> {
        @Override
        public SkuStatus getFromString(String string) {
            return SkuStatus.fromServerValue(string);
        }

        @Override
        public String convertToString(SkuStatus object) {
            return SkuStatus.toServerValue(object);
        }
    }
}
