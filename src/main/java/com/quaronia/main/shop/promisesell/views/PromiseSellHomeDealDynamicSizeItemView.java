/*
 * Shows one size and its deal count as a grid cell.
 */
package com.quaronia.main.shop.promisesell.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;
import com.quaronia.main.views.ViewWrapper;

import java.util.Locale;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_promise_sell_home_deal_dynamic_size_item)
public class PromiseSellHomeDealDynamicSizeItemView extends RelativeLayout
        implements ViewWrapper.ItemBinder<PromiseSellHomeData.SizeInfoBean> {

    @ViewById(R.id.tv_size)
    TextView sizeText;

    public PromiseSellHomeDealDynamicSizeItemView(Context context) {
        super(context);
    }

    public PromiseSellHomeDealDynamicSizeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromiseSellHomeDealDynamicSizeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Renders the size and count as "%s x%s"; for example, size "42" with dealNum 3 gives "42 x3".
     * Any exception, such as one from a null bean, is printed and swallowed, and the cell keeps
     * its previous text.
     */
    @Override
    public void bind(PromiseSellHomeData.SizeInfoBean sizeInfoBean) {
        try {
            sizeText.setText(String.format(Locale.CHINA, "%s x%s", sizeInfoBean.size, sizeInfoBean.dealNum));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
