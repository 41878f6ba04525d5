/*
 * Shows a dismissible tip under a size list: a thin divider, a centred text and a close icon, all
 * built in code. Whether it may show depends on a stored flag read from LocalDataPrvdr, which
 * defaults to true. Tapping close clears the flag and posts a TipsVisibilityEvent. Each instance
 * attached to a window at that moment is registered on the default EventBus, receives the event
 * and re-reads the flag, so all attached copies hide together. setContent sets the text, but also
 * hides the view when the text is empty or the flag is off.
 */
package com.quaronia.main.shop.transfergoodstool.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.TipsVisibilityEvent;

/**
 * 交寄货title内提示
 */
public class SizeListBottomTipsView extends RelativeLayout {
    /**
     * Stays null when the flag was off at construction, because initViews then returns before
     * creating any children.
     */
    private TextView tipsText;

    public SizeListBottomTipsView(Context context) {
        this(context, null);
    }

    public SizeListBottomTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SizeListBottomTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private boolean canShow() {
        return LocalDataPrvdr.getBoolean("KEY_TRANSFER_GOODS_MANAGE_LIST_TOP_TIPS_CAN_SHOW", true);
    }

    private void initViews(Context context) {
        // When the flag is already off, the view is hidden and gets no children.
        boolean canShow = canShow();
        if (!canShow) {
            setVisibility(GONE);
            return;
        }
        View lineView = new View(context);
        lineView.setBackgroundColor(ContextCompat.getColor(context, R.color.eee));
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(.5f));
        addView(lineView, lineParams);

        tipsText = new TextView(context);
        tipsText.setGravity(Gravity.CENTER);
        tipsText.setTextColor(ContextCompat.getColor(context, R.color.light_text_color));
        tipsText.setTextSize(12);
        tipsText.setPadding(ScreenUtils.dp2px(12f), ScreenUtils.dp2px(16f), ScreenUtils.dp2px(12f), ScreenUtils.dp2px(16f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtils.dp2px(16f);
        params.leftMargin = ScreenUtils.dp2px(16f);
        params.addRule(CENTER_IN_PARENT);
        addView(tipsText, params);

        ImageView closeIcon = new ImageView(context);
        closeIcon.setImageResource(R.drawable.common_close_small_gray);
        closeIcon.setPadding(ScreenUtils.dp2px(6f), ScreenUtils.dp2px(6f), ScreenUtils.dp2px(6f), ScreenUtils.dp2px(6f));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_END);
        iconParams.topMargin = ScreenUtils.dp2px(6f);
        iconParams.rightMargin = ScreenUtils.dp2px(6f);
        addView(closeIcon, iconParams);
        // Points to a static handler, so the tap does not act on this view directly. Hiding
        // happens through the event it posts.
        closeIcon.setOnClickListener(SizeListBottomTipsView::onCloseClicked);
    }

    /**
     * 点击关闭按钮时不在显示tips
     */
    private static void onCloseClicked(View v) {
        LocalDataPrvdr.set("KEY_TRANSFER_GOODS_MANAGE_LIST_TOP_TIPS_CAN_SHOW", false);
        EventBus.getDefault().post(new TipsVisibilityEvent());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids a double registration if the view is attached again.
        // Unregistering on detach stops a detached view from receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * 设置显示内容
     */
    public void setContent(String content) {
        // canShow is read on each call, so content set after the close tap keeps the view hidden.
        if (TextUtils.isEmpty(content) || !canShow()) {
            setVisibility(GONE);
        } else {
            if (canShow()) {
                setVisibility(VISIBLE);
            }
            tipsText.setText(content);
        }
    }

    @Subscribe
    public void onEvent(TipsVisibilityEvent event) {
        // Re-reads the stored flag instead of assuming it was cleared, so the event only hides
        // views while the flag is off.
        setVisibility(canShow() ? VISIBLE : GONE);
    }
}
