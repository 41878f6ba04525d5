/*
 * Binds an appraisal result item into a row showing the result badge, goods image, brand and
 * series title, and publish time. bindData reads the item held by BaseItemView's data and does
 * nothing unless it is an AppraiserResultBean.
 */
package com.quaronia.main.shop.appraiser.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraiserResultBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraiser_home_data_item)
public class AppraiserHomeDataItemView extends BaseItemView {

    public static final String TAG = "AppraiserHomeDataItemView";

    @ViewById(R.id.iv_goods_img)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_goods_brand_and_series_name)
    AppraisalBrandAndSeriesTitleView brandAndSeriesTitle;

    @ViewById(R.id.tv_desc)
    TextView descText;

    @ViewById(R.id.tv_publish_date)
    TextView publishDate;

    @ViewById(R.id.ll_desc)
    LinearLayout descLayout;

    @ViewById(R.id.iv_appraisal_result)
    RemoteDraweeView resultImage;

    public AppraiserHomeDataItemView(Context context) {
        super(context);
    }

    public AppraiserHomeDataItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserHomeDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // A null item also fails instanceof, so an unset item leaves the row as it was.
        if (!(data.getItem() instanceof AppraiserResultBean)) {
            return;
        }
        AppraiserResultBean resultBean = (AppraiserResultBean) data.getItem();
        // Without a result image the badge is removed with GONE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(resultBean.resultImg)) {
            resultImage.setVisibility(View.GONE);
        } else {
            resultImage.setVisibility(VISIBLE);
            resultImage.setUri(Uri.parse(resultBean.resultImg));
        }
        if (!TextUtils.isEmpty(resultBean.imgUrl)) {
            goodsImage.setVisibility(VISIBLE);
            goodsImage.setUri(Uri.parse(resultBean.imgUrl));
        } else {
            // INVISIBLE rather than GONE keeps the goods image's space, so the row layout does not
            // shift when the URL is empty.
            goodsImage.setVisibility(View.INVISIBLE);
        }
        // Brand and series names go to the title view together in one call.
        brandAndSeriesTitle.bindTitles(resultBean.brandName, resultBean.seriesName);
        publishDate.setText(resultBean.publishTime);
    }
}
