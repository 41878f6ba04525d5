/*
 * Shows a right-aligned row of sub-tab labels for one tab of the select-order header config and
 * reports taps on them. createContainer must run first to create the inner LinearLayout, because
 * bindData writes into it without a null check. bindData rebuilds that row from the tab's
 * filterList, colouring selected entries dark and the rest light. Each label's click passes the
 * tab and the label's filterList index to the listener set through setOnSubTabClickListener.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class SelectOrderSubTabView extends RelativeLayout implements ViewWrapper.ViewBinder<CustomerServiceSelectOrderHeadConfig.TabBean> {

    /**
     * Created in createContainer, not in the constructors, so it is null until that method has
     * run.
     */
    private LinearLayout container;
    /**
     * May stay null; taps are then dropped in onSubTabClicked.
     */
    private OnSubTabClickListener listener;

    public SelectOrderSubTabView(Context context) {
        super(context);
    }

    public SelectOrderSubTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectOrderSubTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The 16dp side padding and END gravity keep the labels against the right edge, inset from it.
     * The row spans the full width with an 8dp margin below it.
     */
    @AfterViews
    void createContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        int padding = ScreenUtils.dp2px(16);
        container.setPadding(padding, 0, padding, 0);
        container.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = ScreenUtils.dp2px(8);
        addView(container, params);
    }

    /**
     * Alias of bindData for callers that do not use the ViewBinder interface.
     */
    public void bindTab(CustomerServiceSelectOrderHeadConfig.TabBean tabBean) {
        bindData(tabBean);
    }

    @Override
    public void bindData(CustomerServiceSelectOrderHeadConfig.TabBean tabBean) {
        // The early returns come before removeAllViews, so binding null or an empty list leaves
        // the previously shown labels on screen.
        if (tabBean == null) {
            return;
        }

        List<CustomerServiceSelectOrderHeadConfig.SubTabBean> tabs = tabBean.filterList;
        Context context = getContext();
        if (tabs == null || tabs.isEmpty() || context == null) {
            return;
        }

        // Clears the old labels so rebinding replaces them instead of appending a second set.
        container.removeAllViews();
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            CustomerServiceSelectOrderHeadConfig.SubTabBean subTabBean = tabs.get(i);
            // Null entries are skipped but still advance i, so reported positions are filterList
            // indexes, not visible order. For [A, null, B], tapping B reports 2.
            if (subTabBean == null) {
                continue;
            }

            int textColor = ContextCompat.getColor(context, subTabBean.isSelect ? R.color.black_text_color : R.color.light_text_color);
            TextView textView = new TextView(context);
            textView.setTextSize(12F);
            textView.setTextColor(textColor);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setText(subTabBean.title);
            // Copies for the lambda capture, so each label keeps its own index.
            final int index = i;
            final CustomerServiceSelectOrderHeadConfig.TabBean finalTabBean = tabBean;
            textView.setOnClickListener(it -> onSubTabClicked(finalTabBean, index, it));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only the last list entry gets no 20dp right margin. If that last entry is null and
            // skipped, the last visible label keeps its margin.
            if (i < count - 1) {
                params.rightMargin = ScreenUtils.dp2px(20);
            }
            container.addView(textView, params);
        }
    }

    /**
     * Passes on only the tab and position; the tapped view is not forwarded.
     */
    private void onSubTabClicked(CustomerServiceSelectOrderHeadConfig.TabBean tabBean, int position, View view) {
        if (listener != null) {
            listener.onSubTabClick(tabBean, position);
        }
    }

    public void setOnSubTabClickListener(OnSubTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * position is the entry's index in tabBean.filterList, counting null entries.
     */
    public interface OnSubTabClickListener {
        void onSubTabClick(CustomerServiceSelectOrderHeadConfig.TabBean tabBean, int position);
    }
}
