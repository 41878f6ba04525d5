/*
 * Hosts the size-selection screen for an item: it places a SellSizeFragment_ in the layout, titles
 * the bar from the item's name, and wires the back icon and the action button. Two stored guide
 * values, read through GuideManager, decide whether the tip dot and a delayed speech-bubble guide
 * appear, and both are written as "yes" once used. EventBus feeds it a sticky SkuSellSizePair that
 * replaces the item and size passed in the intent, and a CloseSellSizeEvent that finishes the
 * screen. setAdaptiveText fits a title into one or two lines by measuring its width.
 */
package com.quaronia.main.shop.sellsize;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import events.CloseSellSizeEvent;
import app.events.SkuSellSizePair;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.managers.GuideManager;
import com.quaronia.main.helpers.guide.GuideBuilder;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuSellSize;
import com.quaronia.main.shop.helper.HonestAccountHelper;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_sell_size)
public class SellSizeActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.iv_tip)
    protected ImageView tipView;

    @ViewById(R.id.titlebar_center_title)
    protected NiceEmojiTextView titleView;

    @ViewById(R.id.titlebar_action_btn)
    protected Button actionButton;

    @ViewById(R.id.titlebar_icon)
    protected ImageView iconView;

    /**
     * Filled from the launching intent's extras before views are bound, and overwritten by any
     * SkuSellSizePair event.
     */
    @Extra
    protected SkuSellSize skuSellSize;
    @Extra
    protected SkuDetail skuDetail;
    @Extra
    protected int index;

    /**
     * Runs after the content view is set, and again on every later setContentView call.
     */
    @AfterViews
    protected void initViews() {
        // The guard keeps a rerun from registering twice, which EventBus rejects with an
        // exception. Because registration comes first, a sticky SkuSellSizePair already posted can
        // arrive here and replace skuDetail before the title is chosen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        applyWhiteStatusBar(this);
        this.replaceFragment(
                R.id.fragment,
                SellSizeFragment_
                        .builder()
                        .withIndex(index)
                        .build()
        );
        actionButton.setText("商家入驻");
        // A named item gets the adaptive one- or two-line title; otherwise a fixed title is shown
        // at 17sp.
        if (this.skuDetail != null && !TextUtils.isEmpty(this.skuDetail.name)) {
            SellSizeActivity.setAdaptiveText(this.skuDetail.name, this.titleView);
        } else {
            this.titleView.setText("选择尺码");
            this.titleView.setTextSize(17);
        }
        observePreferences();
        this.iconView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
        logEnterSellSize();
    }

    /**
     * Callback for the dot-tip key: the dot stays hidden only when the stored value equals "yes",
     * ignoring case, so an empty or missing value shows it.
     */
    private void showHonestAccountTip(String value) {
        if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("yes")) {
            return;
        }
        this.tipView.setVisibility(View.VISIBLE);
    }

    /**
     * "yes" is saved only after the bubble was shown; if showGuideBubble throws, the save is
     * skipped and the guide is tried again on the next visit.
     */
    private void showGuideAndSaveTip() {
        try {
            this.showGuideBubble();
            GuideManager.saveValueAsync("KEY_SKU_SELL_HONEST_ACCOUNT_GUIDE_TIP", "yes");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The 100 ms main-thread delay lets the title bar lay out before the bubble is anchored to it.
     */
    private void scheduleGuide(String value) {
        if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("yes")) {
            return;
        }
        Worker.postMain(this::showGuideAndSaveTip, 100);
    }

    /**
     * Without an item there is nothing to report, so no event is logged. The numeric ids become
     * strings through concatenation with an empty string.
     */
    private void logEnterSellSize() {
        if (skuDetail == null) {
            return;
        }

        String itemId = skuDetail.id + "";
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("goods_id", itemId);
        reportParams.put("category_id", skuDetail.categoryId + "");
        NiceLogAgent.onXLogEvent("enterSaleSelectSize", reportParams);
    }

    /**
     * Both reads hand their stored string to a callback; a failure is only printed, leaving the
     * tip and guide hidden.
     */
    protected void observePreferences() {
        try {
            GuideManager.getInstance().loadValue(
                    "KEY_SKU_SELL_HONEST_ACCOUNT_DOT_TIP", this::showHonestAccountTip);
            GuideManager.getInstance().loadValue(
                    "KEY_SKU_SELL_HONEST_ACCOUNT_GUIDE_TIP", this::scheduleGuide);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showGuideBubble() {
        Rect rect = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // For example, on a 1080 px wide screen at density 3, x = 540 − 60 = 480 px and y = 135
        // px, measured from R.id.main_view.
        int x = ScreenUtils.getScreenWidthPx() / 2 - ScreenUtils.dp2px(20);
        int y = ScreenUtils.dp2px(45);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.speech_bubble_merchantentry_guide_cn);
        GuideBuilder.create(this, "guide_honest_account")
                .setBackgroundColor(0)
                .setShowOnce(true)
                .setDismissOnTouch(true)
                .setDismissOnTouchOutside(true)
                .setOffsetX(x)
                .setOffsetY(y)
                .setAutoDismiss(true)
                .setAnimated(true)
                .setGuideView(imageView)
                .setAnchorViewId(R.id.main_view)
                .setDuration(5000)
                .show();
    }

    /**
     * The back icon behaves like the system back key. The action button opens the merchant flow,
     * hides the dot, and stores "yes" so the dot stays hidden on later visits.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titlebar_icon) {
            onBackPressed();
        } else if (id == R.id.titlebar_action_btn) {
            HonestAccountHelper.openHonestAccount(this);
            this.tipView.setVisibility(View.GONE);
            GuideManager.saveValueAsync("KEY_SKU_SELL_HONEST_ACCOUNT_DOT_TIP", "yes");
        }
    }

    /**
     * Both overrides skip the superclass and write nothing to the bundle, so this activity records
     * no instance state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    /**
     * Unregistering before super.onDestroy stops EventBus from delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseSellSizeEvent event) {
        this.finish();
    }

    /**
     * 更新参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SkuSellSizePair event) {
        // Later intent extras do not undo this, because the fields keep whatever arrived last.
        this.skuDetail = event.getSkuDetail();
        this.skuSellSize = event.getSellSize();
    }

    /**
     * 简单的设置text,带有由动态大小的text view
     */
    public static void setAdaptiveText(String text, TextView textView) {
        // The size is set to 12sp first; only a one-line fit at 14sp raises it. The two-line
        // layout stays at 12sp even though words are measured at 14sp. The limit is the screen
        // width minus 130dp. Any exception is printed and leaves the view as it was.
        try {
            if (!TextUtils.isEmpty(text)) {
                textView.setTextSize(12);
                textView.setMaxLines(2);
                textView.setEllipsize(null);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                int titleWidthLimite = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(130);
                if (ScreenUtils.getTextWidth(text, 14) <= titleWidthLimite) {
                    textView.setTextSize(14);
                    textView.setText(text);
                } else if (ScreenUtils.getTextWidth(text, 12) <= titleWidthLimite) {
                    textView.setTextSize(12);
                    textView.setText(text);
                } else {
                    // Greedy split: for "A B C" where " A" and "A  B" fit but "A B  C" does not,
                    // the top row takes "A B " (index 2) and the bottom row "C ". Trimming then
                    // yields "A B\nC".
                    String[] strs = text.split(" ");
                    int calculateIndex = 0;
                    StringBuilder builderTopRow = new StringBuilder();
                    for (int i = 0; i < strs.length; i++) {
                        if (ScreenUtils.getTextWidth(builderTopRow + " " + strs[i], 14) <= titleWidthLimite) {
                            builderTopRow.append(strs[i]).append(" ");
                            calculateIndex++;
                        } else {
                            break;
                        }
                    }
                    // the loop ran through every word: restart from the first one
                    if (calculateIndex >= strs.length) {
                        calculateIndex = 0;
                    }
                    // When not even the first word fits, it is still forced onto the top row so
                    // that row is never empty.
                    if (calculateIndex == 0) {
                        builderTopRow.append(strs[calculateIndex]);
                        calculateIndex++;
                    }
                    StringBuilder builderBottomRow = new StringBuilder();
                    for (int i = calculateIndex; i < strs.length; i++) {
                        builderBottomRow.append(strs[i]).append(" ");
                    }
                    // Each row loses the trailing space left by the append loops before the two
                    // rows are joined with a newline.
                    if (builderTopRow.length() > 0 && TextUtils.equals(String.valueOf(builderTopRow.charAt(builderTopRow.length() - 1)), " ")) {
                        builderTopRow.deleteCharAt(builderTopRow.length() - 1);
                    }
                    if (builderBottomRow.length() > 0 && TextUtils.equals(String.valueOf(builderBottomRow.charAt(builderBottomRow.length() - 1)), " ")) {
                        builderBottomRow.deleteCharAt(builderBottomRow.length() - 1);
                    }
                    textView.setText((builderTopRow + "\n" + builderBottomRow));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
