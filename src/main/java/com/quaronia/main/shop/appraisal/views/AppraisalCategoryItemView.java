/*
 * Shows one appraisal category as a square image with its name, as a list cell bound through
 * ViewWrapper. bind first tears down any image request left from an earlier item, then either
 * hides the image or starts a load whose bitmap is delivered to showBitmap, and finally sets the
 * name. The pending request is held in imageDataSource so the next bind, or detaching from the
 * window, can close it.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalCategoryBean;
import com.quaronia.main.utils.fresco.FrescoUtils;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_category_item)
public class AppraisalCategoryItemView extends RelativeLayout
        implements ViewWrapper.ViewBinder<AppraisalCategoryBean.CategoryItemBean> {

    @ViewById(R.id.iv_category)
    SquareDraweeView categoryImage;

    @ViewById(R.id.tv_category_name)
    TextView categoryName;

    /**
     * Pending image request for the current item; null when the item had no image URL or after
     * bind cleared the previous one.
     */
    private DataSource<CloseableReference<CloseableImage>> imageDataSource;

    public AppraisalCategoryItemView(Context context) {
        super(context);
    }

    public AppraisalCategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalCategoryItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Callback for the image load; it ignores a null bitmap and also does nothing if the image
     * view was never looked up.
     */
    private void showBitmap(Bitmap bitmap) {
        if (categoryImage != null && bitmap != null) {
            categoryImage.setImageBitmap(bitmap);
        }

    }

    @Override
    public void bind(AppraisalCategoryBean.CategoryItemBean data) {
        if (data == null) {
            return;
        }
        // Closing the old request first stops a slow load for a previous item from painting its
        // bitmap over the new item when the cell is reused.
        if (imageDataSource != null) {
            imageDataSource.close();
            imageDataSource = null;
        }
        if (TextUtils.isEmpty(data.categoryImg)) {
            // INVISIBLE rather than GONE keeps the image's space in the layout, so only the
            // picture disappears.
            categoryImage.setVisibility(View.INVISIBLE);
        } else {
            categoryImage.setVisibility(View.VISIBLE);
            imageDataSource = FrescoUtils.loadImageSimple(Uri.parse(data.categoryImg),
                    this::showBitmap);
        }
        categoryName.setText(data.categoryName);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (imageDataSource != null) {
            imageDataSource.close();
        }
    }
}
