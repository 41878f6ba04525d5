/*
 * A response that adds one "price_bean" entry to the inherited response fields. It can be read
 * from JSON and passed between Android components as a Parcelable, and its parcel form holds only
 * priceBean.
 */
package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class FashionArtTrade extends BaseRespData implements Parcelable {

    @JsonField(name = "price_bean")
    public SkuSellSize.TabBean priceBean;

    public FashionArtTrade() {
    }

    /**
     * Reads must follow the order writeToParcel writes, and the TabBean class loader lets
     * readParcelable rebuild that type.
     */
    protected FashionArtTrade(Parcel in) {
        priceBean = in.readParcelable(SkuSellSize.TabBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(priceBean, flags);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<FashionArtTrade> CREATOR = new Creator<FashionArtTrade>() {
        @Override
        public FashionArtTrade createFromParcel(Parcel in) {
            return new FashionArtTrade(in);
        }

        @Override
        public FashionArtTrade[] newArray(int size) {
            return new FashionArtTrade[size];
        }
    };
}
