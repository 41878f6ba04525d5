/*
 * Shows a search result row and bolds and recolors every non-overlapping match of the item's
 * search key inside its name. bindData wraps the name in a SpannableString, scans it left to right
 * adding a bold span and a color span over each match, then sets the result on the title view.
 */
package com.quaronia.main.shop.customerservice.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceQuestionListItemBean;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_customer_search_item)
public class CustomerServiceSearchItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CustomerServiceQuestionListItemBean> {

    public static final String TAG = "CustomerServiceSearchItemView";

    @ViewById(R.id.tv_title)
    TextView titleView;

    public CustomerServiceSearchItemView(Context context) {
        super(context);
    }

    public CustomerServiceSearchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerServiceSearchItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindData(CustomerServiceQuestionListItemBean data) {
        // A null item leaves the previous text in place.
        if (data == null) {
            return;
        }
        String title = data.name;
        String key = data.key;
        // A null or empty name becomes an empty string, so the text view is still set and spans
        // from an earlier item are cleared.
        SpannableString sp = new SpannableString(TextUtils.isEmpty(title) ? "" : title);
        if (!TextUtils.isEmpty(key)) {
            if (!TextUtils.isEmpty(title)) {
                // Highlight every occurrence of the search key in the title
                int indexStart = title.indexOf(key);
                // Each pass marks [indexStart, indexEnd) and resumes searching at indexEnd, so
                // matches never overlap: for title "aaa" and key "aa" only characters 0 to 2 are
                // highlighted.
                int indexEnd = indexStart + key.length();
                while (indexStart != -1) {
                    try {
                        sp.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.address_detail)), indexStart, indexEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        indexStart = title.indexOf(key, indexEnd);
                        indexEnd = indexStart + key.length();
                    } catch (Exception e) {
                        indexStart = -1;
                        break;
                    }
                }
            }
        }
        titleView.setText(sp);
    }


}
