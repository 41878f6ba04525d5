/*
 * Holds the three text values of a button: bg_color, ft_color and title. They are filled from JSON
 * through the annotated keys or moved between Android components as a Parcelable.
 */
package com.quaronia.main.shop.enumerable.checkcodebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ButtonTips implements Parcelable {

    @JsonField(name = "bg_color")
    private String bgColor;
    @JsonField(name = "title")
    private String title;
    @JsonField(name = "ft_color")
    private String ftColor;

    /**
     * The JSON mapper calls this no-argument constructor first and then fills the fields through
     * the setters.
     */
    public ButtonTips() {
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFtColor() {
        return ftColor;
    }

    public String getTitle() {
        return title;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setFtColor(String ftColor) {
        this.ftColor = ftColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return
                "ButtonTips{" +
                        "bg_color = '" + bgColor + '\'' +
                        ",title = '" + title + '\'' +
                        ",ft_color = '" + ftColor + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as bgColor, title, ftColor, and the Parcel constructor must read them
        // back in that order, because a parcel holds values only by position.
        dest.writeString(this.bgColor);
        dest.writeString(this.title);
        dest.writeString(this.ftColor);
    }

    protected ButtonTips(Parcel in) {
        this.bgColor = in.readString();
        this.title = in.readString();
        this.ftColor = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Creator<ButtonTips> CREATOR = new Creator<ButtonTips>() {
        @Override
        public ButtonTips createFromParcel(Parcel source) {
            return new ButtonTips(source);
        }

        @Override
        public ButtonTips[] newArray(int size) {
            return new ButtonTips[size];
        }
    };
}
