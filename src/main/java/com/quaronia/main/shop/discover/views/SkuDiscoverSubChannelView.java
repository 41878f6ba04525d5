/*
 * Lays out a horizontal row of text tabs, one per channel, with thin dividers between them, and
 * reports which tab is chosen. setData builds the tabs, picks the first channel as the default and
 * reports it. Each click then updates selectedKey, recolors the tabs and reports again. A channel
 * of type price becomes a tab that switches between ascending and descending order. Once tabs are
 * built, selectedKey holds either another channel's type or one of the two price keys, never the
 * plain price key.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuDiscoverSubChannelView extends LinearLayout {

    /**
     * Channel type of the price tab; the two keys below are what gets reported for it instead.
     */
    public static final String PRICE_KEY = "price";
    public static final String PRICE_ASC_KEY = "priceasc";
    public static final String PRICE_DESC_KEY = "pricedesc";

    private int normalColor = Color.parseColor("#c5c5c5");

    private int selectedColor = Color.parseColor("#333333");

    private List<SkuDiscoverChannel.Channel> channels;

    /**
     * Tab views in channel order with dividers left out, so the index from indexOfChannel is also
     * the tab's index here.
     */
    private List<TextView> tabViews = new ArrayList<>();

    private String selectedKey = "";

    /**
     * The tab whose channel type is price; updateTabColors and setPriceDrawable act on it.
     */
    private TextView priceView;

    private OnTabClickListener tabClickListener;

    public SkuDiscoverSubChannelView(Context context) {
        super(context);
        initOrientation();
    }

    public SkuDiscoverSubChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public SkuDiscoverSubChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SkuDiscoverSubChannelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initOrientation();
    }

    private void initOrientation() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 获取指定 channel 的索引
     */
    private int indexOfChannel(String channelKey) {
        // Returns the index of the first channel whose type equals the key, using a null-safe
        // comparison, or -1 when none matches.
        if (channels == null || channels.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < this.channels.size(); ++i) {
            SkuDiscoverChannel.Channel channel = this.channels.get(i);
            if (channel != null && TextUtils.equals(channel.type, channelKey)) {
                return i;
            }
        }
        return -1;
    }

    private void buildTabs() {
        // A null or empty list builds nothing and reports no selection.
        int tabCount = channels == null ? 0 : channels.size();
        if (tabCount <= 0) {
            return;
        }
        OnClickListener listener = v -> onTabClick(v);
        for (int i = 0; i < tabCount; ++i) {
            SkuDiscoverChannel.Channel channel = channels.get(i);
            TextView tabView = createTabView(channel);
            tabView.setOnClickListener(listener);
            tabViews.add(tabView);
            addView(tabView);
            // 添加分割线
            if (i != tabCount - 1) {
                addView(getSplitView());
            }
        }
        SkuDiscoverChannel.Channel defaultChannel = channels.get(0);
        // The first channel is the default; if it is the price channel, it starts in ascending
        // order.
        switch (defaultChannel.type) {
            case PRICE_KEY:
                this.selectedKey = PRICE_ASC_KEY;
                break;
            default:
                this.selectedKey = channels.get(0).type;
        }
        updateTabColors();
        // The default is reported at once, so the listener must be set before setData to receive
        // it.
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(selectedKey);
        }
    }

    private void onTabClick(View v) {
        String channelKey = (String) v.getTag();
        switch (channelKey) {
            case PRICE_KEY:
                // Compares by reference. This matches because selectedKey is only ever assigned
                // the constant itself. Ascending flips to descending; from descending, or from any
                // other tab, it goes to ascending.
                selectedKey = selectedKey == PRICE_ASC_KEY ? PRICE_DESC_KEY : PRICE_ASC_KEY;
                break;
            default:
                selectedKey = channelKey;
                break;
        }
        updateTabColors();
        if (tabClickListener != null) {
            tabClickListener.onTabSelected(selectedKey);
        }
    }

    /**
     * Puts every tab and the price icon back to the unselected look, then highlights only the tab
     * for selectedKey.
     */
    private void updateTabColors() {
        if (tabViews != null && !tabViews.isEmpty()) {
            for (TextView textView : tabViews) {
                textView.setTextColor(normalColor);
            }
        }
        if (priceView != null) {
            priceView.setTextColor(normalColor);
            setPriceDrawable(R.drawable.haohuo_tab_price_drop_normal);
        }
        switch (selectedKey) {
            // A price key highlights the price tab and shows the rising or falling icon for its
            // order.
            case PRICE_ASC_KEY:
                priceView.setTextColor(selectedColor);
                setPriceDrawable(R.drawable.haohuo_tab_price_rise_select);
                break;
            case PRICE_DESC_KEY:
                priceView.setTextColor(selectedColor);
                setPriceDrawable(R.drawable.haohuo_tab_price_drop_select);
                break;
            default:
                int index = indexOfChannel(selectedKey);
                // The bounds check skips highlighting when the key matches no channel.
                if (index >= 0 && index < tabViews.size()) {
                    tabViews.get(index).setTextColor(selectedColor);
                }
                break;
        }
    }

    private TextView createTabView(SkuDiscoverChannel.Channel channel) {
        TextView textView;
        // Each tab is tagged with its channel type, which onTabClick reads back. A price channel's
        // view is also kept in priceView.
        switch (channel.type) {
            case PRICE_KEY:
                priceView = new TextView(getContext());
                priceView.setTag(PRICE_KEY);
                textView = priceView;
                break;
            default:
                textView = new TextView(getContext());
                textView.setTag(channel.type);
                break;
        }
        textView.setPadding(ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10), 0);
        textView.setText(channel.text);
        // updateTabColors replaces this color once all tabs are built.
        textView.setTextColor(getResources().getColor(R.color.main_color));
        textView.setTextSize(14);
        textView.getPaint().setFakeBoldText(true);
        textView.setGravity(Gravity.CENTER);
        if (channel.type.equals(PRICE_KEY)) {
            textView.setCompoundDrawablePadding(ScreenUtils.dp2px(3));
            // Runs after priceView is assigned above, so the icon goes onto this new tab.
            setPriceDrawable(R.drawable.haohuo_tab_price_drop_normal);
        }
        return textView;
    }

    private View getSplitView() {
        View view = new View(getContext());
        // Divider 1px wide and 12dp tall, with 16dp margins on each side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ScreenUtils.dp2px(12));
        params.leftMargin = params.rightMargin = ScreenUtils.dp2px(16);
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.split_line_color));
        return view;
    }

    private void setPriceDrawable(int resourceId) {
        Drawable drawable = getResources().getDrawable(resourceId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. The icon is placed to the right of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        priceView.setCompoundDrawables(null, null, drawable, null);
    }

    public void setData(List<SkuDiscoverChannel.Channel> channels) {
        this.channels = channels;
        buildTabs();
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        /**
         * 点击回调
         */
        void onTabSelected(String channelKey);
    }

}
