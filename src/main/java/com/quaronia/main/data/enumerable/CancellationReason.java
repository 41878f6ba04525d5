/*
 * A selectable entry in the cancellation reason list. It has server-supplied text, an id and a
 * flag for whether it takes free input, plus local desc and isSelected state. The mapper fills
 * only the server fields, while the parcel carries all five.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.InputTypeConverter;

/**
 * @Description: 注销 reason
 */
@JsonObject
public class CancellationReason implements Parcelable {

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "type", typeConverter = InputTypeConverter.class)
    public boolean isInputType;

    /**
     * desc and isSelected are set only by setters or the parcel. A reason freshly parsed from JSON
     * starts unselected with a null desc.
     */
    private String desc;
    private boolean isSelected;

    public CancellationReason() {}

    /**
     * Order mirrors writeToParcel. Local selection and desc are included, so they survive being
     * parceled.
     */
    protected CancellationReason(Parcel in) {
        text = in.readString();
        id = in.readLong();
        isInputType = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        desc = in.readString();
    }

    public static final Creator<CancellationReason> CREATOR = new Creator<CancellationReason>() {
        @Override
        public CancellationReason createFromParcel(Parcel in) {
            return new CancellationReason(in);
        }

        @Override
        public CancellationReason[] newArray(int size) {
            return new CancellationReason[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(id);
        dest.writeByte((byte) (isInputType ? 1 : 0));
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(desc);
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
