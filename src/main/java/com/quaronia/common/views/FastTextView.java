/*
 * A lightweight text view that draws one prebuilt text Layout. All display settings live in an
 * immutable DrawRequest. Each setter copies the current request with one field changed and hands
 * it to setDrawRequest, which skips identical requests, rebuilds the Layout, and then either
 * requests a layout or only redraws. onMeasure records the width left after padding, rebuilds the
 * Layout for that width and sizes the view from it when the spec allows. onDraw shifts the canvas
 * by the padding and gravity offsets and draws the Layout, which comes from a single reused
 * TextLayoutBuilder.
 */
package com.quaronia.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder;
import com.facebook.fbui.textlayoutbuilder.glyphwarmer.GlyphWarmerImpl;
import com.quaronia.common.R;
import com.quaronia.utils.ScreenUtils;

import java.util.Objects;

public class FastTextView extends View {
    private static final String TAG = "FastTextView";
    /**
     * Reused for every build. generateLayout sets every DrawRequest field on it, plus the width,
     * before each build.
     */
    private TextLayoutBuilder textLayoutBuilder;

    /**
     * The width available for text: the width spec size minus horizontal padding, never below
     * zero. generateLayout passes it as the layout width.
     */
    private int measureWidth = 0;
    private int measureHeight = 0;
    /**
     * The last MeasureSpec modes seen in onMeasure. They start at 0, which is
     * MeasureSpec.UNSPECIFIED, so a build before the first measure treats the width as
     * unspecified.
     */
    private int widthMeasureMode = 0;
    private int heightMeasureMode = 0;

    /**
     * The current text Layout, or null when the request has no text. onDraw, the gravity offsets
     * and getPaint all read it.
     */
    private Layout layout;
    /**
     * Compared by exact value: only CENTER, CENTER_HORIZONTAL and CENTER_VERTICAL shift the text.
     * Any other value draws the text at the padded top-left.
     */
    private int gravity;

    private DrawRequest drawRequest;


    private TextPaint textPaint;

    public FastTextView(Context context) {
        this(context, null, 0);
    }

    public FastTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    protected CharSequence transformText(CharSequence charSequence) {
        return charSequence;
    }

    public final DrawRequest getDrawRequest() {
        return drawRequest;
    }

    /**
     * Rebuilds layout from the current request and the last measured width and mode. It does
     * nothing until a request exists.
     */
    private void generateLayout() {
        if (drawRequest == null) {
            return;
        }

        // Null or empty text clears the current layout and returns.
        if (TextUtils.isEmpty(drawRequest.text)) {
            layout = null;
            return;
        }

        // transformText is applied only here, so a subclass can change what is shown while the
        // stored request text, and every equality check on it, stays untransformed. Both EXACTLY
        // and AT_MOST width specs map to an at-most width, so text wraps at measureWidth but may
        // be narrower. An UNSPECIFIED spec leaves the line width unbounded.
        textLayoutBuilder.setText(TextUtils.isEmpty(drawRequest.text) ? "" : transformText(drawRequest.text))
                .setTextColor(drawRequest.color)
                .setTextSize(drawRequest.size)
                .setEllipsize(drawRequest.ellipsize)
                .setMaxLines(drawRequest.maxLines)
                .setTextStyle(drawRequest.styleIndex)
                .setAlignment(drawRequest.alignment)
                .setWidth(measureWidth, widthMeasureMode == MeasureSpec.UNSPECIFIED
                        ? TextLayoutBuilder.MEASURE_MODE_UNSPECIFIED : TextLayoutBuilder.MEASURE_MODE_AT_MOST);
        this.layout = textLayoutBuilder.build();

    }


    private int getOffsetHorizontal() {
        switch (gravity) {
            case Gravity.CENTER:
            case Gravity.CENTER_HORIZONTAL:
                // Splits the free width in half: a measured width of 200 and a layout width of 120
                // give an offset of 40. The shift binds looser than the minus, so the whole
                // difference is halved.
                return getMeasuredWidth() - layout.getWidth() >> 1;
            default:
                return 0;
        }
    }

    private int getOffsetVertical() {
        switch (gravity) {
            case Gravity.CENTER:
            case Gravity.CENTER_VERTICAL:
                // The same halving applies to height: a measured height of 100 and a layout height
                // of 40 give 30.
                return getMeasuredHeight() - layout.getHeight() >> 1;
            default:
                return 0;
        }
    }


    /**
     * The local defaults below apply to any attribute that is not set. If reading the styled
     * attributes throws, the catch only logs, so the request is still built from whatever values
     * were read.
     */
    private void init(Context context, AttributeSet attrs, int defStyle, int paddingBottom) {
        textLayoutBuilder = new TextLayoutBuilder()
                .setShouldCacheLayout(true)
                .setShouldWarmText(true)
                .setGlyphWarmer(new GlyphWarmerImpl())
                .setIncludeFontPadding(false);

        CharSequence text = null;
        TextUtils.TruncateAt ellipsize = null;
        int size = 10;
        int color = 0xFF000000;
        int maxLines = 999;
        int styleIndex = 0;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        try {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.FastTextView);
            text = a.getText(R.styleable.FastTextView_android_text);
            size = a.getDimensionPixelSize(R.styleable.FastTextView_android_textSize, 10);
            color = a.getColor(R.styleable.FastTextView_android_textColor, 0xFF000000);
            maxLines = a.getInt(R.styleable.FastTextView_android_maxLines, 999);
            String ellipsizeStr = a.getString(R.styleable.FastTextView_android_ellipsize);
            styleIndex = a.getInt(R.styleable.FastTextView_android_textStyle, 0);
            if (!TextUtils.isEmpty(ellipsizeStr)) {
                // Only the string "end" maps to an ellipsis, and any other ellipsize value leaves
                // it null.
                if (ellipsizeStr.equals("end")) {
                    ellipsize = TextUtils.TruncateAt.END;
                }
            }

            String alignmentStr = a.getString(R.styleable.FastTextView_textAlignment);
            if (!TextUtils.isEmpty(alignmentStr)) {
                // Only "center" and "opposite" are recognised; any other value keeps ALIGN_NORMAL.
                switch (alignmentStr) {
                    default:
                        break;
                    case "center":
                        alignment = Layout.Alignment.ALIGN_CENTER;
                        break;
                    case "opposite":
                        alignment = Layout.Alignment.ALIGN_OPPOSITE;
                        break;
                }
            }
            a.recycle();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // No request exists yet at this point, so setDrawRequest builds the layout and only
        // invalidates. It does not request a layout.
        setDrawRequest(
                DrawRequest.newBuilder()
                        .text(text)
                        .px(size)
                        .color(color)
                        .ellipsize(ellipsize)
                        .maxLines(maxLines)
                        .styleIndex(styleIndex)
                        .alignment(alignment)
                        .get());

    }

    /**
     * Returns the built Layout's paint when there is one. Otherwise it lazily creates a separate
     * paint, sized from the request current at that moment, and keeps reusing it on later calls.
     */
    public final TextPaint getPaint() {
        if (layout != null) {
            return layout.getPaint();
        } else {
            if (textPaint == null) {
                textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextSize(getDrawRequest().getSize());
                textPaint.setColor(Color.parseColor("#333333"));
            }
            return textPaint;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // save and restore keep the translation from affecting anything drawn on the canvas
        // afterwards.
        canvas.save();
        if (layout != null) {
            // The text origin is the padded top-left corner plus the gravity offsets.
            canvas.translate(getPaddingLeft() + getOffsetHorizontal(), getPaddingTop() + getOffsetVertical());
            layout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a spec of 300 with 16 pixels of padding on each side leaves 268 for the text.
        measureWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        heightMeasureMode = MeasureSpec.getMode(heightMeasureSpec);
        // The layout is rebuilt before sizing, because the wrap size below is taken from it.
        generateLayout();


        int width = 0;
        int height = 0;
        // For AT_MOST and UNSPECIFIED the wanted width is the layout width plus padding. For
        // EXACTLY it stays 0, and resolveSize returns the spec size.
        if (widthMeasureMode == MeasureSpec.AT_MOST || widthMeasureMode == MeasureSpec.UNSPECIFIED) {
            width = (layout != null ? layout.getWidth() : 0) + getPaddingLeft() + getPaddingRight();
        }

        width = resolveSize(width, widthMeasureSpec);

        measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Height follows the same rule: the built layout's height plus vertical padding, capped by
        // resolveSize under AT_MOST.
        if (heightMeasureMode == MeasureSpec.AT_MOST || heightMeasureMode == MeasureSpec.UNSPECIFIED) {
            height = (layout != null ? layout.getHeight() : 0) + getPaddingTop() + getPaddingBottom();
        }
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * The request must be non-null once one is stored, because its fields are read below. Requests
     * are replaced whole and never modified in place.
     */
    public final void setDrawRequest(DrawRequest drawRequest) {
        // equals compares every field, so only an identical request returns here with nothing
        // applied.
        if (this.drawRequest != null && this.drawRequest.equals(drawRequest)) {
            return;
        }

        // A full relayout is requested only when a field that affects size changes on an existing
        // request. Other changes, and the first request, only redraw.
        boolean needLayout = this.drawRequest != null && (!TextUtils.equals(this.drawRequest.text, drawRequest.text)
                || this.drawRequest.size != drawRequest.size
                || this.drawRequest.styleIndex != drawRequest.styleIndex
                || this.drawRequest.maxLines != drawRequest.maxLines
                || this.drawRequest.ellipsize != drawRequest.ellipsize);
        this.drawRequest = drawRequest;

        // This rebuild uses the width from the last measure. When a relayout follows, onMeasure
        // rebuilds it again for the new size.
        generateLayout();
        if (needLayout) {
            requestLayout();
        } else {
            invalidate();
        }
    }

    /**
     * Each setter copies the current request through builder() and changes one field. This relies
     * on a request already existing, which init provides in every constructor.
     */
    public final void setText(CharSequence charSequence) {
        setDrawRequest(drawRequest.builder().text(charSequence).get());
    }

    public final void setMaxLines(int maxLines) {
        setDrawRequest(drawRequest.builder().maxLines(maxLines).get());
    }

    /**
     * The size is given in sp and stored in pixels through ScreenUtils.sp2px.
     */
    public final void setTextSizeWithSp(int size) {
        setDrawRequest(drawRequest.builder().sp(size).get());
    }

    public final void setEllipsize(TextUtils.TruncateAt ellipsize) {
        setDrawRequest(drawRequest.builder().ellipsize(ellipsize).get());
    }

    /**
     * Gravity is read on the next draw; this setter does not invalidate on its own.
     */
    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setTextColor(@ColorInt int color) {
        setDrawRequest(drawRequest.builder().color(color).get());
    }

    /**
     * An immutable value holding everything that shapes the text. Only Builder.get creates one,
     * and equals lets setDrawRequest skip repeats.
     */
    public static class DrawRequest {
        @ColorInt
        private int color;
        private CharSequence text;
        /**
         * The text size in pixels.
         */
        private int size;
        private int maxLines = 999;
        private TextUtils.TruncateAt ellipsize;
        private int styleIndex = 0;
        private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        private DrawRequest() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Copies every field, so a setter built on this changes only its own field.
         */
        public Builder builder() {
            return newBuilder()
                    .color(color)
                    .px(size)
                    .text(text)
                    .styleIndex(styleIndex)
                    .maxLines(maxLines)
                    .ellipsize(ellipsize)
                    .alignment(alignment);
        }

        public int getColor() {
            return color;
        }

        public int getSize() {
            return size;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DrawRequest that = (DrawRequest) o;
            if (color != that.color) {
                return false;
            } else if (size != that.size) {
                return false;
            }
            if (styleIndex != that.styleIndex) {
                return false;
            }
            if (maxLines != that.maxLines || ellipsize != that.ellipsize || alignment != that.alignment) {
                return false;
            }
            // Text equality uses the text's own equals, so a String and another CharSequence type
            // with the same characters compare unequal. The relayout check in setDrawRequest uses
            // TextUtils.equals, which compares characters.
            if (!Objects.equals(text, that.text)) {
                return false;
            }
            return true;
        }

        /**
         * Uses a subset of the fields of equals, so equal requests still hash equally.
         */
        @Override
        public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + color;
            result = 31 * result + size;
            return result;
        }

        public static class Builder {
            @ColorInt
            private int color = -1;
            private CharSequence text;
            private int size = -1;
            private int maxLines = 999;
            private TextUtils.TruncateAt ellipsize;
            private int styleIndex = 0;
            /**
             * Unlike DrawRequest, the builder has no alignment default, so a chain that skips
             * alignment() yields a request with a null alignment.
             */
            private Layout.Alignment alignment;

            public Builder color(@ColorInt int color) {
                this.color = color;
                return this;
            }

            public Builder text(CharSequence text) {
                this.text = text;
                return this;
            }

            public Builder px(int size) {
                this.size = size;
                return this;
            }

            public Builder maxLines(int maxLines) {
                this.maxLines = maxLines;
                return this;
            }

            public Builder ellipsize(TextUtils.TruncateAt ellipsize) {
                this.ellipsize = ellipsize;
                return this;
            }

            public Builder styleIndex(int styleIndex) {
                this.styleIndex = styleIndex;
                return this;
            }

            public Builder alignment(Layout.Alignment alignment) {
                this.alignment = alignment;
                return this;
            }

            /**
             * Converts from sp to pixels when called. px and sp write the same field, so the later
             * call wins.
             */
            public Builder sp(int size) {
                this.size = ScreenUtils.sp2px(size);
                return this;
            }

            /**
             * Each call creates a new request, so reusing the builder afterwards does not affect
             * requests already returned.
             */
            public DrawRequest get() {
                DrawRequest drawRequest = new DrawRequest();
                drawRequest.color = this.color;
                drawRequest.text = this.text;
                drawRequest.size = this.size;
                drawRequest.maxLines = this.maxLines;
                drawRequest.ellipsize = this.ellipsize;
                drawRequest.styleIndex = this.styleIndex;
                drawRequest.alignment = this.alignment;
                return drawRequest;
            }
        }
    }


}
