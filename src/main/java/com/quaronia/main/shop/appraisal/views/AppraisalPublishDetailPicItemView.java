/*
 * Shows one listing picture with its caption as a list cell. bind closes any image request left
 * from a previous item, then shows picUri directly when it is set and otherwise starts a load from
 * the pic URL whose bitmap is delivered to showBitmap. The open request is kept so the next bind,
 * or detaching from the window, can close it.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_publish_detail_pic_item)
public class AppraisalPublishDetailPicItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<SkuSecSellInfo.PicsBean> {

    @ViewById(R.id.iv_detail_pic)
    SquareDraweeView picImage;

    @ViewById(R.id.tv_desc)
    TextView descView;

    /**
     * Request for a picture loaded from a URL; it stays null when the picture came from picUri or
     * when there was none.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;

    public AppraisalPublishDetailPicItemView(Context context) {
        super(context);
    }

    public AppraisalPublishDetailPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalPublishDetailPicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void showBitmap(Bitmap bitmap) {
        if (picImage != null && bitmap != null) {
            picImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void bind(SkuSecSellInfo.PicsBean data) {
        if (imageDataSource != null) {
            imageDataSource.close();
            imageDataSource = null;
        }
        // picUri takes precedence over the pic URL; with neither, the image view is left as it
        // was.
        if (data.picUri != null) {
            picImage.setUri(data.picUri);
        } else if (!TextUtils.isEmpty(data.pic)) {
            imageDataSource = FrescoUtils.loadImageSimple(Uri.parse(data.pic),
                    this::showBitmap);
        }
        descView.setText(data.text);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closing on detach releases a load still in flight for a cell that leaves the window.
        super.onDetachedFromWindow();
        if (imageDataSource != null) {
            imageDataSource.close();
        }
    }
}
