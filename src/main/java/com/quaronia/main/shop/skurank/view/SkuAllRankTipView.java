/*
 * Builds, in code, a dismissible hint row for the all-rankings list: a full-width text of size 12,
 * plus a small close icon pinned to the right edge and centered vertically. bindData shows the
 * holder's item as that text. Tapping close stores false under KEY_SKU_ALL_RANK_TIP through
 * PreferenceUtils and posts a HideRankTipEvent on the default EventBus. The view neither hides nor
 * removes itself; the subscribers to that event decide what happens.
 */
package com.quaronia.main.shop.skurank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.events.HideRankTipEvent;

import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 浏览全部榜单时的提示信息View
 */
public class SkuAllRankTipView extends BaseItemView {

    private TextView textView;

    private ImageView closeButton;

    public SkuAllRankTipView(Context context) {
        super(context);
        initViews(context);
    }

    public SkuAllRankTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SkuAllRankTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The right padding of 32 is more than the 28 the close icon takes up (12 wide plus a 16
        // right margin), which keeps the text from running under the icon.
        textView.setPadding(DensityUtils.dp2px(16.0f), DensityUtils.dp2px(12.0f),
                DensityUtils.dp2px(32.0f), DensityUtils.dp2px(12.0f));
        textView.setTextSize(12.0f);
        // This adds dp2px(2) of extra space between lines and keeps the current multiplier.
        textView.setLineSpacing(DensityUtils.dp2px(2.0f), textView.getLineSpacingMultiplier());
        textView.setTextColor(getResources().getColor(R.color.main_color));
        addView(textView);

        closeButton = new ImageView(context);
        closeButton.setBackgroundResource(R.drawable.common_close_gray);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dp2px(12.0f), DensityUtils.dp2px(12.0f));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.rightMargin = DensityUtils.dp2px(16.0f);
        addView(closeButton, closeParams);
        // The handler is static and uses no instance state, so the close button of any tip row has
        // the same effect.
        closeButton.setOnClickListener(SkuAllRankTipView::onCloseClick);
    }

    private static void onCloseClick(View v) {
        PreferenceUtils.putBoolean("KEY_SKU_ALL_RANK_TIP", false);
        EventBus.getDefault().post(new HideRankTipEvent());
    }

    @Override
    public void bindData() {
        // The item must be a String; any other type throws ClassCastException.
        String text = (String) this.data.getItem();
        this.textView.setText(text);
    }
}
