/*
 * Renders one row of the take-date dialog's lists, either a date or a time slot. bind reads the
 * code stored in IndexedItem's position field: 101 gets date styling and 102 gets slot styling.
 * Any other code, or a payload of the wrong type, leaves the row as it was. contentView is found
 * by the TakeDateItemView_ subclass after inflation.
 */
package com.quaronia.main.shop.ordersend.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.enumerable.ExpressSendDateBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_text_label_item)
public class TakeDateItemView extends RelativeLayout implements ViewWrapper.ViewBinder<IndexedItem> {
    @ViewById(R.id.tv_content)
    TextView contentView;

    public TakeDateItemView(Context context) {
        super(context);
    }

    public TakeDateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeDateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A checked date shows dark text on white and an unchecked one shows light text on the
     * background color, so the current day stands out; the text is bold, centered and 16sp.
     */
    private void bindDate(ExpressSendDateBean.ListBean date) {
        contentView.setText(date.name);
        contentView.setTextSize(16);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        contentView.setTextColor(ContextCompat.getColor(getContext(), date.checked ? R.color.black_text_color : R.color.light_text_color));
        contentView.setBackgroundColor(ContextCompat.getColor(getContext(), date.checked ? R.color.white : R.color.background_color));
    }

    /**
     * Slot rows use 14sp normal text, centered only vertically; this sets no text or background
     * color.
     */
    private void bindTime(ExpressSendDateBean.ListBean.ItemListBean time) {
        contentView.setText(time.text);
        contentView.setTextSize(14);
        contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        contentView.setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    public void bind(IndexedItem item) {
        // 101: date row, 102: time row
        switch (item.getPosition()) {
            // getPosition holds the row code here, not the index in the list.
            case 101:
                if (item.getItem() instanceof ExpressSendDateBean.ListBean) {
                    bindDate((ExpressSendDateBean.ListBean) item.getItem());
                }
                break;
            case 102:
                if (item.getItem() instanceof ExpressSendDateBean.ListBean.ItemListBean) {
                    bindTime((ExpressSendDateBean.ListBean.ItemListBean) item.getItem());
                }
                break;
            default:
                break;
        }
    }
}
