/*
 * Describes the publish-guide payload: a show flag, a picture string and an optional goods tag
 * holding left and right SKU data. The @JsonField annotations give the keys used by the JSON
 * mappers. Parcelable lets instances be passed in Android bundles and intents. Writing and reading
 * a parcel must keep the same field order, both in the outer class and in GuideSkuData.
 */
package com.quaronia.main.editor.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.shop.views.SkuBarcodeView;

@JsonObject
public class PublishGuideData implements Parcelable {
    @JsonField(name = "is_show", typeConverter = YesNoConverter.class)
    public boolean show;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "goods_tag")
    public GuideSkuData goodsTag;


    /**
     * Returns null when no goods tag is present, so callers need not check goodsTag first.
     */
    public SkuBarcodeView.Data getLeftSku() {
        return goodsTag == null ? null : goodsTag.left;
    }

    public SkuBarcodeView.Data getRightSku() {
        return goodsTag == null ? null : goodsTag.right;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        dest.writeByte(this.show ? (byte) 1 : (byte) 0);
        dest.writeString(this.pic);
        // A null goodsTag is written as a null parcelable and read back as null.
        dest.writeParcelable(this.goodsTag, flags);
    }

    public PublishGuideData() {
    }

    /**
     * Reads show, pic and goodsTag in the order writeToParcel wrote them. Changing one order
     * without the other misaligns every later field.
     */
    protected PublishGuideData(Parcel in) {
        this.show = in.readByte() != 0;
        this.pic = in.readString();
        // The GuideSkuData class loader lets the parcel find that class when it re-creates the
        // nested object.
        this.goodsTag = in.readParcelable(GuideSkuData.class.getClassLoader());
    }

    public static final Creator<PublishGuideData> CREATOR = new Creator<PublishGuideData>() {
        @Override
        public PublishGuideData createFromParcel(Parcel source) {
            return new PublishGuideData(source);
        }

        @Override
        public PublishGuideData[] newArray(int size) {
            return new PublishGuideData[size];
        }
    };

    @JsonObject
    public static class GuideSkuData implements Parcelable {

        @JsonField(name = "left")
        public SkuBarcodeView.Data left;

        @JsonField(name = "right")
        public SkuBarcodeView.Data right;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // left is written before right and read back in that order by the parcel constructor.
            dest.writeParcelable(this.left, flags);
            dest.writeParcelable(this.right, flags);
        }

        public GuideSkuData() {
        }

        protected GuideSkuData(Parcel in) {
            this.left = in.readParcelable(SkuBarcodeView.Data.class.getClassLoader());
            this.right = in.readParcelable(SkuBarcodeView.Data.class.getClassLoader());
        }

        public static final Creator<GuideSkuData> CREATOR = new Creator<GuideSkuData>() {
            @Override
            public GuideSkuData createFromParcel(Parcel source) {
                return new GuideSkuData(source);
            }

            @Override
            public GuideSkuData[] newArray(int size) {
                return new GuideSkuData[size];
            }
        };
    }

}
