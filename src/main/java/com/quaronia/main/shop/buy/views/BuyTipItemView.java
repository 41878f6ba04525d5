/*
 * Shows one tip row of the buy detail screen with a title and either content text or an on/off
 * switch. bind fills the row from a Tip. For switch tips it copies the tip's switchOn value into
 * the shared buy info held by SkuBuyHelper. Each click flips the value in both places and then
 * notifies the listener set with setOnSwitchClickListener.
 */
package com.quaronia.main.shop.buy.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.BuyDetailV2Fragment;
import com.quaronia.main.shop.enumerable.SkuBuyInfo;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_buy_tip_item)
public class BuyTipItemView extends RelativeLayout implements
        ViewWrapper.ViewBinder<SkuBuyInfo.Tip> {

    /**
     * Tip type that shows the switch when the tip has no content text.
     */
    private static final String SWITCH_TYPE = "switch";

    @ViewById(R.id.tv_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.tv_content)
    protected NiceEmojiTextView contentView;

    @ViewById(R.id.iv_switch)
    protected CheckBox switchView;

    private BuyDetailV2Fragment.OnSwitchClickListener switchClickListener;

    public BuyTipItemView(Context context) {
        super(context);
    }

    public BuyTipItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyTipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public BuyTipItemView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void bind(SkuBuyInfo.Tip data) {
        if (data == null) {
            return;
        }

        // Empty title text is not applied, so a reused row keeps the title from its previous
        // bind; empty content text clears the content view.
        if (data.title != null && !TextUtils.isEmpty(data.title.text)) {
            data.title.applyToView(titleView);
        }
        if (data.content != null && !TextUtils.isEmpty(data.content.text)) {
            data.content.applyToView(contentView);
            // Content text and the switch never show together; content takes priority.
            switchView.setVisibility(View.GONE);
        } else {
            contentView.setText("");
            if (SWITCH_TYPE.equals(data.type)) {
                // Only the exact string "yes" counts as on.
                switchView.setChecked("yes".equals(data.switchOn));
                switchView.setVisibility(View.VISIBLE);
                SkuBuyHelper.getInstance().getBuyInfo().setSwitchOn(data.switchOn);
                // The handler is replaced on every bind, so it acts on the tip most recently bound
                // to this row.
                switchView.setOnClickListener(v -> onSwitchClicked(data, v));
            } else {
                switchView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any value other than "yes", including null, flips to "yes". The CheckBox toggles its own
     * checked state on click, so only the tip and the shared buy info are updated here.
     */
    private void onSwitchClicked (SkuBuyInfo.Tip data, View v) {
        if ("yes".equals(data.switchOn)) {
            data.switchOn = "no";
        } else {
            data.switchOn = "yes";
        }
        SkuBuyHelper.getInstance().getBuyInfo().setSwitchOn(data.switchOn);
        if (switchClickListener != null) {
            switchClickListener.onSwitchClick();
        }
    }

    @AfterViews
    protected void initView() {
        setPadding(ScreenUtils.dp2px(16), 0, 0, 0);
        setMinimumHeight(ScreenUtils.dp2px(56));
    }

    public void setOnSwitchClickListener(BuyDetailV2Fragment.OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }
}
