/*
 * Tab label with a title and a count badge. setTitle sets the text and optional side margins, and
 * setTipCount shows or hides the badge with padding chosen by digit count.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_home_tab_item)
public class HomeTabItemView extends FrameLayout {
    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.tv_count)
    protected TextView countView;

    public HomeTabItemView(Context context) {
        super(context);
    }

    @Override
    public void setSelected(boolean isSelected) {

    }

    public void setTitle(String title, int padding) {
        titleView.setText(title);

        // Zero or a negative value leaves the title's margins as the layout set them; the cast
        // needs the title's parent to be a RelativeLayout.
        if (padding > 0) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView
                    .getLayoutParams();
            params.setMargins(padding, 0, padding, 0);
            titleView.setLayoutParams(params);
        }
    }

    public void setTipCount(int count) {
        // Counts above 99 show as 99, so 150 is displayed as "99". Zero or a negative count hides
        // the badge.
        count = Math.min(99, count);
        if (count <= 0) {
            countView.setVisibility(View.GONE);
        } else {
            // One digit gets 5dp of side padding, and two digits get 1.5dp.
            if (count < 10) {
                countView.setPadding(ScreenUtils.dp2px(5.0F), 0, ScreenUtils.dp2px(5.0F), 0);
            } else {
                countView.setPadding(ScreenUtils.dp2px(1.5f), 0, ScreenUtils.dp2px(1.5f), 0);
            }
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }
}
