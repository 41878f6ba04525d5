/*
 * Models a response that extends BaseRespData, with nested photo-slot, alert and sale-info types,
 * and lets it travel between Android components as a Parcelable. The LoganSquare mappers fill the
 * annotated fields. useNewDefect, picUri, localFlag and selected have no JSON key and are set only
 * in code or restored from a Parcel. getActiveInfo picks between the secTrade and newDefect blocks
 * according to useNewDefect. Each Parcelable class writes its fields in a fixed order in
 * writeToParcel and reads them back in the same order in its Parcel constructor, so a field that
 * is added or moved must change both methods together.
 */
package com.quaronia.main.shop.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;
import java.util.HashMap;

@JsonObject
public class SkuSecSellInfo extends BaseRespData implements Parcelable {
    /**
     * Read and written through YesNoConverter rather than as a plain JSON boolean. It stays false
     * when the key is absent.
     */
    @JsonField(name = {"enable_show_newdefect"}, typeConverter = YesNoConverter.class)
    public boolean enableShowNewDefect;

    /**
     * 提示信息
     */
    @JsonField(name = {"agreement_dialog"})
    public SkuSellInfo.AgreementDialogInfo agreementDialog;
    /***
     * 描述信息
     */
    @JsonField(name = {"desc"})
    public String description;
    /**
     * 照片信息
     */
    @JsonField(name = {"pics"})
    public ArrayList<PicsBean> pics;
    /**
     * 允许上传照片的最大数量
     */
    @JsonField(name = {"pics_max_num"})
    public int picsMaxNum;
    /**
     * 二手的信息
     */
    @JsonField(name = "sectrade")
    public SkuSellInfo.Info secTrade;
    /**
     * 新八成的信息
     */
    @JsonField(name = "newdefect")
    public SkuSellInfo.Info newDefect;
    /**
     * 是否使用新八成的信息,默认会使用二手的信息
     */
    public boolean useNewDefect;

    /**
     * 注意事项描述内容
     */
    @JsonField(name = "attention_content")
    public StringWithStyle attentionContent;

    /**
     * Raw string from extend_pic. It stays null when the key is absent and is carried through the
     * parcel as a string.
     */
    @JsonField(name = "extend_pic")
    public String extendPic;

    /**
     * Handled the same way as extendPic, under the extend_camera_pic key.
     */
    @JsonField(name = "extend_camera_pic")
    public String extendCameraPic;

    /**
     * 新八成数据对应的提示内容
     */
    @JsonField(name = "newdefect_content")
    public AlertContent newDefectContent;

    /**
     * 出售的新八成数据
     */
    @JsonField(name = "sale_info")
    public SaleInfo saleInfo;

    /**
     * 默认取二手的数据
     *
     * @return Info
     */
    public SkuSellInfo.Info getActiveInfo() {
        // useNewDefect is never filled from JSON, so a freshly parsed object returns secTrade.
        // Either branch can return null when its key was missing from the response.
        if (useNewDefect) {
            return newDefect;
        } else {
            return secTrade;
        }
    }

    /**
     * The JSON mapper calls this no-argument constructor and then assigns the fields directly.
     */
    public SkuSecSellInfo() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * This order is the wire format. The Parcel constructor reads the same fields in the same
     * sequence, and one mismatch would shift every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        // writeTypedList writes a count and then each PicsBean through its own writeToParcel. A
        // null list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.pics);
        dest.writeParcelable(this.agreementDialog, flags);
        dest.writeParcelable(this.secTrade, flags);
        dest.writeParcelable(this.newDefect, flags);
        dest.writeParcelable(this.attentionContent, flags);
        dest.writeInt(this.picsMaxNum);
        dest.writeString(this.extendPic);
        dest.writeString(this.extendCameraPic);
        dest.writeParcelable(this.newDefectContent, flags);
        dest.writeParcelable(this.saleInfo, flags);
        // Each boolean is written as a single byte, 1 or 0, and read back with != 0.
        dest.writeByte(this.useNewDefect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableShowNewDefect ? (byte) 1 : (byte) 0);
    }

    protected SkuSecSellInfo(Parcel in) {
        this.description = in.readString();
        this.pics = in.createTypedArrayList(PicsBean.CREATOR);
        // Each nested Parcelable is read with its own class's loader so that readParcelable can
        // find the class to instantiate.
        this.agreementDialog = in.readParcelable(SkuSellInfo.AgreementDialogInfo.class.getClassLoader());
        this.secTrade = in.readParcelable(SkuSellInfo.Info.class.getClassLoader());
        this.newDefect = in.readParcelable(SkuSellInfo.Info.class.getClassLoader());
        this.attentionContent = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.picsMaxNum = in.readInt();
        this.extendPic = in.readString();
        this.extendCameraPic = in.readString();
        this.newDefectContent = in.readParcelable(AlertContent.class.getClassLoader());
        this.saleInfo = in.readParcelable(SaleInfo.class.getClassLoader());
        this.useNewDefect = in.readByte() != 0;
        this.enableShowNewDefect = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild this type from a Parcel; newArray only allocates an empty
     * typed array.
     */
    public static final Creator<SkuSecSellInfo> CREATOR = new Creator<SkuSecSellInfo>() {
        @Override
        public SkuSecSellInfo createFromParcel(Parcel source) {
            return new SkuSecSellInfo(source);
        }

        @Override
        public SkuSecSellInfo[] newArray(int size) {
            return new SkuSecSellInfo[size];
        }
    };

    /**
     * JSON fields are filled from each element of the pics array. localFlag, picUri and selected
     * exist only on the Java side and travel through the Parcel, never through JSON.
     */
    @JsonObject
    public static class PicsBean implements Parcelable {
        @JsonField(name = {"key"})
        public String key;
        @JsonField(name = {"text"})
        public String text;
        @JsonField(name = {"pic"})
        public String pic;
        @JsonField(name = {"tips"})
        public String tips;
        @JsonField(name = {"eg_pic"})
        public String egPic;
        @JsonField(name = {"eg_big_pic"})
        public String egBigPic;
        @JsonField(name = {"require"})
        public String require;

        @JsonField(name = {"dotted_pic"})
        public String dottedPic;

        @JsonField(name = "camera_pic")
        public String cameraPic;

        @JsonField(name = "user_pic")
        public String userPic;

        @JsonField(name = "user_display_pic")
        public String userDisplayPic;

        /**
         * 该字段不需要映射到服务器数据
         */
        public boolean localFlag;
        /**
         * Not annotated, so JSON never fills it. It is written with writeParcelable and read back
         * with Uri's class loader.
         */
        public Uri picUri;

        /**
         * 这个字段用于显示是否已经选择过了
         */
        public boolean selected;

        public PicsBean() {
            this.selected = false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.text);
            dest.writeString(this.pic);
            dest.writeString(this.tips);
            dest.writeString(this.egPic);
            dest.writeString(this.egBigPic);
            dest.writeString(this.require);
            dest.writeString(this.dottedPic);
            dest.writeString(this.cameraPic);
            dest.writeString(this.userPic);
            dest.writeString(this.userDisplayPic);
            // picUri, localFlag and selected follow the eleven strings, and the Parcel constructor
            // reads them in the same position.
            dest.writeParcelable(this.picUri, flags);
            dest.writeByte(this.localFlag ? (byte) 1 : (byte) 0);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        protected PicsBean(Parcel in) {
            // This initial false is overwritten by the last byte read in this constructor.
            this.selected = false;
            this.key = in.readString();
            this.text = in.readString();
            this.pic = in.readString();
            this.tips = in.readString();
            this.egPic = in.readString();
            this.egBigPic = in.readString();
            this.require = in.readString();
            this.dottedPic = in.readString();
            this.cameraPic = in.readString();
            this.userPic = in.readString();
            this.userDisplayPic = in.readString();
            this.picUri = in.readParcelable(Uri.class.getClassLoader());
            this.localFlag = in.readByte() != 0;
            this.selected = in.readByte() != 0;
        }

        public static final Creator<PicsBean> CREATOR = new Creator<PicsBean>() {
            @Override
            public PicsBean createFromParcel(Parcel source) {
                return new PicsBean(source);
            }

            @Override
            public PicsBean[] newArray(int size) {
                return new PicsBean[size];
            }
        };
    }

    /**
     * 八成提示信息
     */
    @JsonObject
    public static class AlertContent implements Parcelable {
        /**
         * show and checked use YesNoConverter on the JSON side and one byte each in the parcel.
         */
        @JsonField(name = "show", typeConverter = YesNoConverter.class)
        public boolean show;
        @JsonField(name = "checked", typeConverter = YesNoConverter.class)
        public boolean checked;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "new_content")
        public StringWithStyle newContent;
        @JsonField(name = "tip")
        public String tip;
        @JsonField(name = "button")
        public String button;

        public AlertContent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order differs from the JSON key order. The Parcel constructor must mirror
            // this sequence, with newContent read last.
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.tip);
            dest.writeString(this.button);
            dest.writeByte((byte) (this.show ? 1 : 0));
            dest.writeByte((byte) (this.checked ? 1 : 0));
            dest.writeParcelable(this.newContent, flags);
        }

        protected AlertContent(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
            this.tip = in.readString();
            this.button = in.readString();
            this.show = in.readByte() != 0;
            this.checked = in.readByte() != 0;
            this.newContent = in.readParcelable(StringWithStyle.class.getClassLoader());
        }

        public static final Creator<AlertContent> CREATOR = new Creator<AlertContent>() {
            @Override
            public AlertContent createFromParcel(Parcel source) {
                return new AlertContent(source);
            }

            @Override
            public AlertContent[] newArray(int size) {
                return new AlertContent[size];
            }
        };
    }

    /**
     * 用户出售的新八成尺码信息
     */
    @JsonObject
    public static class SaleInfo implements Parcelable {
        /**
         * Every scalar here, including the ids, price and is_new, is a String, so the JSON text is
         * kept as received and no number parsing happens.
         */
        @JsonField(name = "goods_id")
        public String goodsId;

        @JsonField(name = "goods_name")
        public String goodsName;

        @JsonField(name = "size_id")
        public String sizeId;

        @JsonField(name = "size")
        public String size;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "is_new")
        public String isNew;

        /**
         * Null when the defect key is missing or is not an array; the list may hold null entries
         * read from the JSON.
         */
        @JsonField(name = "defect")
        public ArrayList<String> defects;

        /**
         * The concrete HashMap type is Serializable, which the writeSerializable call in
         * writeToParcel requires. A null map is written, and read back, as null.
         */
        @JsonField(name = "defect_diy")
        public HashMap<String, String> defectDiy;

        @JsonField(name = "content")
        public String content;

        public SaleInfo() {

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.isNew);
            dest.writeStringList(this.defects);
            dest.writeString(this.content);
            // The map goes through Java serialization inside the parcel, while the other fields
            // use Parcel's own string writers.
            dest.writeSerializable(this.defectDiy);
            dest.writeString(this.price);
            dest.writeString(this.goodsId);
            dest.writeString(this.sizeId);
            dest.writeString(this.goodsName);
            dest.writeString(this.size);
        }

        protected SaleInfo(Parcel in) {
            this.isNew = in.readString();
            this.defects = in.createStringArrayList();
            this.content = in.readString();
            // readSerializable returns Object, so the result is cast back to HashMap. This read
            // must stay in the same position as writeSerializable in writeToParcel.
            this.defectDiy = (HashMap<String, String>) in.readSerializable();
            this.price = in.readString();
            this.goodsId = in.readString();
            this.sizeId = in.readString();
            this.goodsName = in.readString();
            this.size = in.readString();
        }

        public static final Creator<SaleInfo> CREATOR = new Creator<SaleInfo>() {
            @Override
            public SaleInfo createFromParcel(Parcel source) {
                return new SaleInfo(source);
            }

            @Override
            public SaleInfo[] newArray(int size) {
                return new SaleInfo[size];
            }
        };
    }
}
