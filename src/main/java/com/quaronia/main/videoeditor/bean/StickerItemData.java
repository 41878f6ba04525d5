/*
 * Describes a single sticker that is filled from JSON by StickerItemData$$JsonObjectMapper and
 * passed between Android components as a Parcelable. Only the fields marked @JsonField travel
 * through JSON. positionInfo, locked and favorite have no JSON key, so they keep their defaults
 * after parsing. The Parcel round trip, however, carries all nine fields in a fixed order.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class StickerItemData implements Parcelable {
    /**
     * 小图地址
     */
    @JsonField(name = "small_pic")
    public String smallPic;

    /**
     * 大图地址
     */
    @JsonField(name = "normal_pic")
    public String normalPic;
    /**
     * 背景图
     */
    @JsonField(name = "back_pic")
    public String backPic;

    /**
     * Read with getValueAsInt, so an id that is missing or not numeric leaves 0.
     */
    @JsonField(name = "id")
    public int stickerId;

    public StickerPositionInfo positionInfo;

    /**
     * 是否是场景贴纸
     */
    @JsonField(name = "isSceneType", typeConverter = YesNoConverter.class)
    public boolean sceneType;

    @JsonField(name = "banCollect", typeConverter = YesNoConverter.class)
    public boolean collectBanned;

    public boolean locked = false;

    public boolean favorite = false;


    public StickerItemData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.backPic);
        dest.writeString(this.smallPic);
        dest.writeInt(this.stickerId);
        dest.writeString(this.normalPic);
        // Each boolean goes out as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.collectBanned ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sceneType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.positionInfo, flags);
    }

    protected StickerItemData(Parcel in) {
        this.backPic = in.readString();
        this.smallPic = in.readString();
        this.stickerId = in.readInt();
        this.normalPic = in.readString();
        this.collectBanned = in.readByte() != 0;
        this.sceneType = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
        // StickerPositionInfo's class loader resolves the class name that writeParcelable stored;
        // a null positionInfo comes back as null.
        this.positionInfo = in.readParcelable(StickerPositionInfo.class.getClassLoader());
    }

    public static final Creator<StickerItemData> CREATOR = new Creator<StickerItemData>() {
        @Override
        public StickerItemData createFromParcel(Parcel source) {
            return new StickerItemData(source);
        }

        @Override
        public StickerItemData[] newArray(int size) {
            return new StickerItemData[size];
        }
    };
}
