/*
 * Holds a styled string described by JSON: its text, a list of StyleItem ranges and an optional
 * background color, and applies it as spans on a TextView. render builds a SpannableStringBuilder,
 * adds a typeface span and an optional size span for each StyleItem, then sets the padding and
 * background color. The class and its StyleItem also travel through Android Parcels, written and
 * read in a fixed field order. setYenPrefix must be called before render for it to affect the size
 * spans.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.ui.CustomTypefaceSpan2;
import com.quaronia.main.ui.FontSizeSpan;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

@JsonObject
public class DynamicString implements Parcelable {

    @JsonField(name = "text")
    public String text;
    @JsonField(name = "ui_list")
    public List<StyleItem> uiList;
    @JsonField(name = "bg_color")
    public String bgColor;

    /**
     * Set only through setYenPrefix. It is neither a JSON field nor written to the parcel, so
     * parsed or unparcelled copies start with false.
     */
    private boolean yenPrefix;

    public DynamicString() {
    }

    /**
     * Maps three known font names to bundled font resources. An empty name or any other name gives
     * null, and a load failure is logged and also gives null.
     */
    private Typeface loadFont(String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return null;
        }
        Typeface typeface = null;
        try {
            switch (fontName) {
                case "Roboto-Black":
                    typeface = ResourcesCompat.getFont(NiceApplication.getAppContext(), R.font.roboto_black);
                    break;
                case "DINAlternateBold":
                    typeface = ResourcesCompat.getFont(NiceApplication.getAppContext(), R.font.dinalternatebold);
                    break;
                case "SystemSanFranciscoDisplayBold":
                    typeface = ResourcesCompat.getFont(NiceApplication.getAppContext(), R.font.systemsanfranciscodisplaybold);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("NiceURLStyleSpan", "setPaintTypeFace error: " + e.getMessage());
        }
        return typeface;
    }

    /**
     * bgColor is a fallback color given as hex digits without the leading '#'. This object's own
     * bgColor replaces it when set.
     */
    public void render(TextView view, String bgColor) {
        if (view == null) {
            return;
        }
        // Null or empty text clears the view and skips all styling, padding and background
        // handling.
        if (TextUtils.isEmpty(this.text)) {
            view.setText("");
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(this.text);
        if (this.uiList != null && !this.uiList.isEmpty()) {
            for (StyleItem styleItem : this.uiList) {
                // Each item has its own try, so an exception from one range is printed and the
                // remaining items are still applied.
                try {
                    // Both ends are clamped into the text. For "Hello" (length 5), startIndex 7
                    // and endIndex 9 give start 4 and end 5, and startIndex -2 gives start 0.
                    // start is capped at length - 1 so it stays on a real character.
                    int start = Math.min(Math.max(styleItem.startIndex, 0), this.text.length() - 1);
                    int end = Math.min(Math.max(styleItem.endIndex, 0), this.text.length());
                    spannableString.setSpan(new CustomTypefaceSpan2(loadFont(styleItem.fontName), styleItem.bold, styleItem.color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int align = 0;
                    // align becomes 2 only when the yen prefix is on and the first '¥' in the text
                    // sits exactly at this item's start. With text "¥99" and startIndex 0, that
                    // holds.
                    if (yenPrefix && this.text.contains("¥") && this.text.indexOf("¥") == start) {
                        align = 2;
                    }
                    // A fontSize of zero or less adds no size span, so the range keeps the view's
                    // own text size.
                    if (styleItem.fontSize > 0) {
                        int fontSize = ScreenUtils.sp2px(styleItem.fontSize);
                        spannableString.setSpan(new FontSizeSpan(fontSize, align), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A non-empty own background adds padding of 4 and 1 (horizontal and vertical) converted
        // by ScreenUtils.dp2px, and it overrides the passed-in color. Otherwise the padding is
        // cleared to zero.
        if (!TextUtils.isEmpty(this.bgColor)) {
            view.setPadding(ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(1.0f), ScreenUtils.dp2px(4.0f), ScreenUtils.dp2px(1.0f));
            bgColor = this.bgColor;
        } else {
            view.setPadding(0, 0, 0, 0);
        }
        // The view's background is cast to GradientDrawable and recolored in place. A view with no
        // background is left without one.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        if (drawable != null) {
            // Color.parseColor needs the digits to form #RRGGBB or #AARRGGBB, so a value of any
            // other length makes it throw here.
            drawable.setColor(Color.parseColor("#" + bgColor));
        }
        view.setText(spannableString);
    }

    public void setYenPrefix(boolean yenPrefix) {
        this.yenPrefix = yenPrefix;
    }

    public void renderDefault(TextView view) {
        // Passes eight digits, so when this object has no bgColor of its own, the fallback is read
        // in #AARRGGBB form.
        render(view, "00000000");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here must match the Parcel constructor exactly: text, the typed list,
        // then bgColor.
        dest.writeString(this.text);
        dest.writeTypedList(this.uiList);
        dest.writeString(this.bgColor);
    }

    protected DynamicString(Parcel in) {
        this.text = in.readString();
        this.uiList = in.createTypedArrayList(StyleItem.CREATOR);
        this.bgColor = in.readString();
    }

    public static final Parcelable.Creator<DynamicString> CREATOR = new Parcelable.Creator<DynamicString>() {
        @Override
        public DynamicString createFromParcel(Parcel source) {
            return new DynamicString(source);
        }

        @Override
        public DynamicString[] newArray(int size) {
            return new DynamicString[size];
        }
    };

    /**
     * One styled range of the parent text, from startIndex up to endIndex exclusive, as applied by
     * render. url, underline and textSize are parsed and parcelled, but render does not read them.
     */
    @JsonObject
    public static class StyleItem implements Parcelable {
        @JsonField(name = "start_index")
        public int startIndex;
        @JsonField(name = "end_index")
        public int endIndex;
        @JsonField(name = "url")
        public String url;
        @JsonField(name = "color")
        public String color;
        @JsonField(name = "bold", typeConverter = YesNoConverter.class)
        public boolean bold;
        @JsonField(name = "underline", typeConverter = YesNoConverter.class)
        public boolean underline;
        @JsonField(name = "text_size")
        public int textSize;
        @JsonField(name = "font_size")
        public int fontSize;
        @JsonField(name = "font_name")
        public String fontName;

        public StyleItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nine fields are written in a fixed order, and the Parcel constructor below reads
            // them in the same order. Each boolean is stored as one byte, 1 for true.
            dest.writeInt(this.startIndex);
            dest.writeInt(this.endIndex);
            dest.writeString(this.url);
            dest.writeString(this.color);
            dest.writeByte(this.bold ? (byte) 1 : (byte) 0);
            dest.writeByte(this.underline ? (byte) 1 : (byte) 0);
            dest.writeInt(this.textSize);
            dest.writeInt(this.fontSize);
            dest.writeString(this.fontName);
        }

        protected StyleItem(Parcel in) {
            this.startIndex = in.readInt();
            this.endIndex = in.readInt();
            this.url = in.readString();
            this.color = in.readString();
            // Any non-zero byte reads back as true.
            this.bold = in.readByte() != 0;
            this.underline = in.readByte() != 0;
            this.textSize = in.readInt();
            this.fontSize = in.readInt();
            this.fontName = in.readString();
        }

        public static final Creator<StyleItem> CREATOR = new Creator<StyleItem>() {
            @Override
            public StyleItem createFromParcel(Parcel source) {
                return new StyleItem(source);
            }

            @Override
            public StyleItem[] newArray(int size) {
                return new StyleItem[size];
            }
        };
    }
}
