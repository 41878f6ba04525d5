/*
 * Cell that shows a brand's image and name and is bound through ViewWrapper.ItemBinder. The image
 * and name fields are filled by AppraisalBrandItemView_ after inflation, so bind needs an instance
 * from its create methods or from XML.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_apprisal_brand_item)
public class AppraisalBrandItemView extends RelativeLayout implements ViewWrapper.ItemBinder<AppraisalBrandBean.BrandItemBean> {

    @ViewById(R.id.iv_brand)
    SquareDraweeView brandImage;
    @ViewById(R.id.tv_name)
    TextView nameView;

    public AppraisalBrandItemView(Context context) {
        super(context);
    }

    @Override
    public void bind(AppraisalBrandBean.BrandItemBean data) {
        if (data == null) {
            return;
        }
        // The scale type is set on every bind, so the whole image is fitted inside the view
        // without cropping.
        brandImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        if (!TextUtils.isEmpty(data.brandImg)) {
            brandImage.setVisibility(VISIBLE);
            brandImage.setUri(Uri.parse(data.brandImg));
        } else {
            // INVISIBLE rather than GONE keeps the space the image takes in the layout.
            brandImage.setVisibility(INVISIBLE);
        }
        nameView.setText(data.brandName);
    }

    public AppraisalBrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalBrandItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
