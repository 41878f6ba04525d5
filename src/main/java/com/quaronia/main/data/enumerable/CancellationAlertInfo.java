/*
 * Holds a cancellation alert's styled title and body, the raw account-deleted status, and country
 * and mobile values. The mapper fills it from JSON, and Android passes it between components as a
 * Parcelable. getCancellationStatus converts the raw status into a CancellationStatus.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.StringWithStyle;

/**
 * @Description: 注销alert弹窗 接口返回数据
 */
@JsonObject
public class CancellationAlertInfo extends BaseRespData implements Parcelable {


    @JsonField(name = "content")
    public StringWithStyle alertContent;

    @JsonField(name = "headline")
    public StringWithStyle alertTitle;

    /**
     * Kept as the raw JSON string. It is null when the key is absent or the value is not a scalar.
     */
    @JsonField(name = "account_is_deleted")
    public String cancellationStatus;

    @JsonField(name = "country_info")
    public Country countryInfo;

    @JsonField(name = "mobile")
    public String mobile;

    public CancellationAlertInfo() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: mobile, country, title,
     * content, status. Reordering only one side makes every later field misread.
     */
    protected CancellationAlertInfo(Parcel in) {
        this.mobile = in.readString();
        // The class loader lets readParcelable rebuild the nested Parcelable type.
        this.countryInfo = in.readParcelable(Country.class.getClassLoader());
        this.alertTitle = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.alertContent = in.readParcelable(StringWithStyle.class.getClassLoader());
        this.cancellationStatus = in.readString();
    }

    public static final Creator<CancellationAlertInfo> CREATOR = new Creator<CancellationAlertInfo>() {
        @Override
        public CancellationAlertInfo createFromParcel(Parcel in) {
            return new CancellationAlertInfo(in);
        }

        @Override
        public CancellationAlertInfo[] newArray(int size) {
            return new CancellationAlertInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mobile);
        dest.writeParcelable(this.countryInfo, flags);
        dest.writeParcelable(this.alertTitle, flags);
        dest.writeParcelable(this.alertContent, flags);
        dest.writeString(this.cancellationStatus);
    }

    /**
     * Parses the stored string again on every call. The input can be null, and what null maps to
     * is decided by CancellationStatus.parseString.
     */
    public CancellationStatus getCancellationStatus() {
        return CancellationStatus.parseString(this.cancellationStatus);
    }
}
