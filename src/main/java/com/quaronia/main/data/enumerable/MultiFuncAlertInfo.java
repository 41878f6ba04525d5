/*
 * Holds an alert made of a title, styled content and a list of buttons, each with text, two
 * colours and a url. The JSON keys come from the @JsonField annotations, which the mapper classes
 * match by string, so a renamed key must change in both places. The same data can also pass
 * through an Android Parcel. For both this class and ButtonInfo, writeToParcel and the Parcel
 * constructor must handle fields in the same order.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.util.List;

@JsonObject
public class MultiFuncAlertInfo implements Parcelable {
  @JsonField(name = "title")
  public String title;

  @JsonField(name = "new_content")
  public StringWithStyle content;

  /**
   * Null when the JSON omitted button_list or gave a non-array value. It may hold null entries for
   * elements that were not objects.
   */
  @JsonField(name = "button_list")
  public List<ButtonInfo> buttonList;

  @JsonObject
  public static class ButtonInfo implements Parcelable {

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "text_color")
    public String textColor;

    @JsonField(name = "background_color")
    public String backgroundColor;

    @JsonField(name = "url")
    public String url;

    /**
     * The mapper creates instances through this no-argument constructor before filling their
     * fields.
     */
    public ButtonInfo() {}

    /**
     * Reads the four strings in exactly the order writeToParcel writes them. A Parcel stores no
     * field names, so swapping any two calls would put values into the wrong fields.
     */
    protected ButtonInfo(Parcel in) {
      text = in.readString();
      textColor = in.readString();
      backgroundColor = in.readString();
      url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(text);
      dest.writeString(textColor);
      dest.writeString(backgroundColor);
      dest.writeString(url);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild ButtonInfo objects, and
     * createTypedArrayList in the outer class uses it directly.
     */
    public static final Creator<ButtonInfo> CREATOR = new Creator<ButtonInfo>() {
      @Override
      public ButtonInfo createFromParcel(Parcel in) {
        return new ButtonInfo(in);
      }

      @Override
      public ButtonInfo[] newArray(int size) {
        return new ButtonInfo[size];
      }
    };
  }

  public MultiFuncAlertInfo() {}

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeParcelable(content, flags);
    // writeTypedList accepts a null list, and createTypedArrayList then returns null, so an absent
    // buttonList is still null after unparcelling.
    dest.writeTypedList(buttonList);
  }

  protected MultiFuncAlertInfo(Parcel in) {
    title = in.readString();
    // The class loader of StringWithStyle is passed so the Parcel can create that class. A null
    // content written by writeParcelable reads back as null.
    content = in.readParcelable(StringWithStyle.class.getClassLoader());
    buttonList = in.createTypedArrayList(ButtonInfo.CREATOR);
  }

  public static final Creator<MultiFuncAlertInfo> CREATOR =
      new Creator<MultiFuncAlertInfo>() {
        @Override
        public MultiFuncAlertInfo createFromParcel(Parcel in) {
          return new MultiFuncAlertInfo(in);
        }

        @Override
        public MultiFuncAlertInfo[] newArray(int size) {
          return new MultiFuncAlertInfo[size];
        }
      };
}
