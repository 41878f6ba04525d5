/*
 * Holds a text plus a list of styled ranges and turns them into a SpannableStringBuilder for
 * Android display. applyToView builds the spans, paints bgColor onto the view's background,
 * enables link taps when needed and then sets the text. buildSpannable builds the same spans and
 * returns them without touching any view. text, styleItems and bgColor come from JSON through the
 * paired mapper classes. indent is set only in code and travels only through Parcel.
 */
package com.quaronia.main.shop.enumerable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.ui.AgreementSpan;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

@JsonObject
public class StringWithStyle implements Parcelable {
    /**
     * Text to display. Empty or null text short-circuits both builders.
     */
    @JsonField(name = "text")
    public String text;
    /**
     * May hold null entries after parsing. The builders skip them through their per-item exception
     * handling.
     */
    @JsonField(name = "ui_list")
    public List<StyleItem> styleItems;
    /**
     * Hex color without the leading '#', which the code prepends before Color.parseColor, so
     * "FF0000" becomes "#FF0000".
     */
    @JsonField(name = "bg_color")
    public String bgColor;
    /**
     * Leading margin in pixels for the first line of the text. A value of 0 means none. This field
     * is not part of the JSON.
     */
    public int indent;

    /**
     * Same as applyToView; the name several callers use.
     */
    public void applyTo(TextView view) {
        applyToView(view);
    }

    /**
     * Applies styleItems, bgColor and indent to the view and enables link handling when any item
     * has a url. A null view does nothing.
     */
    public void applyToView(TextView view) {
        if (view == null) {
            return;
        }

        // Empty or null text clears the view and skips background and styling altogether.
        if (TextUtils.isEmpty(text)) {
            view.setText("");
            return;
        }

        SpannableStringBuilder str = new SpannableStringBuilder(text);

        boolean hasUrl = false;
        if (styleItems != null && !styleItems.isEmpty()) {
            for (StyleItem styleItem : styleItems) {
                try {
                    // Clamps the indices. For text "Hello" (length 5), startIndex -3 and endIndex
                    // 10 give the range 0..5, and startIndex 9 gives 4. If the clamped start
                    // exceeds the end, as with 4 and 2, setSpan throws and the catch skips the
                    // item.
                    int start = Math.min(Math.max(styleItem.startIndex, 0), text.length() - 1);
                    int end = Math.min(Math.max(styleItem.endIndex, 0), text.length());
                    AgreementSpan span = new AgreementSpan();
                    span.setBold(styleItem.bold);
                    span.setUnderline(styleItem.underline);
                    if (!TextUtils.isEmpty(styleItem.color)) {
                        // An unparsable color throws here, before any span is set, so the whole
                        // item is dropped rather than just its color.
                        span.setTextColor(Color.parseColor("#" + styleItem.color));
                    }
                    if (!TextUtils.isEmpty(styleItem.url)) {
                        span.setUrl(styleItem.url);
                        hasUrl = true;
                    }
                    if (!TextUtils.isEmpty(styleItem.fontName)) {
                        span.setFontName(styleItem.fontName);
                    }

                    // INCLUSIVE_EXCLUSIVE lets text inserted at the range start take the style,
                    // but not text inserted at its end.
                    str.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan absoluteSizeSpan = null;
                    // textSize wins over fontSize and is halved first. A textSize of 28 passes
                    // 14.0f to sp2px, while a fontSize of 14 passes 14 directly. Zero or negative
                    // values add no size span.
                    if (styleItem.textSize > 0) {
                        absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(styleItem.textSize * 1.0f / 2));
                    } else if (styleItem.fontSize > 0) {
                        absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(styleItem.fontSize));
                    }
                    if (absoluteSizeSpan != null) {
                        str.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    // The catch sits inside the loop so that one bad entry, such as a null
                    // element, a bad color or a reversed range, does not stop the remaining items.
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(bgColor)) {
            // A GradientDrawable background is recolored in place and keeps its shape. Any other
            // background, or none, is replaced by a flat color.
            if (view.getBackground() instanceof GradientDrawable) {
                GradientDrawable background = (GradientDrawable) view.getBackground();
                if (background != null) {
                    try {
                        background.setColor(Color.parseColor("#" + bgColor));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                try {
                    view.setBackgroundColor(Color.parseColor("#" + bgColor));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (indent != 0) {
            // Standard(indent, 0) indents only the first line. The span covers the whole text and
            // is inclusive at both ends.
            str.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // The transparent highlight stops tapped links from showing a selection color.
        // LinkMovementMethod is what routes taps in the view to clickable spans.
        if (hasUrl) {
            view.setHighlightColor(Color.TRANSPARENT);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

        view.setText(str);
    }

    /**
     * Builds the same spans as applyToView, without bgColor or link handling, for callers that set
     * the text themselves. Returns "" for empty text.
     */
    public CharSequence buildSpannable() {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        SpannableStringBuilder str = new SpannableStringBuilder(text);

        if (styleItems != null && !styleItems.isEmpty()) {
            for (StyleItem styleItem : styleItems) {
                try {
                    int start = Math.min(Math.max(styleItem.startIndex, 0), text.length() - 1);
                    int end = Math.min(Math.max(styleItem.endIndex, 0), text.length());
                    AgreementSpan span = new AgreementSpan();
                    span.setBold(styleItem.bold);
                    span.setUnderline(styleItem.underline);
                    if (!TextUtils.isEmpty(styleItem.color)) {
                        span.setTextColor(Color.parseColor("#" + styleItem.color));
                    }
                    if (!TextUtils.isEmpty(styleItem.url)) {
                        span.setUrl(styleItem.url);
                    }
                    if (!TextUtils.isEmpty(styleItem.fontName)) {
                        span.setFontName(styleItem.fontName);
                    }

                    str.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan absoluteSizeSpan = null;
                    if (styleItem.textSize > 0) {
                        absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(styleItem.textSize * 1.0f / 2));
                    } else if (styleItem.fontSize > 0) {
                        absoluteSizeSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(styleItem.fontSize));
                    }
                    if (absoluteSizeSpan != null) {
                        str.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (indent != 0) {
            str.setSpan(new LeadingMarginSpan.Standard(indent, 0), 0, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return str;
    }

    public StringWithStyle() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeTypedList(this.styleItems);
        dest.writeString(this.bgColor);
        dest.writeInt(this.indent);
    }

    protected StringWithStyle(Parcel in) {
        this.text = in.readString();
        // Reads back in the order writeToParcel wrote. A null list written by writeTypedList comes
        // back as null here.
        this.styleItems = in.createTypedArrayList(StyleItem.CREATOR);
        this.bgColor = in.readString();
        this.indent = in.readInt();
    }

    public static final Parcelable.Creator<StringWithStyle> CREATOR = new Parcelable.Creator<StringWithStyle>() {
        @Override
        public StringWithStyle createFromParcel(Parcel source) {
            return new StringWithStyle(source);
        }

        @Override
        public StringWithStyle[] newArray(int size) {
            return new StringWithStyle[size];
        }
    };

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.startIndex);
            dest.writeInt(this.endIndex);
            dest.writeString(this.url);
            dest.writeString(this.color);
            // Each boolean is written as one byte, 1 for true, and any nonzero byte reads back as
            // true.
            dest.writeByte(this.bold ? (byte) 1 : (byte) 0);
            dest.writeByte(this.underline ? (byte) 1 : (byte) 0);
            dest.writeInt(this.textSize);
            dest.writeInt(this.fontSize);
            dest.writeString(this.fontName);
        }

        public StyleItem() {
        }

        protected StyleItem(Parcel in) {
            this.startIndex = in.readInt();
            this.endIndex = in.readInt();
            this.url = in.readString();
            this.color = in.readString();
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
