/*
 * Shows a row of channel tabs with a sliding underline and, in some states, a location prompt, all
 * driven by a bound data item. On its first successful bind, bindData reads the channel list from
 * data.getItem(), builds one bold TextView per channel in tabContainer and marks the selected one;
 * later binds only refresh the prompt. A tab click or an outside call to selectTab updates
 * selectedTab and the selected states, refreshes the prompt, tells the weakly held listener when
 * showAnim is false, slides the underline and logs a stat event. The prompt and city hint appear
 * only while tab 1 is selected and hasLocPermission is false, so setHasLocPermission must come
 * before bindData or selectTab to count.
 */
package com.quaronia.main.discovery.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.DiscoverChannelData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.LocationGuideHelper;
import unnamed.LogAgent;
import com.quaronia.nicestory.util.LogUtil;
import com.quaronia.utils.ScreenUtils;
import unnamed.StatLogger;

@EViewGroup
public class DiscoverShowTabView extends BaseItemView{
    public DiscoverShowTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverShowTabView(Context context) {
        this(context, null);
    }

    public DiscoverShowTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @ViewById
    protected RelativeLayout locationNotifyLayout;
    @ViewById
    protected View underlineView;
    @ViewById
    protected TextView cityRecommendView;
    @ViewById
    protected LinearLayout tabContainer;

    /**
     * Held weakly so this view never keeps the listener alive; once it has been collected,
     * selectTab drops the callback.
     */
    private WeakReference<OnTabSelectedListener> tabListener;
    /**
     * Defaults to false, which keeps the location prompt visible on tab 1 until
     * setHasLocPermission(true) is called.
     */
    private boolean hasLocPermission;

    /**
     * Filled in channel order, so an index here matches the same index in channels and the index
     * passed to selectTab.
     */
    private List<TextView> tabViews = new ArrayList<>();
    /**
     * Read by bindData when the tabs are first built, so a selectTab call made before the first
     * bind still decides which tab starts selected.
     */
    private int selectedTab = 0;
    private  List<DiscoverChannelData.DiscoverChannel> channels = new ArrayList<>();

    @AfterViews
    protected void onAfterViews() {

    }

    @Override
    protected void bindData() {
        // Same visibility rule as in selectTab, applied on every bind so a permission change shows
        // without a tab click.
        if (this.hasLocPermission) {
            locationNotifyLayout.setVisibility(GONE);
            cityRecommendView.setVisibility(GONE);
        } else {
            locationNotifyLayout.setVisibility(this.selectedTab == 1 ? VISIBLE : GONE);
            cityRecommendView.setVisibility(this.selectedTab == 1 ? VISIBLE : GONE);
        }

        // Tabs are built only while tabViews is empty; once built, channel data from later binds
        // is ignored.
        if (tabViews.size() == 0) {
            tabContainer.removeAllViews();
            // 真实数据赋值
            try {
                // A wrong item type throws here or inside the loop and is only logged; any tabs
                // added before the failure stay in place.
                channels = (List) data.getItem();
                // 创建分类选择 view
                for (int i = 0; i < channels.size(); i++) {
                    DiscoverChannelData.DiscoverChannel channel = channels.get(i);
                    TextView textView = createTabView(getContext(), i, channel);
                    tabContainer.addView(textView);
                    tabViews.add(textView);
                    textView.setSelected(i == selectedTab);
                }
            } catch (Throwable e) {
                LogAgent.exceptionWithMsg(e);
            }
        }
    }

    private TextView createTabView(Context context, final int index, DiscoverChannelData.DiscoverChannel t) {
        LogUtil.e("DiscoverShowTabView", "getTextView " + t.name);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColorStateList(R.color.txt_view_pager_item));
        textView.setTextSize(16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(t.name);
        // Fixed 48dp height with 16dp margins on both sides; the width follows the text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(48));
        params.setMargins(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        textView.setLayoutParams(params);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false makes a user click also reach the listener.
                selectTab(false, index);
            }
        });

        return textView;
    }

    @Click
    protected void onLocationNotifyClick(View itemView) {
        // Only the location prompt layout is wired to this handler, and it is matched by id.
        switch (itemView.getId()) {
            case R.id.rl_open_location_notify:
                // 设置位置打开引导
                LocationGuideHelper.showGuide(getContext());
                // 统计
                StatLogger.logEvent(getContext(), "location_guide");
                break;
            default:
                break;
        }
    }

    public void setShowTabListener(OnTabSelectedListener listener) {
        this.tabListener = new WeakReference<>(listener);
    }

    public void selectTab(boolean showAnim, int from) {
        LogUtil.e("DiscoverShowTabView", "selectTab " + from);
        // There is no range check, so from must be a valid index: setBottomDrawable reads
        // tabViews.get(from) directly.
        this.selectedTab = from;
        for (int i = 0; i < tabViews.size(); i ++) {
            tabViews.get(i).setSelected(i == from);
        }

        if (!hasLocPermission) {
            locationNotifyLayout.setVisibility(this.selectedTab == 1 ? VISIBLE : GONE);
            cityRecommendView.setVisibility(this.selectedTab == 1 ? VISIBLE : GONE);
        }

        // tab 点击分发
        if (!showAnim && tabListener != null) {
            // The listener is skipped when showAnim is true, and also when it has been collected.
            OnTabSelectedListener listener = this.tabListener.get();
            if (listener != null) {
                listener.onTabSelected(from);
            }
        }

        this.setBottomDrawable(from);

        // Guarded so that a failed channel lookup or stat call is only logged and does not undo
        // the selection already made.
        try {
            // 统计
            StatLogger.logTabEvent(getContext(), channels.get(from).statKey);
        } catch (Throwable e) {
            LogAgent.exceptionWithMsg(e);
        }
    }

    public void setHasLocPermission(boolean hasLocPermission) {
        this.hasLocPermission = hasLocPermission;
    }

    /**
     * Animates the underline's left margin from its current value to the tab's window x over 200
     * ms; for example, going from 40 px to 220 px, the eased curve is at about 130 px halfway
     * through.
     */
    private void setBottomDrawable(int from) {
        // Throws if from is outside tabViews, including before the tabs are built.
        TextView textView = tabViews.get(from);

        int[] location = new int[2];
        textView.getLocationInWindow(location);
        // x is in window coordinates and is used unchanged as the underline's leftMargin.
        final int x = location[0];

        LogUtil.e("DiscoverShowTabView", "getLocationInWindow " + x);

        // A reported x of 0 leaves the underline where it is.
        if (x != 0) {
            final ValueAnimator animator = ValueAnimator.ofInt(
                    ((RelativeLayout.LayoutParams) underlineView.getLayoutParams()).leftMargin,
                    x
            );
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());

            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    //重新设置座标
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) underlineView.getLayoutParams();
                    // Each frame writes the animated value back and reassigns the params, so the
                    // next layout pass moves the underline.
                    params.leftMargin = (int) animation.getAnimatedValue();
                    underlineView.setLayoutParams(params);
                }
            });

            animator.start();
        }



    }

    /**
     * Receives the same index that was passed to selectTab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
