/*
 * A list row for one appraisal result. bindData reads an AppraiserResultBean and fills in the
 * status, the result badge image, the goods image, the brand and series title, and the publish
 * time. An empty image URL hides the result badge entirely with GONE, but only makes the goods
 * image INVISIBLE, so the row keeps its space.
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

@EViewGroup(R.layout.view_appraiser_take_order_item)
public class AppraiserTakeOrderItemView extends BaseItemView {

    @ViewById(R.id.iv_goods_img)
    RemoteDraweeView imageView;

    @ViewById(R.id.tv_goods_brand_and_series_name)
    AppraisalBrandAndSeriesTitleView brandTitleView;

    @ViewById(R.id.tv_status)
    TextView statusView;

    @ViewById(R.id.tv_publish_date)
    TextView dateView;

    @ViewById(R.id.ll_desc)
    LinearLayout descLayout;

    @ViewById(R.id.iv_appraisal_result)
    RemoteDraweeView resultImageView;

    public AppraiserTakeOrderItemView(Context context) {
        super(context);
    }

    public AppraiserTakeOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraiserTakeOrderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Items that are not an AppraiserResultBean leave the row unchanged.
        if (!(data.getItem() instanceof AppraiserResultBean)) {
            return;
        }
        AppraiserResultBean appraiserResultBean = (AppraiserResultBean) data.getItem();
        statusView.setText(appraiserResultBean.examineStatusDesc);
        // A non-empty URL is parsed with Uri.parse and loaded. An empty or null URL collapses the
        // badge.
        if (!TextUtils.isEmpty(appraiserResultBean.resultImg)) {
            resultImageView.setVisibility(VISIBLE);
            resultImageView.setUri(Uri.parse(appraiserResultBean.resultImg));
        } else {
            resultImageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(appraiserResultBean.imgUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setUri(Uri.parse(appraiserResultBean.imgUrl));
        } else {
            // INVISIBLE keeps the goods image's space in the row instead of collapsing it.
            imageView.setVisibility(View.INVISIBLE);
        }
        // Brand and series are passed together so the title view can lay out both names.
        brandTitleView.bindTitles(appraiserResultBean.brandName, appraiserResultBean.seriesName);
        dateView.setText(appraiserResultBean.publishTime);
    }

}
