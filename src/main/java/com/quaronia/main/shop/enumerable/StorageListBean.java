/*
 * Holds one storage-list entry parsed from a JSON response, together with nested value types for
 * goods info, icon, totals, offers, the bottom bar, price tips and ArtHash. The @JsonField
 * annotations give the JSON key for each field, and the matching mapper classes read and write
 * these keys. Each type also implements Parcelable so it can travel through an Android Parcel. In
 * every type, the write method and the reading code must visit the fields in the same order with
 * matching call types, because a parcel carries no field names. The top-level type extends
 * BaseRespData: its JSON mapper fills the inherited fields, but the parcel methods here write only
 * the fields declared in this file.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.util.List;

@JsonObject
public class StorageListBean extends BaseRespData implements Parcelable {

    //item id
    @JsonField(name = "id")
    public String itemId;

    /**
     * This field is filled from a nested JSON object and passed through the parcel with
     * writeParcelable, so it may be null on both sides.
     */
    @JsonField(name = "goods_info")
    public GoodsInfoBean goodsInfo;

    @JsonField(name = "h5_url")
    public String h5Url;

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "price_text")
    public String priceText;

    @JsonField(name = "tips")
    public String tips;

    @JsonField(name = "tips_color")
    public String tipsColor;

    @JsonField(name = "break_text")
    public String breakText;

    /**
     * The JSON key is "button_info_v1". The field is null when the value is missing or is not an
     * array, and it may hold null entries taken from the JSON array.
     */
    @JsonField(name = "button_info_v1")
    public List<ButtonInfo> buttonInfos;

    @JsonField(name = "icon")
    public IconBean icon;

    @JsonField(name = "size")
    public String size;

    /**
     * As a primitive, this field reads as 0 when the key is absent and is always included when
     * serialized.
     */
    @JsonField(name = "size_id")
    public long sizeId;

    /**
     * This field stays null when "total" is missing or is not an object.
     */
    @JsonField(name = "total")
    public TotalBean total;

    @JsonField(name = "bottom")
    public BottomBean bottom;

    @JsonField(name = "min_price_tip")
    public String minPriceTip;

    @JsonField(name = "bottom_left_tips")
    public String bottomLeftTips;

    @JsonField(name = "bottom_right_tips")
    public String bottomRightTips;

    @JsonField(name = "order_id")
    public String orderId;

    /**
     * Element order follows the JSON array and is kept through the parcel by writeTypedList and
     * createTypedArrayList.
     */
    @JsonField(name = "offer_list")
    public List<OfferItemBean> offerList;

    @JsonField(name = "price_tips")
    public List<PriceTipsItemBean> priceTips;

    @JsonField(name = "click_url")
    public String clickUrl;

    @JsonField(name = "art_hash")
    public ArtHash artHash;

    /**
     * The nested goods summary under "goods_info", where the JSON key "id" maps to goodsId and
     * "name" maps to goodsName.
     */
    @JsonObject
    public static class GoodsInfoBean implements Parcelable {
        @JsonField(name = "id")
        public String goodsId;

        @JsonField(name = "name")
        public String goodsName;

        @JsonField(name = "cover")
        public String cover;

        @JsonField(name = "sku")
        public String sku;

        /**
         * Reads the four strings in the order writeToParcel wrote them, and reordering either side
         * would shift every later value into the wrong field.
         */
        protected GoodsInfoBean(Parcel in) {
            goodsId = in.readString();
            goodsName = in.readString();
            cover = in.readString();
            sku = in.readString();
        }

        /**
         * Android finds this field by name through reflection when the parent calls
         * readParcelable, so it must stay public, static and named CREATOR.
         */
        public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
            @Override
            public GoodsInfoBean createFromParcel(Parcel in) {
                return new GoodsInfoBean(in);
            }

            @Override
            public GoodsInfoBean[] newArray(int size) {
                return new GoodsInfoBean[size];
            }
        };

        /**
         * The JSON mapper calls this no-argument constructor before it fills fields as keys
         * arrive.
         */
        public GoodsInfoBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because nothing in the parcel is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goodsId);
            dest.writeString(goodsName);
            dest.writeString(cover);
            dest.writeString(sku);
        }
    }

    @JsonObject
    public static class IconBean implements Parcelable {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "bg_color")
        public String bgColor;
        @JsonField(name = "text_color")
        public String textColor;

        /**
         * Reads text, bgColor and textColor in the same order writeToParcel writes them.
         */
        protected IconBean(Parcel in) {
            text = in.readString();
            bgColor = in.readString();
            textColor = in.readString();
        }

        public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
            @Override
            public IconBean createFromParcel(Parcel in) {
                return new IconBean(in);
            }

            @Override
            public IconBean[] newArray(int size) {
                return new IconBean[size];
            }
        };

        public IconBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(bgColor);
            dest.writeString(textColor);
        }
    }

    /**
     * The count and label nested under "total", whose int num defaults to 0 when it is absent.
     */
    @JsonObject
    public static class TotalBean implements Parcelable{
        @JsonField(name = "num")
        public int num;//总数
        @JsonField(name = "text")
        public String text;

        /**
         * Reads text before num, matching writeToParcel, which also writes text first even though
         * num is declared first.
         */
        protected TotalBean(Parcel in) {
            text = in.readString();
            num = in.readInt();
        }

        public static final Creator<TotalBean> CREATOR = new Creator<TotalBean>() {
            @Override
            public TotalBean createFromParcel(Parcel in) {
                return new TotalBean(in);
            }

            @Override
            public TotalBean[] newArray(int size) {
                return new TotalBean[size];
            }
        };

        public TotalBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(num);
        }
    }


    /**
     * One offer entry in "offer_list". All of its price fields are strings, and it holds an
     * optional ButtonInfo.
     */
    @JsonObject
    public static class OfferItemBean implements Parcelable{
        @JsonField(name = "channel")
        public String channel;

        @JsonField(name = "channel_type")
        public String channelType;

        @JsonField(name = "min_price")
        public String minPrice;

        @JsonField(name = "rmb_min_price")
        public String rmbMinPrice;

        @JsonField(name = "min_price_timely")
        public String minPriceTimely;

        @JsonField(name = "on_sale")
        public String onSale;

        @JsonField(name = "min_offer")
        public String minOffer;

        @JsonField(name = "rmb_min_offer")
        public String rmbMinOffer;

        @JsonField(name = "button")
        public ButtonInfo button;

        /**
         * Reads the eight strings and then the button, in exactly the order writeToParcel uses.
         */
        protected OfferItemBean(Parcel in) {
            channel = in.readString();
            channelType = in.readString();
            minPrice = in.readString();
            rmbMinPrice = in.readString();
            minPriceTimely = in.readString();
            onSale = in.readString();
            minOffer = in.readString();
            rmbMinOffer = in.readString();
            // readParcelable uses ButtonInfo's class loader to find its CREATOR, and a null button
            // that writeParcelable wrote comes back as null.
            button = in.readParcelable(ButtonInfo.class.getClassLoader());
        }

        public OfferItemBean() {
        }

        public static final Creator<OfferItemBean> CREATOR = new Creator<OfferItemBean>() {
            @Override
            public OfferItemBean createFromParcel(Parcel in) {
                return new OfferItemBean(in);
            }

            @Override
            public OfferItemBean[] newArray(int size) {
                return new OfferItemBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(channel);
            dest.writeString(channelType);
            dest.writeString(minPrice);
            dest.writeString(rmbMinPrice);
            dest.writeString(minPriceTimely);
            dest.writeString(onSale);
            dest.writeString(minOffer);
            dest.writeString(rmbMinOffer);
            // The button is written last to match the last read in the Parcel constructor.
            dest.writeParcelable(button, flags);
        }
    }

    @JsonObject
    public static class BottomBean implements Parcelable {
        @JsonField(name = "text")
        public String text;

        @JsonField(name = "left_text")
        public String leftText;

        @JsonField(name = "jump_url")
        public String jumpUrl;

        /**
         * The parcel order here is text, jumpUrl, leftText, which differs from the declaration
         * order, and both methods must keep that same order.
         */
        protected BottomBean(Parcel in) {
            text = in.readString();
            jumpUrl = in.readString();
            leftText = in.readString();
        }

        public static final Creator<BottomBean> CREATOR = new Creator<BottomBean>() {
            @Override
            public BottomBean createFromParcel(Parcel in) {
                return new BottomBean(in);
            }

            @Override
            public BottomBean[] newArray(int size) {
                return new BottomBean[size];
            }
        };

        public BottomBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(jumpUrl);
            dest.writeString(leftText);
        }
    }

    @JsonObject
    public static class PriceTipsItemBean implements Parcelable {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "content")
        public String content;

        /**
         * Reads title before content, matching writeToParcel.
         */
        protected PriceTipsItemBean(Parcel in) {
            title = in.readString();
            content = in.readString();
        }

        public static final Creator<PriceTipsItemBean> CREATOR = new Creator<PriceTipsItemBean>() {
            @Override
            public PriceTipsItemBean createFromParcel(Parcel in) {
                return new PriceTipsItemBean(in);
            }

            @Override
            public PriceTipsItemBean[] newArray(int size) {
                return new PriceTipsItemBean[size];
            }
        };

        public PriceTipsItemBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
        }
    }

    @JsonObject
    public static class ArtHash implements Parcelable {
        public static final Creator<ArtHash> CREATOR = new Creator<ArtHash>() {
            @Override
            public ArtHash createFromParcel(Parcel source) {
                return new ArtHash(source);
            }

            @Override
            public ArtHash[] newArray(int size) {
                return new ArtHash[size];
            }
        };
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "value")
        public String value;

        public ArtHash() {
        }

        /**
         * Reads title and then value, the same order writeToParcel uses. Where CREATOR sits in the
         * class does not affect the parcel layout.
         */
        protected ArtHash(Parcel in) {
            this.title = in.readString();
            this.value = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.value);
        }
    }


    /**
     * The JSON mapper calls this constructor to create an empty instance, then sets fields as keys
     * arrive.
     */
    public StorageListBean() {
    }

    /**
     * Overwrites every declared field of an existing instance in the same order as the Parcel
     * constructor below. Any change to writeToParcel must be copied here and in that constructor.
     */
    public void readFromParcel(Parcel in) {
        this.itemId = in.readString();
        this.goodsInfo = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        this.h5Url = in.readString();
        this.text = in.readString();
        this.priceText = in.readString();
        this.tips = in.readString();
        this.tipsColor = in.readString();
        this.breakText = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null. Otherwise it
        // builds each element with ButtonInfo.CREATOR.
        this.buttonInfos = in.createTypedArrayList(ButtonInfo.CREATOR);
        this.icon = in.readParcelable(IconBean.class.getClassLoader());
        this.size = in.readString();
        // readLong must pair with the writeLong in writeToParcel, because reading a different
        // width here would misalign every field after it.
        this.sizeId = in.readLong();
        this.total = in.readParcelable(TotalBean.class.getClassLoader());
        this.bottom = in.readParcelable(BottomBean.class.getClassLoader());
        this.minPriceTip = in.readString();
        this.bottomLeftTips = in.readString();
        this.bottomRightTips = in.readString();
        this.orderId = in.readString();
        this.offerList = in.createTypedArrayList(OfferItemBean.CREATOR);
        this.priceTips = in.createTypedArrayList(StorageListBean.PriceTipsItemBean.CREATOR);
        this.clickUrl = in.readString();
        this.artHash = in.readParcelable(ArtHash.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the fields declared in this class, in a fixed order that both readFromParcel and
     * the Parcel constructor reproduce.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        // writeParcelable stores the class name before the object, or a null marker, so
        // readParcelable with the matching class loader can recreate the object or return null.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeString(this.h5Url);
        dest.writeString(this.text);
        dest.writeString(this.priceText);
        dest.writeString(this.tips);
        dest.writeString(this.tipsColor);
        dest.writeString(this.breakText);
        // writeTypedList writes the list length and then each element, and it writes a null list
        // as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.buttonInfos);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.size);
        dest.writeLong(this.sizeId);
        dest.writeParcelable(this.total, flags);
        dest.writeParcelable(this.bottom, flags);
        dest.writeString(this.minPriceTip);
        dest.writeString(this.bottomLeftTips);
        dest.writeString(this.bottomRightTips);
        dest.writeString(this.orderId);
        dest.writeTypedList(this.offerList);
        dest.writeTypedList(this.priceTips);
        dest.writeString(this.clickUrl);
        dest.writeParcelable(this.artHash, flags);
    }

    /**
     * CREATOR calls this constructor, and it follows readFromParcel step for step.
     */
    protected StorageListBean(Parcel in) {
        this.itemId = in.readString();
        this.goodsInfo = in.readParcelable(GoodsInfoBean.class.getClassLoader());
        this.h5Url = in.readString();
        this.text = in.readString();
        this.priceText = in.readString();
        this.tips = in.readString();
        this.tipsColor = in.readString();
        this.breakText = in.readString();
        this.buttonInfos = in.createTypedArrayList(ButtonInfo.CREATOR);
        this.icon =in.readParcelable(IconBean.class.getClassLoader());
        this.size = in.readString();
        this.sizeId = in.readLong();
        this.total = in.readParcelable(TotalBean.class.getClassLoader());
        this.bottom = in.readParcelable(BottomBean.class.getClassLoader());
        this.minPriceTip = in.readString();
        this.bottomLeftTips = in.readString();
        this.bottomRightTips = in.readString();
        this.orderId = in.readString();
        this.offerList = in.createTypedArrayList(OfferItemBean.CREATOR);
        this.priceTips = in.createTypedArrayList(StorageListBean.PriceTipsItemBean.CREATOR);
        this.clickUrl = in.readString();
        this.artHash = in.readParcelable(ArtHash.class.getClassLoader());
    }

    /**
     * Android finds this field by name through reflection when a StorageListBean is read from a
     * Parcel, so it must stay public, static, final and named CREATOR.
     */
    public static final Creator<StorageListBean> CREATOR = new Creator<StorageListBean>() {
        @Override
        public StorageListBean createFromParcel(Parcel source) {
            return new StorageListBean(source);
        }

        @Override
        public StorageListBean[] newArray(int size) {
            return new StorageListBean[size];
        }
    };
}
