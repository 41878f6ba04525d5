/*
 * Shows a brand name and a series name side by side. Each empty name is hidden, and the divider
 * shows only when both names are present. The three child fields stay null in this class until
 * AppraisalBrandAndSeriesTitleView_ inflates the layout and assigns them. Instances should
 * therefore come from its create methods, or from XML, before bindTitles or setTextSize is called.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_appraisal_brand_and_series_title)
public class AppraisalBrandAndSeriesTitleView extends RelativeLayout {

    @ViewById(R.id.tv_brand)
    TextView brandView;
    @ViewById(R.id.view_split)
    View splitView;
    @ViewById(R.id.tv_series)
    TextView seriesView;

    public AppraisalBrandAndSeriesTitleView(Context context) {
        super(context);
    }

    /**
     * A label gets its text only when it is shown, so a hidden label keeps its earlier text. For
     * example, ("A", "") shows the brand, hides the series and hides the divider.
     */
    public void bindTitles(String brandName, String seriesName) {
        if (!TextUtils.isEmpty(brandName)) {
            brandView.setVisibility(VISIBLE);
            brandView.setText(brandName);
        } else {
            brandView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(seriesName)) {
            seriesView.setVisibility(VISIBLE);
            seriesView.setText(seriesName);
        } else {
            seriesView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(brandName) && !TextUtils.isEmpty(seriesName)) {
            splitView.setVisibility(VISIBLE);
        } else {
            splitView.setVisibility(GONE);
        }
    }

    /**
     * Applies one size to both labels. TextView.setTextSize(float) reads the number as scaled
     * pixels.
     */
    public void setTextSize(int textSize) {
        brandView.setTextSize(textSize);
        seriesView.setTextSize(textSize);
    }

    public AppraisalBrandAndSeriesTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppraisalBrandAndSeriesTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
