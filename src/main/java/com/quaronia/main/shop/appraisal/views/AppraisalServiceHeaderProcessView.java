/*
 * Shows the appraisal process image of the bound organization: bindData reads processImg and hands
 * it to the remote image view.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 鉴别服务页面的“鉴别流程”图片展示
 */
@EViewGroup(R.layout.view_appraisal_header_process)
public class AppraisalServiceHeaderProcessView extends BaseItemView {

    /**
     * Bound by the subclass's onViewChanged; null until that view has been inflated.
     */
    @ViewById(R.id.iv_process)
    RemoteDraweeView processImage;

    public AppraisalServiceHeaderProcessView(Context context) {
        super(context);
    }

    public AppraisalServiceHeaderProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalServiceHeaderProcessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Item types other than AppraisalOrganizationBean, and null, are ignored.
        if (!(data.getItem() instanceof AppraisalOrganizationBean)) {
            return;
        }

        AppraisalOrganizationBean org = (AppraisalOrganizationBean) data.getItem();
        // With an empty or null processImg nothing is set, so an image loaded by an earlier bind
        // stays on screen.
        if (!TextUtils.isEmpty(org.processImg)) {
            processImage.setUri(Uri.parse(org.processImg));
        }
    }

}
