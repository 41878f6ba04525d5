package com.quaronia.main.shop.enumerable;

import android.os.Parcel;
import android.os.Parcelable;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

/**
 * The auction bidding button of a product detail: its text, status ("wait" before the auction opens,
 * "ing" while it runs), a tip to show while waiting and the url that opens the bidding page.
 */
@JsonObject
public class BiddingBtnData extends BaseRespData implements Parcelable {

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "status")
    public String status;

    @JsonField(name = "tip")
    public String tip;

    @JsonField(name = "url")
    public String url;

    public BiddingBtnData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in BiddingBtnData(Parcel).
        dest.writeString(this.text);
        dest.writeString(this.status);
        dest.writeString(this.tip);
        dest.writeString(this.url);
    }

    protected BiddingBtnData(Parcel in) {
        this.text = in.readString();
        this.status = in.readString();
        this.tip = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<BiddingBtnData> CREATOR = new Parcelable.Creator<BiddingBtnData>() {
        @Override
        public BiddingBtnData createFromParcel(Parcel source) {
            return new BiddingBtnData(source);
        }

        @Override
        public BiddingBtnData[] newArray(int size) {
            return new BiddingBtnData[size];
        }
    };
}
