/*
 * Shows one header row in the search results: bindData casts the bound item to an IntStringPair,
 * puts its text in titleText and picks the top padding from its index. The titleText field is
 * filled in by SearchResultTitleItemView_, so binding must happen after that subclass has inflated
 * the layout.
 */
package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.search.data.IntStringPair;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.msg_title_item_view)
public class SearchResultTitleItemView extends BaseItemView {

    @ViewById(R.id.title_text)
    public TextView titleText;

    /**
     * These values are compared with IntStringPair.index in bindData. Other index values are
     * allowed and give no top padding.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_SUB = 1;

    private IntStringPair titleData;

    public SearchResultTitleItemView(Context context) {
        super(context);
    }

    public SearchResultTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchResultTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        if (data != null && data.getItem() != null) {
            titleData = (IntStringPair) data.getItem();
            titleText.setText(titleData.text);
            // Top padding depends on the title type
            int padding = 0;
            // Example: index 1 (TYPE_SUB) gives ScreenUtils.dp2px(24) on top, while index 5
            // matches no case and keeps 0.
            switch (titleData.index) {
                case TYPE_TOP:
                    padding = ScreenUtils.dp2px(16);
                    break;
                case TYPE_SUB:
                    padding = ScreenUtils.dp2px(24);
                    break;
            }
            // Left padding is fixed at dp2px(16) for both types, so only the top differs. Right
            // and bottom are forced to 0, which overwrites any padding set in the layout.
            titleText.setPadding(ScreenUtils.dp2px(16), padding, 0, 0);
        }
    }
}
