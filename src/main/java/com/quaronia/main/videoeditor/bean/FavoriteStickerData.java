/*
 * Holds a response with a user id, two picture strings and two StickerItemData lists. It is filled
 * from JSON through its LoganSquare mapper and passed between Android components as a Parcelable.
 */
package com.quaronia.main.videoeditor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class FavoriteStickerData extends BaseRespData implements Parcelable{

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is userId, introCn, backPic, pasters, historyPasters. The Parcel
        // constructor must read the values in exactly this order, because the parcel stores them
        // by position only.
        dest.writeInt(this.userId);
        dest.writeString(this.introCn);
        dest.writeString(this.backPic);
        dest.writeTypedList(this.pasters);
        dest.writeTypedList(this.historyPasters);
    }

    public FavoriteStickerData() {
    }

    protected FavoriteStickerData(Parcel in) {
        this.userId = in.readInt();
        this.introCn = in.readString();
        this.backPic = in.readString();
        // A list that was written as null comes back as null. Each element is rebuilt through
        // StickerItemData.CREATOR.
        this.pasters = in.createTypedArrayList(StickerItemData.CREATOR);
        this.historyPasters = in.createTypedArrayList(StickerItemData.CREATOR);
    }

    public static final Creator<FavoriteStickerData> CREATOR = new Creator<FavoriteStickerData>() {
        @Override
        public FavoriteStickerData createFromParcel(Parcel source) {
            return new FavoriteStickerData(source);
        }

        @Override
        public FavoriteStickerData[] newArray(int size) {
            return new FavoriteStickerData[size];
        }
    };

    /**
     * 用户id
     */
    @JsonField(name = "uid")
    public int userId;

    /**
     * 说明封面
     */
    @JsonField(name = "intro_cn")
    public String introCn;

    /**
     * 漫播封面
     */
    @JsonField(name = "back_pic")
    public String backPic;

    /**
     * 当前版本贴纸数据
     */
    @JsonField(name = "pasters")
    public List<StickerItemData> pasters;

    /**
     * 全部的历史版本贴纸数据
     */
    @JsonField(name = "historyPasters")
    public List<StickerItemData> historyPasters;
}
