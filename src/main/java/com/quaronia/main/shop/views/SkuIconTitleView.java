/*
 * Shows a title with an optional remote activity icon in front of it. setData stores the data and
 * calls refreshView, which either sizes, loads and shows the icon and pushes the title right with
 * leading spaces, or hides the icon and shows the bare title. activityIcon and nameView are
 * assigned by SkuIconTitleView_ once its layout is inflated, so setData must come after that.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_icon_title)
public class SkuIconTitleView extends RelativeLayout {
    /**
     * One space is the unit both for measuring the padding and for building it.
     */
    private static String spacer = " ";
    @ViewById(R.id.iv_activity_icon)
    RemoteDraweeView activityIcon;
    @ViewById(R.id.txt_name)
    TextView nameView;
    public SkuBarcodeView.Data data;

    public SkuIconTitleView(Context context) {
        super(context);
        init(context);
    }

    public SkuIconTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuIconTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {}

    private void refreshView() {
         // A null icon or a null or empty icon string takes the plain-title branch; data itself
         // must be non-null.
         if (data.activityIcon != null && !TextUtils.isEmpty(data.activityIcon.icon)) {
            // The stored icon size is halved before the dp-to-px conversion, so a width of 80
            // becomes 40 dp.
            activityIcon.getLayoutParams().width = ScreenUtils.dp2px(data.activityIcon.width >> 1);
            activityIcon.getLayoutParams().height = ScreenUtils.dp2px(data.activityIcon.height >> 1);
            activityIcon.setUri(Uri.parse(data.activityIcon.icon));
            activityIcon.setVisibility(View.VISIBLE);
            // Prefix the title with enough spaces to leave room for the icon
            int index = 0;
            // Space count is the icon's pixel width divided by one space's width at 11sp,
            // truncated, plus two; a 60 px icon with 6 px spaces gives 10 plus 2, so 12.
            int count = (int) (activityIcon.getLayoutParams().width / ScreenUtils.getTextDisplayWidth(spacer, ScreenUtils.sp2px(11)) + 2);
            while (index < count) {
                // Starting with setText replaces padding and title left by an earlier setData
                // instead of appending to them.
                if (index == 0) {
                    nameView.setText(spacer);
                } else {
                    nameView.append(spacer);
                }
                index ++;
            }
            nameView.append(data.title);
        } else {
            // setText also clears any padding left by a previous call that had an icon.
            nameView.setText(data.title);
            activityIcon.setVisibility(View.GONE);
        }
    }

    public void setData(SkuBarcodeView.Data data) {
        this.data = data;
        refreshView();
    }
}
