/*
 * Draws one tab whose selection is shown by color, the main color when selected and a secondary
 * color otherwise, with the marker icon only on the first tab.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * The layout supplies tv_content and iv_tip, which must be injected into the fields below before
 * bind or updateState is called.
 */
@EViewGroup(R.layout.view_sku_discover_tab_v2)
public class SkuDiscoverTabViewV2 extends RelativeLayout {

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.iv_tip)
    protected ImageView tipView;

    public SkuDiscoverTabViewV2(Context context) {
        super(context);
    }

    public SkuDiscoverTabViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTabViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text once; later state changes can go through updateState, which keeps the text.
     */
    public void bind(SkuDiscoverChannel.Channel channel, boolean selected, boolean isFirst) {
        contentView.setTextColor(selected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.secondary_color_02));
        contentView.setText(channel.text);
        tipView.setVisibility(isFirst ? VISIBLE : GONE);
    }

    public void updateState(boolean selected, boolean isFirst) {
        contentView.setTextColor(selected ? getResources().getColor(R.color.main_color) : getResources().getColor(R.color.secondary_color_02));
        tipView.setVisibility(isFirst ? VISIBLE : GONE);
    }

}
