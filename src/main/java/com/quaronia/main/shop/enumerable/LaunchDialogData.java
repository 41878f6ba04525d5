/*
 * Holds a launch dialog response: a list of items and the req_page and req_action strings. Each
 * item carries an ad id and type, an image URL, a link, a size, a flag for hiding the dismiss
 * button and optional button styling. The JsonField annotations tie each field to the JSON names
 * used by the matching mappers. Parcelable lets the whole tree pass between Android components,
 * and every class reads its fields back in the same order it writes them. ButtonInfo also turns
 * its colour strings into a background drawable and a text colour int.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

@JsonObject
public class LaunchDialogData extends BaseRespData implements Parcelable {

    @JsonField(name = "list")
    public List<LaunchItemData> items;

    @JsonField(name = "req_page")
    public String requestPage;

    @JsonField(name = "req_action")
    public String requestAction;


    @JsonObject
    public static class LaunchItemData implements Parcelable {
        @JsonField(name = "ad_type")
        public String adType;

        @JsonField(name = "ad_id")
        public String adId;

        @JsonField(name = "img_url")
        public String imageUrl;

        @JsonField(name = "link")
        public String link;

        /**
         * Stays 0 when the JSON has no width, and the same holds for height.
         */
        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;

        /**
         * Stays false when the field is absent, because parseField is never called for it.
         */
        @JsonField(name = "hidden_dismiss_btn", typeConverter = YesNoConverter.class)
        public boolean hiddenDismissButton;

        @JsonField(name = "button")
        public ButtonInfo button;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adType);
            dest.writeString(this.adId);
            dest.writeString(this.imageUrl);
            dest.writeString(this.link);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            // Parcel has no boolean write here, so the flag is stored as a byte: 1 for true, 0 for
            // false.
            dest.writeByte(this.hiddenDismissButton ? (byte) 1 : (byte) 0);
            // A null button is written as a null marker, and readParcelable returns null for it.
            dest.writeParcelable(this.button, flags);
        }

        public LaunchItemData() {
        }

        /**
         * Reads must follow the exact order used in writeToParcel. Swapping two reads, such as
         * width and height, would silently exchange their values.
         */
        protected LaunchItemData(Parcel in) {
            this.adType = in.readString();
            this.adId = in.readString();
            this.imageUrl = in.readString();
            this.link = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.hiddenDismissButton = in.readByte() != 0;
            // Uses ButtonInfo's class loader so the nested Parcelable class can be found when it
            // is recreated.
            this.button = in.readParcelable(ButtonInfo.class.getClassLoader());
        }

        public static final Creator<LaunchItemData> CREATOR = new Creator<LaunchItemData>() {
            @Override
            public LaunchItemData createFromParcel(Parcel source) {
                return new LaunchItemData(source);
            }

            @Override
            public LaunchItemData[] newArray(int size) {
                return new LaunchItemData[size];
            }
        };
    }

    @JsonObject
    public static class ButtonInfo implements Parcelable {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "bg_color")
        public String backgroundColor;

        @JsonField(name = "ft_color")
        public String fontColor;

        /**
         * Builds a new drawable on each call, with an 8 dp corner radius converted to pixels by
         * ScreenUtils.dp2px.
         */
        public GradientDrawable createBackgroundDrawable() {
            GradientDrawable drawable = new GradientDrawable();
            int radius = ScreenUtils.dp2px(8.0f);
            // only the bottom corners are rounded
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius});
            // An empty or null colour is replaced with a default and written back into the field,
            // so later calls and parceling see "f2f2f2" too.
            if (TextUtils.isEmpty(backgroundColor)) {
                backgroundColor = "f2f2f2";
            }
            try {
                // The stored value has no '#', so "ff0000" becomes "#ff0000". An unparseable
                // string makes parseColor throw, the exception is caught, and the drawable keeps
                // no set fill colour.
                drawable.setColor(Color.parseColor("#" + backgroundColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }

        @ColorInt
        public int getTextColor() {
            // Like the background, an empty or null font colour is replaced with "333333" and
            // stored back into the field.
            if (TextUtils.isEmpty(fontColor)) {
                fontColor = "333333";
            }
            try {
                return Color.parseColor("#" + fontColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when parsing fails, and 0 as a colour int is fully transparent black.
            return 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.backgroundColor);
            dest.writeString(this.fontColor);
        }

        public ButtonInfo() {
        }

        protected ButtonInfo(Parcel in) {
            this.title = in.readString();
            this.backgroundColor = in.readString();
            this.fontColor = in.readString();
        }

        public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
            @Override
            public ButtonInfo createFromParcel(Parcel source) {
                return new ButtonInfo(source);
            }

            @Override
            public ButtonInfo[] newArray(int size) {
                return new ButtonInfo[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList also handles a null list, and createTypedArrayList then rebuilds it as
        // null. Only the three fields declared in this class go into the Parcel.
        dest.writeTypedList(this.items);
        dest.writeString(this.requestPage);
        dest.writeString(this.requestAction);
    }

    public LaunchDialogData() {
    }

    protected LaunchDialogData(Parcel in) {
        // The order must match writeToParcel: items first, then requestPage, then requestAction.
        this.items = in.createTypedArrayList(LaunchItemData.CREATOR);
        this.requestPage = in.readString();
        this.requestAction = in.readString();
    }

    public static final Creator<LaunchDialogData> CREATOR = new Creator<LaunchDialogData>() {
        @Override
        public LaunchDialogData createFromParcel(Parcel source) {
            return new LaunchDialogData(source);
        }

        @Override
        public LaunchDialogData[] newArray(int size) {
            return new LaunchDialogData[size];
        }
    };
}
