/*
 * Holds one picture entry: JSON-mapped text fields and yes/no flags, plus local state such as
 * selection, a local Uri and upload status that has no JSON mapping. Instances also travel through
 * an Android Parcel. CREATOR and the Parcel constructor rebuild an item from the bytes that
 * writeToParcel produces, so the two must handle fields in the same order.
 */
package com.quaronia.main.data.enumerable;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class PicItem implements Parcelable {
    /**
     * ‘key' : 图片名称key
     * 'text' : 中文名称
     * 'pic' : 图片素材
     * 'tips' : 拍照示例
     * 'eg_pic' : 示例圖片
     * 'dotted_pic' : 虛點圖片
     * 'require' : 是否必須
     * 'user_pic' : 用戶素材圖
     */

    @JsonField(name = "key")
    public String key;
    @JsonField(name = "text")
    public String text;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "tips")
    public String tips;
    @JsonField(name = "eg_pic")
    public String egPic;
    @JsonField(name = "dotted_pic")
    public String dottedPic;
    @JsonField(name = "require", typeConverter = YesNoConverter.class)
    public boolean require;
    @JsonField(name = "user_pic")
    public String userPic;
    @JsonField(name = "user_display_pic")
    public String userDisplayPic;
    @JsonField(name = "user_display_video")
    public String userDisplayVideo;
    @JsonField(name = "able_edit", typeConverter = YesNoConverter.class)
    public boolean ableEdit = true;

    /**
     * selected and localUri have no JsonField, so JSON mapping ignores them, but both are carried
     * through the Parcel.
     */
    public boolean selected;
    public Uri localUri;

    public boolean isExtend = false;
    public boolean isVideo = false;
    public int otherKey;

    /**
     * uploadStatus is neither written to nor read from the Parcel, so an item rebuilt from one
     * always comes back IDLE.
     */
    public UploadStatus uploadStatus = UploadStatus.IDLE;

    public static final Creator<PicItem> CREATOR = new Creator<PicItem>() {
        @Override
        public PicItem createFromParcel(Parcel source) {
            return new PicItem(source);
        }

        @Override
        public PicItem[] newArray(int size) {
            return new PicItem[size];
        }
    };

    public enum UploadStatus {
        IDLE,
        ING,
        FAILED,
        SUCCESS
    }

    /**
     * The JSON mapper creates items through this no-argument constructor before filling their
     * fields.
     */
    public PicItem() {
    }

    /**
     * A Parcel carries no field names, so fields are read in exactly the order writeToParcel
     * writes them; reordering or adding a field means changing both methods together.
     */
    protected PicItem(Parcel in) {
        this.key = in.readString();
        this.text = in.readString();
        this.pic = in.readString();
        this.tips = in.readString();
        this.egPic = in.readString();
        this.dottedPic = in.readString();
        this.require = in.readByte() != 0;
        this.userPic = in.readString();
        this.userDisplayPic = in.readString();
        this.userDisplayVideo = in.readString();
        // Uri's class loader lets the Parcel find the concrete Uri subclass when reading it back.
        this.localUri = in.readParcelable(Uri.class.getClassLoader());
        this.selected = in.readByte() != 0;
        this.isExtend = in.readByte() != 0;
        this.isVideo = in.readByte() != 0;
        this.otherKey = in.readInt();
        this.ableEdit = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.text);
        dest.writeString(this.pic);
        dest.writeString(this.tips);
        dest.writeString(this.egPic);
        dest.writeString(this.dottedPic);
        // Each boolean takes one byte, 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte(this.require ? (byte) 1 : (byte) 0);
        dest.writeString(this.userPic);
        dest.writeString(this.userDisplayPic);
        dest.writeString(this.userDisplayVideo);
        dest.writeParcelable(this.localUri, flags);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExtend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideo ? (byte) 1 : (byte) 0);
        dest.writeInt(this.otherKey);
        dest.writeByte(this.ableEdit ? (byte) 1 : (byte) 0);
    }
}
