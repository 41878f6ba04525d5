/*
 * Same icon-and-title display as SkuIconTitleView but for the trade layout, with padding measured
 * against 14sp text. setData stores the data and refreshView either shows the resized icon with
 * the title pushed right by leading spaces, or hides the icon and sets the bare title. The view
 * fields are assigned by SkuIconTradeTitleView_ after inflation, so setData must follow it.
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

@EViewGroup(R.layout.view_sku_trade_icon_title)
public class SkuIconTradeTitleView extends RelativeLayout {
    private static String spacer = " ";
    @ViewById(R.id.iv_activity_icon)
    RemoteDraweeView activityIcon;
    @ViewById(R.id.txt_name)
    TextView nameView;
    public SkuBarcodeView.Data data;

    public SkuIconTradeTitleView(Context context) {
        super(context);
        init(context);
    }

    private void refreshView() {
        // Falls through to the plain title when the icon is null or its string is null or empty;
        // data must be non-null.
        if (data.activityIcon != null && !TextUtils.isEmpty(data.activityIcon.icon)) {
            // For non-negative sizes, halving with /2 matches the shift in SkuIconTitleView; a
            // stored height of 90 becomes 45 dp before conversion to px.
            activityIcon.getLayoutParams().width = ScreenUtils.dp2px(data.activityIcon.width / 2);
            activityIcon.getLayoutParams().height = ScreenUtils.dp2px(data.activityIcon.height / 2);
            activityIcon.setUri(Uri.parse(data.activityIcon.icon));
            activityIcon.setVisibility(View.VISIBLE);
            // Prefix the title with enough spaces to leave room for the icon
            int i = 0;
            // Spaces are wider at 14sp, so fewer are needed: a 60 px icon with 8 px spaces gives 7
            // after truncation, plus 2, so 9.
            int count = (int) (activityIcon.getLayoutParams().width / ScreenUtils.getTextDisplayWidth(spacer, ScreenUtils.sp2px(14)) + 2);
            while (i < count) {
                // The first space goes through setText so text from an earlier setData is
                // discarded before the padding is rebuilt.
                if (i == 0) {
                    nameView.setText(spacer);
                } else {
                    nameView.append(spacer);
                }
                i++;
            }
            nameView.append(data.title);
        } else {
            // Replaces any padding an earlier icon left behind.
            nameView.setText(data.title);
            activityIcon.setVisibility(View.GONE);
        }
    }


    public void setData(SkuBarcodeView.Data data) {
        this.data = data;
        refreshView();
    }

    public SkuIconTradeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuIconTradeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    }

}
