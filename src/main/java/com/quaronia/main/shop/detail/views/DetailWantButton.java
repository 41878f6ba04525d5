/*
 * Rounded, bordered horizontal button whose icon and title come from the detail_want_button
 * layout. The one-, two- and three-argument constructors all chain into the three-argument one,
 * which sets the background, centred gravity and horizontal orientation. The four-argument
 * constructor only calls its super. The selected-state methods wrap the platform calls so any
 * exception is printed rather than thrown.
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

@EViewGroup(R.layout.detail_want_button)
public class DetailWantButton extends LinearLayout {
    @ViewById(R.id.ll_container)
    protected LinearLayout container;
    @ViewById(R.id.iv_icon)
    protected ImageView icon;
    @ViewById(R.id.tv_title)
    protected TextView title;

    public DetailWantButton(Context context) {
        // Chains on with null attributes and a default style of 0.
        this(context, null);
    }

    public DetailWantButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailWantButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.background_round_grey_border_white_normal);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailWantButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isSelected() {
        try {
            return super.isSelected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reports the button as not selected if the platform call throws.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        try {
            // If the call throws, the error is printed and ignored, and the state stays as the
            // platform left it.
            super.setSelected(selected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
