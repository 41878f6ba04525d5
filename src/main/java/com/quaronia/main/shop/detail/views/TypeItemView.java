/*
 * A rounded text chip bound to a RelatedShowType. bind sets its text and colors it white on black
 * when selected, or black text on the background color otherwise. The label is built in code, not
 * inflated. Its minimum width splits the screen width, less 16dp margins, into four columns with
 * 8dp gaps when columnCount is at most four, and is a fixed 80dp above four.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

/**
 * @Description: 相关类型 item
 */
@EViewGroup
public class TypeItemView extends RelativeLayout
        implements ViewWrapper.ItemBinder<SkuDetail.RelatedShowType> {

    /**
     * Also the column count that computeTextWidth divides by, even when columnCount is set lower.
     */
    public static final int DEFAULT_COLUMN_COUNT = 4;

    private TextView label;

    private int columnCount = DEFAULT_COLUMN_COUNT;

    public TypeItemView(Context context) {
        this(context, null);
    }

    public TypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Resizes the label right away and returns this, so the call can be chained after creation.
     */
    public TypeItemView setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        label.setMinWidth(computeTextWidth());
        return this;
    }

    /**
     * Example at 3px per dp on a 1080px screen: 1080 - 96 = 984, gaps 24px * 3 = 72, so (984 - 72)
     * / 4 = 228px per chip.
     */
    private int computeTextWidth() {
        int screenWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16) * 2;
        int space = ScreenUtils.dp2px(8);
        if (columnCount <= DEFAULT_COLUMN_COUNT) {
            return (screenWidth - space * (DEFAULT_COLUMN_COUNT - 1)) / DEFAULT_COLUMN_COUNT;
        }
        return ScreenUtils.dp2px(80);
    }

    /**
     * A solid fill of one color with 4dp corners, built fresh on each call.
     */
    private Drawable createBackground(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(ScreenUtils.dp2px(4));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Runs from the constructor, so the label exists before setColumnCount or bind are called.
     */
    private void initViews(Context context) {
        label = new TextView(context);
        // Initial width from the constructor; setColumnCount recomputes it.
        label.setMinWidth(computeTextWidth());
        label.setMinHeight(ScreenUtils.dp2px(24));
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        // Replaced by the drawable from createBackground on the first bind.
        label.setBackground(ContextCompat.getDrawable(context, R.drawable.background_button));

        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        label.setLayoutParams(params);

        addView(label);
    }

    /**
     * Text color and a new background are set together, so the two always match the selected
     * state.
     */
    private void setStyle(boolean selected) {
        int foreColor = ContextCompat.getColor(getContext(), selected ? R.color.white : R.color.black_text_color);
        int backColor = ContextCompat.getColor(getContext(), selected ? R.color.black : R.color.background_color);
        Drawable background = createBackground(backColor);
        label.setTextColor(foreColor);
        label.setBackground(background);
    }

    @Override
    public void bind(SkuDetail.RelatedShowType data) {
        setStyle(data.selected);
        label.setText(data.text);
    }

}
