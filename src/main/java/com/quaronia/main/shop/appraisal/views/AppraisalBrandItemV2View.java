/*
 * List row that shows one brand name in a TextView built in code rather than from a layout. The
 * constructors chain to the three-argument one, which builds the row through initViews. bindData,
 * called through BaseItemView, reads the current item and shows its brandName when the item is an
 * AppraisalBrandBean.BrandItemBean.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

/**
 * 鉴别品牌v2 自定义布局
 */
@EViewGroup
public class AppraisalBrandItemV2View extends BaseItemView {
    public static final String TAG = "AppraisalBrandItemV2View";
    private TextView titleView;

    public AppraisalBrandItemV2View(Context context) {
        this(context, null);
    }

    public AppraisalBrandItemV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraisalBrandItemV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        titleView = new TextView(context);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.black_text_color));
        titleView.setTextSize(14);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // The text fills the parent's width at a height of 54 dp. The 16 dp left padding is set on
        // the row, so the text starts inset from the edge.
        ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(54));
        setPadding(ScreenUtils.dp2px(16), 0, 0, 0);
        setBackgroundColor(Color.WHITE);
        addView(titleView, titleLayoutParams);
    }

    @Override
    protected void bindData() {
        // instanceof is false for a null item as well as for any other item type, and in those
        // cases the previous text stays in place.
        if(data.getItem() instanceof AppraisalBrandBean.BrandItemBean){
            AppraisalBrandBean.BrandItemBean  item = (AppraisalBrandBean.BrandItemBean)data.getItem();
            titleView.setText(item.brandName);
        }

    }
}
