/*
 * Verification details bound to JSON keys by annotations; all nine fields declared here are
 * strings, and BaseRespData supplies further fields. It is Parcelable. writeToParcel and the
 * Parcel constructor cover exactly the nine fields declared here, in the order tip, status,
 * statusTxt, verifyUrl, agreementUrl, name, identityCard, underReviewTitle, underReviewDesc.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class IdentityVerifyData extends BaseRespData implements Parcelable {

    @JsonField(name = "tip")
    public String tip;
    @JsonField(name = "status")
    public String status;
    @JsonField(name = "status_txt")
    public String statusTxt;
    @JsonField(name = "verify_url")
    public String verifyUrl;
    @JsonField(name = "agreement_url")
    public String agreementUrl;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "identity_card")
    public String identityCard;
    @JsonField(name = "under_review_title")
    public String underReviewTitle;
    @JsonField(name = "under_review_desc")
    public String underReviewDesc;

    public IdentityVerifyData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset field survives a Parcel round trip as null.
        dest.writeString(this.tip);
        dest.writeString(this.status);
        dest.writeString(this.statusTxt);
        dest.writeString(this.verifyUrl);
        dest.writeString(this.agreementUrl);
        dest.writeString(this.name);
        dest.writeString(this.identityCard);
        dest.writeString(this.underReviewTitle);
        dest.writeString(this.underReviewDesc);
    }

    /**
     * Must read in the same order writeToParcel writes. Inserting or removing a read on one side
     * only shifts every later value; dropping the status read, for example, would leave status's
     * text in statusTxt.
     */
    protected IdentityVerifyData(Parcel in) {
        this.tip = in.readString();
        this.status = in.readString();
        this.statusTxt = in.readString();
        this.verifyUrl = in.readString();
        this.agreementUrl = in.readString();
        this.name = in.readString();
        this.identityCard = in.readString();
        this.underReviewTitle = in.readString();
        this.underReviewDesc = in.readString();
    }

    public static final Parcelable.Creator<IdentityVerifyData> CREATOR = new Parcelable.Creator<IdentityVerifyData>() {
        @Override
        public IdentityVerifyData createFromParcel(Parcel source) {
            return new IdentityVerifyData(source);
        }

        @Override
        public IdentityVerifyData[] newArray(int size) {
            return new IdentityVerifyData[size];
        }
    };
}
