/*
 * Shows a single centred message in grey 14sp text with 32dp of padding above and below. The
 * constructors build the text view once, and bindData replaces its text with data.getItem().
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class SkuDiscoverNoDataView extends BaseItemView {
    /**
     * Built in initView and kept so that bindData can update its text.
     */
    private NiceEmojiTextView textView;

    public SkuDiscoverNoDataView(Context context) {
        super(context);
        initView(context);
    }

    public SkuDiscoverNoDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public SkuDiscoverNoDataView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        textView = new NiceEmojiTextView(context);
        textView.setText("");
        textView.setTextColor(context.getResources().getColor(R.color.light_text_color));
        textView.setTextSize(14f);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ScreenUtils.dp2px(32), 0, ScreenUtils.dp2px(32));
        textView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(textView);
    }

    @Override
    protected void bindData() {
        // The item is cast to String with no try around it. Unlike the card views, a non-String
        // item here throws ClassCastException out of bindData.
        textView.setText((String) data.getItem());
    }
}
