/*
 * PasterListData holds a response made of a list of PasterItem entries under "data" and a version
 * string, on top of the fields it inherits from BaseRespData. Each PasterItem pairs a display type
 * with a PasterItemData, which carries an id, a PasterPackageType and a Pasters record of strings
 * plus a StickerItemData list. The JSON annotations tell the LoganSquare mappers which key feeds
 * each field. Parcelable lets Android pass the same tree between components: each class writes its
 * fields in a fixed order, and its Parcel constructor reads them back in exactly that order.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PasterListData extends BaseRespData implements Parcelable {

    /**
     * The JSON key is "data", while the Java field is items.
     */
    @JsonField(name = "data")
    public List<PasterItem> items;

    @JsonField(name = "version")
    public String version;

    /**
     * The JSON mapper builds instances with this no-argument constructor before filling fields.
     */
    public PasterListData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only items and version are written here, without a call up to BaseRespData, so the Parcel
     * constructor reads just these two values, in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as length -1, and createTypedArrayList turns that
        // back into null, so a null items survives the round trip.
        dest.writeTypedList(items);
        dest.writeString(this.version);
    }

    protected PasterListData(Parcel in) {
        this.items = in.createTypedArrayList(PasterItem.CREATOR);
        this.version = in.readString();
    }

    public static final Creator<PasterListData> CREATOR = new Creator<PasterListData>() {
        @Override
        public PasterListData createFromParcel(Parcel source) {
            return new PasterListData(source);
        }

        @Override
        public PasterListData[] newArray(int size) {
            return new PasterListData[size];
        }
    };

    @JsonObject
    public static class PasterItem implements Parcelable {

        /**
         * The STICKER_PACK default stays only when the JSON has no show_type key, because
         * parseField assigns the field only when that key appears.
         */
        @JsonField(name = "show_type", typeConverter = StickerPackTypeConverter.class)
        public StickerPackType showType = StickerPackType.STICKER_PACK;

        @JsonField(name = "data")
        public PasterItemData data;

        /**
         * selected has no JSON key, so every parsed item starts unselected; the flag travels only
         * through the parcel.
         */
        public boolean selected = false;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null showType is encoded as -1 and any other value as its ordinal; a constant at
            // position 2 writes 2, and values()[2] restores it. This depends on the enum's order
            // being the same when reading as when writing.
            dest.writeInt(this.showType == null ? -1 : this.showType.ordinal());
            // writeParcelable records the class along with the contents, which is why the reading
            // side passes a class loader to readParcelable.
            dest.writeParcelable(this.data, flags);
            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        }

        public PasterItem() {
        }

        protected PasterItem(Parcel in) {
            int tmpShowType = in.readInt();
            // -1 maps back to null, mirroring the encoding in writeToParcel.
            this.showType = tmpShowType == -1 ? null : StickerPackType.values()[tmpShowType];
            this.data = in.readParcelable(PasterItemData.class.getClassLoader());
            this.selected = in.readByte() != 0;
        }

        public static final Creator<PasterItem> CREATOR = new Creator<PasterItem>() {
            @Override
            public PasterItem createFromParcel(Parcel source) {
                return new PasterItem(source);
            }

            @Override
            public PasterItem[] newArray(int size) {
                return new PasterItem[size];
            }
        };
    }

    @JsonObject
    public static class PasterItemData implements Parcelable {

        /**
         * When the JSON has no "id", the field keeps the int default of 0.
         */
        @JsonField(name = "id")
        public int id;

        @JsonField(name = "type", typeConverter = PasterPackageTypeConverter.class)
        public PasterPackageType type = PasterPackageType.NORMAL;

        @JsonField(name = "pasters")
        public Pasters pasters;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            // The same -1-or-ordinal encoding as showType, read back in the constructor below
            // after id and before pasters.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeParcelable(this.pasters, flags);
        }

        public PasterItemData() {
        }

        protected PasterItemData(Parcel in) {
            this.id = in.readInt();
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : PasterPackageType.values()[tmpType];
            this.pasters = in.readParcelable(Pasters.class.getClassLoader());
        }

        public static final Creator<PasterItemData> CREATOR = new Creator<PasterItemData>() {
            @Override
            public PasterItemData createFromParcel(Parcel source) {
                return new PasterItemData(source);
            }

            @Override
            public PasterItemData[] newArray(int size) {
                return new PasterItemData[size];
            }
        };
    }

    @JsonObject
    public static class Pasters implements Parcelable {

        @JsonField(name = "id")
        public String id;

        @JsonField(name = "normal_pic")
        public String normalPic;

        @JsonField(name = "small_pic")
        public String smallPic;

        @JsonField(name = "back_pic")
        public String backPic;

        @JsonField(name = "name_en")
        public String nameEn;

        @JsonField(name = "name_cn")
        public String nameCn;

        @JsonField(name = "intro_en")
        public String introEn;

        @JsonField(name = "intro_cn")
        public String introCn;

        @JsonField(name = "topic")
        public String topic;

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "watermark")
        public String watermark;

        @JsonField(name = "sub_pasters")
        public List<StickerItemData> subPasters;

        public Pasters() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here differs from the declaration order, and the Parcel constructor
            // mirrors it exactly, so a new field must be added at the same position in both
            // methods.
            dest.writeString(this.backPic);
            dest.writeString(this.smallPic);
            dest.writeString(this.introEn);
            dest.writeString(this.topic);
            dest.writeString(this.id);
            dest.writeString(this.introCn);
            dest.writeTypedList(this.subPasters);
            dest.writeString(this.nameCn);
            dest.writeString(this.normalPic);
            dest.writeString(this.nameEn);
            dest.writeString(this.status);
            dest.writeString(this.watermark);
        }

        protected Pasters(Parcel in) {
            this.backPic = in.readString();
            this.smallPic = in.readString();
            this.introEn = in.readString();
            this.topic = in.readString();
            this.id = in.readString();
            this.introCn = in.readString();
            // Reads the list with StickerItemData.CREATOR, matching writeTypedList above; a null
            // list written as length -1 comes back as null.
            this.subPasters = in.createTypedArrayList(StickerItemData.CREATOR);
            this.nameCn = in.readString();
            this.normalPic = in.readString();
            this.nameEn = in.readString();
            this.status = in.readString();
            this.watermark = in.readString();
        }

        public static final Creator<Pasters> CREATOR = new Creator<Pasters>() {
            @Override
            public Pasters createFromParcel(Parcel source) {
                return new Pasters(source);
            }

            @Override
            public Pasters[] newArray(int size) {
                return new Pasters[size];
            }
        };
    }
}
