/*
 * Draws one header tab whose selection is shown by text size: 28 when selected, 14 otherwise. A
 * marker icon appears only on the first tab. bind sets the text, color and style once, and
 * updateState later changes only the size, padding and marker.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.helpers.managers.SkuSkinHeaderManager;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_discover_tab)
public class SkuDiscoverTabView extends RelativeLayout {

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.iv_tip)
    protected ImageView tipView;

    private SkuDiscoverChannel.Channel channel;

    public SkuDiscoverTabView(Context context) {
        super(context);
    }

    public SkuDiscoverTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDiscoverTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuDiscoverTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * contentView and tipView must be injected from the layout first. The text is white while the
     * skin header manager reports a header URL and the main color otherwise.
     */
    public void bind(SkuDiscoverChannel.Channel channel, boolean selected, boolean isFirst) {
        this.channel = channel;
        if (SkuSkinHeaderManager.getInstance().hasHeaderUrl()) {
            contentView.setTextColor(Color.WHITE);
        } else {
            contentView.setTextColor(getResources().getColor(R.color.main_color));
        }
        contentView.setTextSize(selected ? 28 : 14);
        contentView.getPaint().setFakeBoldText(true);
        contentView.setText(channel.text);
        contentView.setMaxLines(1);
        contentView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        contentView.setIncludeFontPadding(false);
        // The text is anchored at the bottom with font padding off, so the 3dp bottom padding on
        // unselected tabs raises the small text slightly against the larger selected one.
        contentView.setPadding(0, 0, 0, selected ? 0 : ScreenUtils.dp2px(3));
        tipView.setVisibility(isFirst ? VISIBLE : GONE);
    }

    /**
     * Leaves color and text unchanged, so a change in the skin header state needs a new bind.
     */
    public void updateState(boolean selected, boolean isFirst) {
        contentView.setTextSize(selected ? 28 : 14);
        contentView.setPadding(0, 0, 0, selected ? 0 : ScreenUtils.dp2px(3));
        tipView.setVisibility(isFirst ? VISIBLE : GONE);
    }

}
