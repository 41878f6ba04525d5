/*
 * Text view used as a section title in the size list: the constructor styles it with the main
 * color, 11sp centered text and vertical padding, and bind fills it from a String.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

/**
 * 类描述：购买规格item title
 *
 */
public class BuySizeTitleView extends androidx.appcompat.widget.AppCompatTextView implements ViewWrapper.ItemBinder {

    int verticalPadding;

    public BuySizeTitleView(Context context) {
        super(context);

        // 8dp converted to pixels, used as both top and bottom padding; left and right stay zero.
        verticalPadding = ScreenUtils.dp2px(8f);

        setTextColor(context.getResources().getColor(R.color.main_color));
        setTextSize(11f);
        setPadding(0, verticalPadding, 0, verticalPadding);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLineSpacing(ScreenUtils.dp2px(5f), getLineSpacingMultiplier());
    }

    @Override
    public void bind(Object data) {
        // data must be a String or null; any other type makes the cast throw ClassCastException.
        setText((String) data);
    }
}
