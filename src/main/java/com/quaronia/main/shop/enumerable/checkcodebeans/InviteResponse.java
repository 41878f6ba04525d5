/*
 * Holds an image URL, a link, a width and a height, plus an optional nested ButtonTips. It is
 * filled from JSON by its mapper or passed between Android components as a Parcelable. In both
 * forms the button is nested: as an object under the button key, and as a parcelable inside this
 * parcel.
 */
package com.quaronia.main.shop.enumerable.checkcodebeans;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class InviteResponse implements Parcelable {

    @JsonField(name = "img_url")
    private String imgUrl;
    @JsonField(name = "button")
    private ButtonTips buttonTips;
    @JsonField(name = "link")
    private String link;
    /**
     * Primitive ints default to 0, so a response without width or height reads as 0 rather than as
     * missing.
     */
    @JsonField(name = "width")
    private int width;
    @JsonField(name = "height")
    private int height;

    public InviteResponse() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public ButtonTips getButtonTips() {
        return buttonTips;
    }

    public String getLink() {
        return link;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setButtonTips(ButtonTips buttonTips) {
        this.buttonTips = buttonTips;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // The button is labelled buttonTips here, unlike the JSON key button, and the numbers are
        // quoted too.
        return
                "InviteResponse{" +
                        "img_url = '" + imgUrl + '\'' +
                        ",buttonTips = '" + buttonTips + '\'' +
                        ",link = '" + link + '\'' +
                        ",width = '" + width + '\'' +
                        ",height = '" + height + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        // writeParcelable records the ButtonTips class with its data, or a null marker when
        // buttonTips is null, so a missing button comes back as null.
        dest.writeParcelable(this.buttonTips, flags);
        dest.writeString(this.link);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Reads in exactly the order writeToParcel writes: imgUrl, buttonTips, link, width, height. A
     * change to either side must be made on the other.
     */
    protected InviteResponse(Parcel in) {
        this.imgUrl = in.readString();
        // The ButtonTips class loader is passed so that the recorded class can be found when the
        // parcel is read.
        this.buttonTips = in.readParcelable(ButtonTips.class.getClassLoader());
        this.link = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Creator<InviteResponse> CREATOR = new Creator<InviteResponse>() {
        @Override
        public InviteResponse createFromParcel(Parcel source) {
            return new InviteResponse(source);
        }

        @Override
        public InviteResponse[] newArray(int size) {
            return new InviteResponse[size];
        }
    };
}
