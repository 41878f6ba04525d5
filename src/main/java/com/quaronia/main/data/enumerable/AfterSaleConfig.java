/*
 * Holds order, goods, picture and defect data as plain public fields. LoganSquare annotations bind
 * the fields to JSON keys, and the class is a Parcelable so it can be passed between Android
 * components. Each nested type has the same shape: a no-argument constructor used by the JSON
 * mappers, a Parcel constructor that reads fields in the exact order writeToParcel writes them,
 * and a CREATOR that calls it. Nested objects travel with writeParcelable and readParcelable,
 * lists with typed-list calls, and booleans as one byte. defectUserInfo and Reason.isSelect have
 * no JSON binding, so they survive a Parcel transfer but not a JSON round trip.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 售后提交信息
 */
@JsonObject
public class AfterSaleConfig implements Parcelable {

    /**
     * 订单ID
     */
    @JsonField(name = "id")
    public long id;

    /**
     * 订单商品信息
     */
    @JsonField(name = "goods_info")
    public GoodsInfo goodsInfo;

    /**
     * 成交时间
     */
    @JsonField(name = "order_text")
    public String orderText;

    /**
     * 实物图
     */
    @JsonField(name = "goods_info_pics")
    public GoodsPicsInfo goodsPicsInfo;

    /**
     * 瑕疵图
     */
    @JsonField(name = "defects_info_pics")
    public GoodsPicsInfo defectPicsInfo;

    /**
     * 视频
     */
    @JsonField(name = "defects_info_video")
    public GoodsPicsInfo defectVideosInfo;

    /**
     * 瑕疵描述
     */
    @JsonField(name = "defect_desc")
    public DefectDesc defectDesc;

    /**
     * 瑕疵原因
     */
    @JsonField(name = "defects_reason_item")
    public DefectReason defectReason;

    /**
     * 瑕疵定义
     */
    @JsonField(name = "defects_status_item")
    public DefectStatus defectStatus;

    /**
     * 修改信息
     */
    @JsonField(name = "edit_info")
    public EditInfo editInfo;

    /**
     * 是否只读
     */
    @JsonField(name = "only_read", typeConverter = YesNoConverter.class)
    public boolean onlyRead;

    /**
     * 审核与处理结果回复
     */
    @JsonField(name = "user_item")
    public UserItem userItem;

    /**
     * 瑕疵展示用户信息
     */
    public DefectUserInfo defectUserInfo;

    /**
     * 实物图和瑕疵图信息
     */
    @JsonObject
    public static class GoodsPicsInfo implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 二级标题
         */
        @JsonField(name = "second_title")
        public String secondTitle;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 二级描述
         */
        @JsonField(name = "second_desc")
        public String secondDesc;
        /**
         * 是否开放上传视频
         */
        @JsonField(name = "enable_video", typeConverter = YesNoConverter.class)
        public boolean enableVideo;
        /**
         * 上传的图片
         */
        @JsonField(name = "pics")
        public List<PicItem> pics;

        /**
         * 引导页
         */
        @JsonField(name = "guide_pics")
        public List<GuidePicInfo> guidePics;

        /**
         * Used by the JSON mapper, which creates an empty instance and fills it key by key. The
         * list fields stay null until a key supplies an array.
         */
        public GoodsPicsInfo() {

        }

        /**
         * Reads the fields in the same order writeToParcel writes them. Changing the order on one
         * side, or adding a field to one side only, misreads every value after that point.
         */
        protected GoodsPicsInfo(Parcel in) {
            title = in.readString();
            secondTitle = in.readString();
            desc = in.readString();
            secondDesc = in.readString();
            // enableVideo travels as one byte, and any non-zero value means true.
            enableVideo = in.readByte() != 0;
            // createTypedArrayList returns null when a null list was written, so null and empty
            // lists stay distinct across the Parcel.
            pics = in.createTypedArrayList(PicItem.CREATOR);
            guidePics = in.createTypedArrayList(GuidePicInfo.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(secondTitle);
            dest.writeString(desc);
            dest.writeString(secondDesc);
            // Written as 1 or 0 to match the byte read in the Parcel constructor.
            dest.writeByte((byte) (enableVideo ? 1 : 0));
            // writeTypedList stores each element without its class name, so the constructor must
            // read each list with the matching CREATOR, in this same order.
            dest.writeTypedList(pics);
            dest.writeTypedList(guidePics);
        }

        @Override
        public int describeContents() {
            // Returning 0 declares that no file descriptors are carried.
            return 0;
        }

        /**
         * Android rebuilds instances and arrays through this field, which must stay public, static
         * and named CREATOR.
         */
        public static final Parcelable.Creator<GoodsPicsInfo> CREATOR = new Parcelable.Creator<GoodsPicsInfo>() {
            @Override
            public GoodsPicsInfo createFromParcel(Parcel in) {
                return new GoodsPicsInfo(in);
            }

            @Override
            public GoodsPicsInfo[] newArray(int size) {
                return new GoodsPicsInfo[size];
            }
        };
    }

    /**
     * 订单商品基础信息
     */
    @JsonObject
    public static class GoodsInfo implements Parcelable {
        /**
         * 商品ID
         */
        @JsonField(name = "id")
        public String id;
        /**
         * 商品售价
         */
        @JsonField(name = "price")
        public String price;
        /**
         * 商品名称
         */
        @JsonField(name = "name")
        public String name;
        /**
         * SKU
         */
        @JsonField(name = "sku")
        public String sku;
        /**
         * 商品封面
         */
        @JsonField(name = "cover")
        public String cover;
        /**
         * 尺寸
         */
        @JsonField(name = "size")
        public String size;
        /**
         * 带货号的商品名
         */
        @JsonField(name = "name_prefix")
        public String namePrefix;

        public GoodsInfo() {

        }

        /**
         * Reads the seven strings in exactly the order writeToParcel writes them, and null strings
         * come back as null.
         */
        protected GoodsInfo(Parcel in) {
            id = in.readString();
            price = in.readString();
            name = in.readString();
            sku = in.readString();
            cover = in.readString();
            size = in.readString();
            namePrefix = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor field for field.
            dest.writeString(id);
            dest.writeString(price);
            dest.writeString(name);
            dest.writeString(sku);
            dest.writeString(cover);
            dest.writeString(size);
            dest.writeString(namePrefix);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<GoodsInfo> CREATOR = new Parcelable.Creator<GoodsInfo>() {
            @Override
            public GoodsInfo createFromParcel(Parcel in) {
                return new GoodsInfo(in);
            }

            @Override
            public GoodsInfo[] newArray(int size) {
                return new GoodsInfo[size];
            }
        };
    }

    /**
     * 编辑瑕疵时的信息
     */
    @JsonObject
    public static class EditInfo implements Parcelable {

        /**
         * 瑕疵描述
         */
        @JsonField(name = "defect_desc")
        public String defectDesc;

        /**
         * 最后修改时间
         */
        @JsonField(name = "last_time")
        public String lastModifyTime;

        public EditInfo() {

        }

        /**
         * Reads defectDesc and then lastModifyTime, matching writeToParcel.
         */
        protected EditInfo(Parcel in) {
            defectDesc = in.readString();
            lastModifyTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(defectDesc);
            dest.writeString(lastModifyTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<EditInfo> CREATOR = new Parcelable.Creator<EditInfo>() {
            @Override
            public EditInfo createFromParcel(Parcel in) {
                return new EditInfo(in);
            }

            @Override
            public EditInfo[] newArray(int size) {
                return new EditInfo[size];
            }
        };
    }

    /**
     * 瑕疵描述
     */
    @JsonObject
    public static class DefectDesc implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 二级标题
         */
        @JsonField(name = "second_title")
        public String secondTitle;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 二级描述
         */
        @JsonField(name = "second_desc")
        public String secondDesc;
        /**
         * 描述扩展提示
         */
        @JsonField(name = "extend_tips")
        public String extendTips;

        public DefectDesc() {
        }

        /**
         * Reads the five strings in the order writeToParcel writes them.
         */
        protected DefectDesc(Parcel in) {
            title = in.readString();
            secondTitle = in.readString();
            desc = in.readString();
            secondDesc = in.readString();
            extendTips = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(secondTitle);
            dest.writeString(desc);
            dest.writeString(secondDesc);
            dest.writeString(extendTips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DefectDesc> CREATOR = new Parcelable.Creator<DefectDesc>() {
            @Override
            public DefectDesc createFromParcel(Parcel in) {
                return new DefectDesc(in);
            }

            @Override
            public DefectDesc[] newArray(int size) {
                return new DefectDesc[size];
            }
        };
    }

    /**
     * 出现瑕疵的原因item
     */
    @JsonObject
    public static class DefectReason implements Parcelable {
        /**
         * 原因描述
         */
        @JsonField(name = "text")
        public String text;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 用户选的原因id
         */
        @JsonField(name = "choose_id")
        public int chooseId;
        /**
         * 是否允许修改该原因
         */
        @JsonField(name = "able_choose", typeConverter = YesNoConverter.class)
        public boolean ableChoose;
        /**
         * 原因点
         */
        @JsonField(name = "reason_list")
        public ArrayList<Reason> reasonList;

        public DefectReason() {

        }

        /**
         * Reads text, desc, chooseId, the ableChoose byte and the reason list in the order
         * writeToParcel writes them. Each Reason inside the list also brings back its isSelect
         * flag.
         */
        protected DefectReason(Parcel in) {
            text = in.readString();
            desc = in.readString();
            chooseId = in.readInt();
            // Any non-zero byte reads as true.
            ableChoose = in.readByte() != 0;
            reasonList = in.createTypedArrayList(Reason.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(desc);
            dest.writeInt(chooseId);
            dest.writeByte((byte) (ableChoose ? 1 : 0));
            // Each Reason is written through its own writeToParcel, which includes isSelect, a
            // field the JSON mapper does not carry.
            dest.writeTypedList(reasonList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DefectReason> CREATOR = new Parcelable.Creator<DefectReason>() {
            @Override
            public DefectReason createFromParcel(Parcel in) {
                return new DefectReason(in);
            }

            @Override
            public DefectReason[] newArray(int size) {
                return new DefectReason[size];
            }
        };
    }

    /**
     * 原因点
     */
    @JsonObject
    public static class Reason implements Parcelable {
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * id
         */
        @JsonField(name = "id")
        public int id;

        /**
         * 是否选中
         */
        public boolean isSelect;

        /**
         * Reads desc, id and isSelect in the same order writeToParcel uses, so isSelect survives a
         * Parcel transfer even though JSON never sets it.
         */
        protected Reason(Parcel in) {
            desc = in.readString();
            id = in.readInt();
            isSelect = in.readByte() != 0;
        }

        /**
         * Used by the JSON mapper. isSelect starts false, and parsing leaves it false.
         */
        public Reason() {

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(desc);
            dest.writeInt(id);
            dest.writeByte((byte) (isSelect ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Reason> CREATOR = new Parcelable.Creator<Reason>() {
            @Override
            public Reason createFromParcel(Parcel in) {
                return new Reason(in);
            }

            @Override
            public Reason[] newArray(int size) {
                return new Reason[size];
            }
        };
    }

    /**
     * 瑕疵定义
     */
    @JsonObject
    public static class DefectStatus implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 描述
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 本文提示
         */
        @JsonField(name = "tips")
        public String tips;

        public DefectStatus() {

        }

        /**
         * Reads title, desc and tips in the order writeToParcel writes them.
         */
        protected DefectStatus(Parcel in) {
            title = in.readString();
            desc = in.readString();
            tips = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(tips);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DefectStatus> CREATOR = new Parcelable.Creator<DefectStatus>() {
            @Override
            public DefectStatus createFromParcel(Parcel in) {
                return new DefectStatus(in);
            }

            @Override
            public DefectStatus[] newArray(int size) {
                return new DefectStatus[size];
            }
        };
    }

    /**
     * Writes thirteen values in a fixed order that the Parcel constructor below reads back one for
     * one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        // writeParcelable records the class name before the contents and accepts null, so any
        // nested object may be absent. flags are passed on unchanged.
        dest.writeParcelable(this.goodsInfo, flags);
        dest.writeString(this.orderText);
        dest.writeParcelable(this.goodsPicsInfo, flags);
        dest.writeParcelable(this.defectPicsInfo, flags);
        dest.writeParcelable(this.defectVideosInfo, flags);
        dest.writeParcelable(this.defectDesc, flags);
        dest.writeParcelable(this.defectReason, flags);
        dest.writeParcelable(this.defectStatus, flags);
        dest.writeParcelable(this.editInfo, flags);
        // onlyRead is written as one byte, 1 or 0.
        dest.writeByte((byte) (this.onlyRead ? 1 : 0));
        dest.writeParcelable(this.userItem, flags);
        // defectUserInfo has no JSON binding, so of the code shown only the Parcel path carries
        // it.
        dest.writeParcelable(this.defectUserInfo, flags);
    }

    /**
     * Used by the JSON mapper, which fills the fields after construction. Primitives start at 0 or
     * false and references at null.
     */
    public AfterSaleConfig() {
    }

    /**
     * Must read in the same order as writeToParcel above, because inserting a field in only one of
     * the two places shifts every later read.
     */
    protected AfterSaleConfig(Parcel in) {
        this.id = in.readLong();
        // Each readParcelable gets the nested class's loader so the recorded class name can be
        // resolved, and a null written earlier comes back as null.
        this.goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
        this.orderText = in.readString();
        this.goodsPicsInfo = in.readParcelable(GoodsPicsInfo.class.getClassLoader());
        // defectPicsInfo and defectVideosInfo share the GoodsPicsInfo type with goodsPicsInfo, so
        // the same loader serves all three.
        this.defectPicsInfo = in.readParcelable(GoodsPicsInfo.class.getClassLoader());
        this.defectVideosInfo = in.readParcelable(GoodsPicsInfo.class.getClassLoader());
        this.defectDesc = in.readParcelable(DefectDesc.class.getClassLoader());
        this.defectReason = in.readParcelable(DefectReason.class.getClassLoader());
        this.defectStatus = in.readParcelable(DefectStatus.class.getClassLoader());
        this.editInfo = in.readParcelable(EditInfo.class.getClassLoader());
        this.onlyRead = in.readByte() != 0;
        this.userItem = in.readParcelable(UserItem.class.getClassLoader());
        this.defectUserInfo = in.readParcelable(DefectUserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds AfterSaleConfig instances and arrays through this public static CREATOR.
     */
    public static final Parcelable.Creator<AfterSaleConfig> CREATOR = new Parcelable.Creator<AfterSaleConfig>() {
        @Override
        public AfterSaleConfig createFromParcel(Parcel source) {
            return new AfterSaleConfig(source);
        }

        @Override
        public AfterSaleConfig[] newArray(int size) {
            return new AfterSaleConfig[size];
        }
    };


    /**
     * UserItem groups a title, a tips text and a list of Item entries. The annotations below bind
     * it to JSON, and it is parceled in title, item, tips order.
     */
    @JsonObject
    public static class UserItem implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;
        /**
         * 展示的时间点item
         */
        @JsonField(name = "item")
        public ArrayList<Item> item;
        /**
         * 提示
         */
        @JsonField(name = "tips")
        public String tips;

        /**
         * Used by the JSON mapper. item stays null unless the JSON holds an array for it.
         */
        public UserItem() {
        }

        /**
         * Reads title, the Item list and tips in the order writeToParcel writes them, and a null
         * list stays null.
         */
        protected UserItem(Parcel in) {
            this.title = in.readString();
            this.item = in.createTypedArrayList(Item.CREATOR);
            this.tips = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // Each Item is written through its own writeToParcel, without class names, so the
            // reader relies on Item.CREATOR.
            dest.writeTypedList(this.item);
            dest.writeString(this.tips);
        }

        public static final Creator<UserItem> CREATOR = new Creator<UserItem>() {
            @Override
            public UserItem createFromParcel(Parcel source) {
                return new UserItem(source);
            }

            @Override
            public UserItem[] newArray(int size) {
                return new UserItem[size];
            }
        };
    }


    /**
     * Item holds the desc, type and val texts plus a times list of strings. The annotations below
     * bind it to JSON, and it is parceled in that field order.
     */
    @JsonObject
    public static class Item implements Parcelable {
        /**
         * 标题
         */
        @JsonField(name = "desc")
        public String desc;
        /**
         * 时间点的状态名
         */
        @JsonField(name = "type")
        public String type;
        /**
         * 时间点对应的值
         */
        @JsonField(name = "val")
        public String val;
        /**
         * 时间点对应的val值
         */
        @JsonField(name = "times")
        public List<String> times;

        /**
         * Used by the JSON mapper. times stays null unless the JSON holds an array for it.
         */
        public Item() {
        }

        /**
         * Reads the three strings and then the times list, matching writeToParcel.
         * createStringArrayList returns null when a null list was written.
         */
        protected Item(Parcel in) {
            this.desc = in.readString();
            this.type = in.readString();
            this.val = in.readString();
            this.times = in.createStringArrayList();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.desc);
            dest.writeString(this.type);
            dest.writeString(this.val);
            // writeStringList keeps null entries, whereas the JSON serializer drops them.
            dest.writeStringList(this.times);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
