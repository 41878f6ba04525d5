/*
 * A horizontal, centered LinearLayout button with an icon and a title, showing an owned state. The
 * icon, title and container fields are bound from detail_own_button. setSyncSelectState turns sync
 * mode on or off and swaps the background. While the mode is on, setSelected also recolors the
 * title and swaps the icon to match the selected state.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 形容：已拥有按钮，可显示具体状态
 *
 */

@EViewGroup(R.layout.detail_own_button)
public class DetailOwnButton extends LinearLayout {

    @ViewById(R.id.iv_icon)
    protected ImageView icon;

    @ViewById(R.id.tv_title)
    protected TextView title;

    @ViewById(R.id.ll_container)
    protected LinearLayout container;

    /**
     * False by default, so setSelected changes only the base view state until
     * setSyncSelectState(true) is called.
     */
    private boolean syncSelected;

    public DetailOwnButton(Context context) {
        this(context, null);
    }

    public DetailOwnButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailOwnButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.background_round_grey_border_white_normal);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    /**
     * defStyleRes is dropped; this delegates to the three-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailOwnButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    /**
     * Changes only the background and the flag. Call setSelected afterwards to bring the title
     * color and icon in line.
     */
    public void setSyncSelectState(boolean sync) {
        this.syncSelected = sync;
        setBackgroundResource(sync ? R.drawable.bg_button_own : R.drawable.background_round_grey_border_white_normal);
    }

    @Override
    public boolean isSelected() {
        try {
            return super.isSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        try {
            super.setSelected(selected);

            // title and icon exist only after the layout is bound. If setSelected runs before
            // that, the exception is caught and printed.
            if (this.syncSelected) {
               title.setTextColor(getResources().getColor(selected ? R.color.white : R.color.hint_text_color));
                icon.setImageResource(selected ? R.drawable.sell_have_icon_selected : R.drawable.sell_have_icon_normal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
