/*
 * Shows one icon tip, an optional remote icon next to text, and opens the tip's link when tapped.
 * bindData reads the tip from the bound item, sizes the icon from half its given width and height,
 * and sets the text. A moment later it adjusts the margins according to how many lines the text
 * wrapped to. The click handler uses the tip stored by the last bindData, so taps before any bind
 * do nothing.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_icon_tip_item)
public class BuyIconTipItemView extends BaseItemView {

    @ViewById(R.id.iv_icon)
    RemoteDraweeView iconView;

    @ViewById(R.id.tv_text)
    NiceEmojiTextView tipText;

    @ViewById(R.id.ll_container)
    LinearLayout container;

    /**
     * The tip from the last bindData; openLink reads it.
     */
    private SkuBuySize.IconTip iconTip;

    public BuyIconTipItemView(Context context) {
        super(context);
    }

    public BuyIconTipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyIconTipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    protected void afterViews() {
        // The listener goes on the whole item view once the child views are bound, so a tap
        // anywhere on the tip opens its link.
        this.setOnClickListener(this::openLink);
}

    private void openLink(View view) {
        // Nothing happens when no tip is bound, the link is empty, or there is no context.
        if (iconTip == null || TextUtils.isEmpty(this.iconTip.clickUrl) || getContext() == null) {
            return;
        }
        Router.handleUrlWithContext(Uri.parse(iconTip.clickUrl), getContext());
    }

    /**
     * 调整边距
     */
    private void adjustMargins() {
        // One line of text gets 8dp above and below. Two or more lines get 4dp, so multi-line tips
        // add less extra height.
        int translateY = ScreenUtils.dp2px(8);
        int paddingBottom = ScreenUtils.dp2px(8);
        if (tipText.getLineCount() > 1) {
            translateY = ScreenUtils.dp2px(4);
            paddingBottom = ScreenUtils.dp2px(4);
        }
        ((RelativeLayout.LayoutParams) container.getLayoutParams()).topMargin = translateY;
        ((RelativeLayout.LayoutParams) container.getLayoutParams()).bottomMargin = paddingBottom;
        container.requestLayout();
    }

    @Override
    protected void bindData() {
        if (this.data == null || this.data.getItem() == null) {
            return;
        }
        this.iconTip = (SkuBuySize.IconTip) this.data.getItem();
        if (!TextUtils.isEmpty(this.iconTip.icon)) {
            iconView.setVisibility(VISIBLE);
            iconView.setUri(Uri.parse(this.iconTip.icon));
            // The given size is halved before dp conversion: width 48 and height 32 give 24dp by
            // 16dp. Integer division drops the remainder, so 33 becomes 16. If either value is 0,
            // the layout's own size is kept.
            if (this.iconTip.width != 0 && this.iconTip.height != 0) {
                iconView.getLayoutParams().width =  ScreenUtils.dp2px(this.iconTip.width / 2);
                iconView.getLayoutParams().height = ScreenUtils.dp2px(this.iconTip.height / 2);
            }
        } else {
            iconView.setVisibility(GONE);
        }
        tipText.setText(iconTip.text);
        // 设置文字后延迟处理排版
        tipText.postDelayed(this::adjustMargins, 20);
    }

}
