/*
 * Shows a horizontally scrolling row of brand chips. setData stores the list and rebuilds the row.
 * Each chip carries its list index as a tag, and the shared click listener maps that index back to
 * a brand and reports it to the listener set with setOperationListener. Every constructor runs
 * initLayout, which adds the single horizontal container that holds all chips.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class PublishHashTagView extends HorizontalScrollView {

    private LinearLayout contentLayout;
    private List<Brand> brands;
    private BrandSelectListener operationListener;

    /**
     * Lookup failures, such as an index outside the current list, are caught and printed, and no
     * brand is reported; a null brand or missing listener also reports nothing.
     */
    private final OnClickListener brandClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (v != null && v.getTag() != null) {
                    int position = (int) v.getTag();
                    Brand brand = brands.get(position);
                    if (brand != null && operationListener != null) {
                        operationListener.onBrandSelected(brand);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public PublishHashTagView(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Builds one chip with fixed styling: 28dp minimum height, 12dp side padding, and 12sp bold
     * text on a grey background. The text stays empty for a null brand, and any failure returns
     * null.
     */
    private NiceEmojiTextView createBrandView(int position) {
        try {
            NiceEmojiTextView tv = new NiceEmojiTextView(getContext());
            tv.setBackgroundResource(R.drawable.background_button_grey);
            tv.setMinHeight(ScreenUtils.dp2px(28));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(12);
            tv.getPaint().setFakeBoldText(true);
            tv.setTag(position);
            tv.setOnClickListener(brandClickListener);

            Brand brand = brands.get(position);
            if (brand != null) {
                tv.setText(brand.name);
            }

            return tv;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This scroll view holds only this linear layout. The 20dp bottom padding leaves space below
     * the chips.
     */
    private void initLayout(Context context) {
        this.setHorizontalScrollBarEnabled(false);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(0, 0, 0, ScreenUtils.dp2px(20));
        addView(contentLayout);
    }

    /**
     * Clears the old chips first, so a null or empty list leaves the row empty. Outer edges get
     * 16dp and all other sides 6dp: with three chips the left/right margins are 16/6, 6/6 and
     * 6/16, and a single chip gets 16 on both sides.
     */
    private void refreshBrandViews() {
        contentLayout.removeAllViews();
        if (brands == null || brands.isEmpty()) {
            return;
        }
        int count = brands.size();
        for (int i = 0; i < count; i++) {
            View v = createBrandView(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtils.dp2px(i == 0 ? 16 : 6);
            params.rightMargin = ScreenUtils.dp2px(i == count - 1 ? 16 : 6);
            contentLayout.addView(v, params);
        }
    }

    /**
     * Clicks look up brands in this same list object, so the chips show the list as it was at this
     * call, while taps read it as it is now.
     */
    public void setData(List<Brand> brands){
        this.brands = brands;
        refreshBrandViews();
    }

    public PublishHashTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public PublishHashTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PublishHashTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    public void setOperationListener(BrandSelectListener operationListener) {
        this.operationListener = operationListener;
    }

    public interface BrandSelectListener {
        void onBrandSelected(Brand brand);
    }
}
