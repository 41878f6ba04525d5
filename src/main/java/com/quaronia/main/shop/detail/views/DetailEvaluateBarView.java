/*
 * A clickable bar whose behaviour depends on a type set by its owner: only type 34 shows a title
 * and reacts to taps, forwarding them to the ShopSkuDetailListener as onEmptyClicked. The title
 * comes from the bound item when it is a non-empty String, and otherwise from a fixed default
 * label.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_detail_evaluate_bar)
public class DetailEvaluateBarView extends BaseItemView {
    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleText;

    private ShopSkuDetailListener listener;
    /**
     * Starts at -1, so until setType(34) is called, bindData leaves the title unchanged and taps
     * do nothing.
     */
    private int type = -1;

    public DetailEvaluateBarView(Context context) {
        super(context);
    }

    public DetailEvaluateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEvaluateBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void setupClickListener() {
        // Runs once the child views are bound; the whole bar, not just the title, is the tap
        // target.
        setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View view) {
        if (type == 34) {
            // A missing listener makes the tap a no-op.
            if (listener != null) {
                listener.onEmptyClicked();
            }
        }
    }

    @Override
    protected void bindData() {
        String title = null;
        if (type == 34) {
            if (data.getItem() instanceof String &&
                !TextUtils.isEmpty((String) data.getItem())) {
                title = (String) data.getItem();
            } else {
                title = "查看全部";
            }
            titleText.setText(title);
        }
    }

    public void setListener(ShopSkuDetailListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }
}
