/*
 * Row view for one express type choice, showing the item's name in the label layout. Its subclass
 * ExpressTypeItemView_ inflates the layout and binds contentText before setupViews styles the
 * label, so bind can only run after that.
 */
package com.quaronia.main.shop.ordersend.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_text_label_item)
public class ExpressTypeItemView extends RelativeLayout implements ViewWrapper.ItemBinder<ExpressTypeItemView.ExpressTypeItem> {

    @ViewById(R.id.tv_content)
    TextView contentText;

    /**
     * Runs once the label is bound. It sets 14-size bold centered black text, full width and 66dp
     * high, so every row has the same height.
     */
    @AfterViews
    void setupViews() {
        contentText.setTextSize(14);
        contentText.setGravity(Gravity.CENTER);
        contentText.setTypeface(Typeface.DEFAULT_BOLD);
        contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text_color));
        LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(66));
        contentText.setLayoutParams(layoutParams);
    }

    public ExpressTypeItemView(Context context) {
        super(context);
    }

    public ExpressTypeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressTypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(ExpressTypeItem expressType) {
        contentText.setText(expressType.name);
    }

    /**
     * Carries the display name that bind shows.
     */
    public static class ExpressTypeItem {
        public String name;
        public boolean selected;

        public ExpressTypeItem(String name) {
            this.name = name;
        }
    }
}
