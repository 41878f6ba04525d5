/*
 * Simpler header that shows only a tip text on a white background; setData stores the header item
 * and copies its text into tipsView.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.RecommendForRegisterHeaderItem;
import com.quaronia.main.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_for_register_header_view_v5)
public class RecommendForRegisterHeaderViewV5 extends RelativeLayout {

    @ViewById(R.id.tips)
    protected TextView tipsView;

    private RecommendForRegisterHeaderItem data;

    public RecommendForRegisterHeaderViewV5(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.color.white);
    }

    private void updateTips() {
        // Null data or an empty text leaves the tip already shown, and tipsView must be bound by
        // the subclass before setData is called.
        if (data == null) {
            return;
        }

        if (!TextUtils.isEmpty(data.text)) {
            tipsView.setText(data.text);
        }
    }

    /**
     * Setup data to view
     * @param data
     */
    public void setData(RecommendForRegisterHeaderItem data) {
        this.data = data;
        updateTips();
    }

}
