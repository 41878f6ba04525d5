/*
 * Renders one examine-list entry as a list cell: goods image, brand and series title, publish
 * time, a text line and an optional result image. bind does nothing on null data and otherwise
 * sets each part, choosing its visibility from whether the matching string is empty.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_error_feed_back)
public class AppraisalErrorFeedBackView extends RelativeLayout
        implements ViewWrapper.ViewBinder<MyPublishAppraisalBean.ExamineListBean> {

    public static final String TAG = "AppraisalErrorFeedBackView";

    @ViewById(R.id.iv_goods_img)
    RemoteDraweeView goodsImage;
    /**
     * The field type is the underscore subclass, so the view at this id must be an instance of it,
     * or the cast during lookup fails.
     */
    @ViewById(R.id.tv_goods_and_series_name)
    AppraisalBrandAndSeriesTitleView_ brandSeriesTitle;

    @ViewById(R.id.tv_appraiser)
    TextView appraiserView;

    @ViewById(R.id.tv_publish_date)
    TextView publishDateView;

    @ViewById(R.id.ll_desc)
    LinearLayout descLayout;

    @ViewById(R.id.iv_appraisal_result)
    RemoteDraweeView resultImage;

    public AppraisalErrorFeedBackView(Context context) {
        super(context);
    }

    public AppraisalErrorFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalErrorFeedBackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(MyPublishAppraisalBean.ExamineListBean data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.imgUrl)) {
            goodsImage.setVisibility(View.VISIBLE);
            goodsImage.setUri(Uri.parse(data.imgUrl));
        } else {
            // INVISIBLE keeps the goods image's space, unlike the GONE used for the text line and
            // the result image, which then take no room.
            goodsImage.setVisibility(View.INVISIBLE);
        }
        brandSeriesTitle.bindTitles(data.brandName, data.seriesName);
        publishDateView.setText(data.publishTime);
        if (TextUtils.isEmpty(data.desc)) {
            // The text line is filled from data.desc and collapsed when that is null or empty.
            appraiserView.setVisibility(View.GONE);
        } else {
            appraiserView.setVisibility(View.VISIBLE);
            appraiserView.setText(data.desc);
        }
        if (!TextUtils.isEmpty(data.resultImg)) {
            resultImage.setVisibility(View.VISIBLE);
            resultImage.setUri(Uri.parse(data.resultImg));
        } else {
            resultImage.setVisibility(GONE);
        }
    }
}
