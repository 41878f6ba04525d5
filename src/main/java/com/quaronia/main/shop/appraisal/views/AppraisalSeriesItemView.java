/*
 * Shows one series entry as a name and a square image, filled in by bind from a SeriesItemBean.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalSeriesBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

// 鉴别系列项
@EViewGroup(R.layout.view_apprisal_series_item)
public class AppraisalSeriesItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<AppraisalSeriesBean.SeriesItemBean> {

    @ViewById(R.id.iv_series)
    SquareDraweeView image;

    @ViewById(R.id.tv_name)
    TextView name;

    public AppraisalSeriesItemView(Context context) {
        super(context);
    }

    public AppraisalSeriesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalSeriesItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(AppraisalSeriesBean.SeriesItemBean data) {
        // A null bean returns at once, leaving whatever an earlier bind showed.
        if (data == null) {
            return;
        }
        name.setText(data.seriesName);
        // Null and empty image strings both count as missing, since TextUtils.isEmpty checks for
        // either.
        if (!TextUtils.isEmpty(data.seriesImg)) {
            image.setVisibility(View.VISIBLE);
            image.setUri(Uri.parse(data.seriesImg));
        } else {
            // INVISIBLE rather than GONE keeps the space the image would take in the layout.
            image.setVisibility(View.INVISIBLE);
        }
        // Set on every bind, including when the image is hidden, so the picture is scaled to fit
        // inside the square without cropping.
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

}
