/*
 * Carries the texts, tips, import id and order items of an inspection result. Its generated
 * LoganSquare mapper fills it from JSON, and it moves between Android components as a Parcelable.
 * Each field's JSON key comes from its @JsonField name. The parcel layout is fixed by
 * writeToParcel and the Parcel constructor, which must stay in the same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

/**
 * 卖家交易 验货结果
 */
@JsonObject
public class TransferGoodsIdentifyResultData implements Parcelable {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "hint")
    public String hint;
    @JsonField(name = "content")
    public String content;
    @JsonField(name = "identify_tips")
    public String identifyTips;
    @JsonField(name = "identify_button_name")
    public String identifyButtonName;
    @JsonField(name = "tips")
    public StringWithStyle tips;
    @JsonField(name = "button_name")
    public String buttonName;
    @JsonField(name = "import_id")
    public String importId;
    /**
     * Filled from the JSON key "remind_content", not from a key matching the field name.
     */
    @JsonField(name = "remind_content")
    public String bottomTips;

    @JsonField(name = "list")
    public List<TransferGoodsOrderItemBean> list;

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<TransferGoodsIdentifyResultData> CREATOR = new Creator<TransferGoodsIdentifyResultData>() {
        @Override
        public TransferGoodsIdentifyResultData createFromParcel(Parcel in) {
            return new TransferGoodsIdentifyResultData(in);
        }

        @Override
        public TransferGoodsIdentifyResultData[] newArray(int size) {
            return new TransferGoodsIdentifyResultData[size];
        }
    };

    /**
     * No-argument constructor that the JSON mapper uses to create an empty instance before filling
     * its fields.
     */
    public TransferGoodsIdentifyResultData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here (importId first, list last) differs from the declaration order. The
        // Parcel constructor reads in exactly this order, so an added field must take the same
        // position in both.
        parcel.writeString(importId);
        parcel.writeString(title);
        parcel.writeString(hint);
        parcel.writeString(content);
        parcel.writeString(identifyTips);
        parcel.writeString(identifyButtonName);
        // The flags argument is passed on so the nested StringWithStyle writes itself under the
        // same flags.
        parcel.writeParcelable(tips, i);
        parcel.writeString(buttonName);
        parcel.writeString(bottomTips);
        parcel.writeTypedList(list);
    }

    protected TransferGoodsIdentifyResultData(Parcel in) {
        importId = in.readString();
        title = in.readString();
        hint = in.readString();
        content = in.readString();
        identifyTips = in.readString();
        identifyButtonName = in.readString();
        // StringWithStyle's class loader is used so the nested Parcelable class can be found when
        // unparcelling.
        tips = in.readParcelable(StringWithStyle.class.getClassLoader());
        buttonName = in.readString();
        bottomTips = in.readString();
        // Items are rebuilt with TransferGoodsOrderItemBean.CREATOR, which pairs with the
        // writeTypedList call.
        list = in.createTypedArrayList(TransferGoodsOrderItemBean.CREATOR);
    }
}
