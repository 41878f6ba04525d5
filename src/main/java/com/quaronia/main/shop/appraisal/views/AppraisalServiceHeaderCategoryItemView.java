/*
 * Shows one supported appraisal category as a name plus a remote icon; setData fills both from a
 * SupportCategoryListBean, and the category list view builds and positions these items.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴别服务的鉴别品类展示
 */
@EViewGroup(R.layout.view_appraisal_service_header_category_item)
public class AppraisalServiceHeaderCategoryItemView extends RelativeLayout {

    @ViewById(R.id.iv_category_icon)
    RemoteDraweeView categoryIcon;

    @ViewById(R.id.tv_category_name)
    TextView categoryName;


    public AppraisalServiceHeaderCategoryItemView(Context context) {
        super(context);
    }

    public AppraisalServiceHeaderCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalServiceHeaderCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * bean must not be null, since its fields are read without a check; a null categoryName shows
     * an empty label.
     */
    public void setData(AppraisalOrganizationBean.SupportCategoryListBean bean) {
        categoryName.setText(bean.categoryName);

        // A null or empty URL takes the else branch rather than being parsed.
        if (!TextUtils.isEmpty(bean.categoryIcon)) {
            categoryIcon.setVisibility(VISIBLE);
            categoryIcon.setUri(Uri.parse(bean.categoryIcon));
        } else {
            // GONE, unlike INVISIBLE, leaves no reserved space for the missing icon.
            categoryIcon.setVisibility(GONE);
        }
    }

}
