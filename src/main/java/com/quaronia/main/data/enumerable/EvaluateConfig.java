/*
 * Holds the appraisal settings read from JSON, made up of two yes/no flags and an optional nested
 * alert info, and lets them travel between Android components as a Parcelable.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

@JsonObject
public class EvaluateConfig implements Parcelable {

    @JsonField(name = "appraisal_add_show", typeConverter = YesNoConverter.class)
    public boolean isShow;

    @JsonField(name = "appraisal_publish_enable", typeConverter = YesNoConverter.class)
    public boolean isPubEnable;

    @JsonField(name = "appraisal_staff_contact")
    public MultiFuncAlertInfo alertInfo;


    /**
     * The platform uses this to rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<EvaluateConfig> CREATOR = new Creator<EvaluateConfig>() {
        @Override
        public EvaluateConfig createFromParcel(Parcel in) {
            return new EvaluateConfig(in);
        }

        @Override
        public EvaluateConfig[] newArray(int size) {
            return new EvaluateConfig[size];
        }
    };


    public EvaluateConfig() {

    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: the isShow byte, the
     * isPubEnable byte, then alertInfo. Any byte other than 0 counts as true.
     */
    protected EvaluateConfig(Parcel in) {
        isShow = in.readByte() != 0;
        isPubEnable = in.readByte() != 0;
        // The MultiFuncAlertInfo class loader lets the parcel rebuild that nested type, and a null
        // alertInfo that was written reads back as null.
        alertInfo = in.readParcelable(MultiFuncAlertInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isPubEnable ? 1 : 0));
        dest.writeParcelable(alertInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
