/*
 * A bottom tab with an icon, a title, a count badge and a new-notice dot, set up from layout
 * attributes at construction. Selecting it changes the title color and, without tinting, the icon.
 * For the tab whose key matches the SKU tab index, selection also loads a JSON tab config from the
 * common config store on an io thread. Its checked or unchecked part is then applied on the main
 * thread, where a remote icon can replace the local one. requestConfig refreshes that config from
 * the store.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.MainTabConfig;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.helpers.db.CommonConfigStore;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.config3.AppConstants;

public class MainTabView extends RelativeLayout {
    private static final String TAG = "MainTabView";
    private NiceTintImageView iconTint;
    private ImageView iconPlain;
    private TextView tipView;
    private View newNoticeView;
    private NiceEmojiTextView titleView;
    /**
     * Holds the last value setTipNumber accepted, even when the display is capped: 150 stays 150
     * while the badge shows 99+.
     */
    private int unreadNotice;
    /**
     * When true, the tinted icon shows normalTabSrc in every state. When false, the plain icon
     * switches between selectedTabSrc and normalTabSrc.
     */
    private boolean useTint = true;
    private String tabKey;
    private int normalTabSrc;
    private int selectedTabSrc;
    private SquareDraweeView iconDrawee;

    // region sku
    private MainTabConfig tabConfig;
    // endregion

    public MainTabView(Context context) {
        this(context, null);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.view_main_tab, this);
        // Attributes are read by their index in the MainTabView styleable, and missing ones take
        // the given defaults, for example a tip size of 12dp converted to pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MainTabView);
        int tipTextColor = typedArray.getColor(0, -1);
        int tipTextSize = typedArray.getDimensionPixelSize(1,
                ScreenUtils.dp2px(12.0F));
        int tipBackground = typedArray.getResourceId(3,
                R.drawable.bg_notice_icon_small);
        tabKey = typedArray.getString(2);
        useTint = typedArray.getBoolean(9, true);
        normalTabSrc = typedArray.getResourceId(6, 0);
        selectedTabSrc = typedArray.getResourceId(4, 0);
        iconTint = (NiceTintImageView) findViewById(R.id.tab_icon);
        iconPlain = (ImageView) findViewById(R.id.tab_icon_no_tint);
        tipView = (TextView) findViewById(R.id.tab_red);
        newNoticeView = findViewById(R.id.new_notice);
        titleView = (NiceEmojiTextView) findViewById(R.id.tab_title);
        iconDrawee = (SquareDraweeView) findViewById(R.id.sdv_icon);
        // Runs only after every view is found and useTint and both sources are read, since it uses
        // all of them.
        refreshIcon();
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tipView.setTextColor(tipTextColor);
        tipView.setBackgroundResource(tipBackground);
        String title = typedArray.getString(8);

        titleView.setText(title);
        // Recycled only after the title is read, because a recycled array must not be used again.
        typedArray.recycle();
        // Starts unselected so the title gets its unselected gray and, for the SKU tab, the config
        // load begins.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (titleView != null) {
            // Selected titles use a dark gray and unselected ones a light gray; a config applied
            // later may override the color.
            titleView.setTextColor(
                    Color.parseColor(selected ? "#333333" : "#999999"));
        }
        if (!this.useTint) {
            iconPlain.setImageResource(selected ? selectedTabSrc : normalTabSrc);
        }
        // tabKey is compared as text with the SKU tab index, so index 3 matches only a tab whose
        // key attribute is "3".
        if (TextUtils.equals(this.tabKey, String.valueOf(MainFragment.getSkuTabIndex()))) {
            try {
                // The config is read and parsed on an io thread and applied on the main thread
                // because it touches views. A failure goes to onSelectError and leaves the default
                // look shown.
                Single.create(this::loadConfig)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(c -> applyCheckedConfig(selected, c), MainTabView::onSelectError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 配置为空时才读取
     *
     * @param singleEmitter emitter
     */
    private void loadConfig(SingleEmitter<MainTabConfig> singleEmitter) throws Exception {
        // The cache lives on this view, so a store change after the first parse is seen only
        // through requestConfig and fetchConfig.
        if (this.tabConfig == null) {
            String skuTabConfig = CommonConfigStore.getValue(AppConstants.MAIN_TAB_SKU);
            this.tabConfig = LoganSquare.parse(skuTabConfig, MainTabConfig.class);
        }
        if (this.tabConfig != null) {
            singleEmitter.onSuccess(this.tabConfig);
        } else {
            // A null parse result becomes an error, so subscribers take the error path instead of
            // receiving null.
            singleEmitter.onError(new Exception("null skuTabConfig"));
        }
    }

    /**
     * 每次都重新读取配置
     *
     * @param singleEmitter emitter
     */
    private void fetchConfig(SingleEmitter<MainTabConfig> singleEmitter) throws Exception {
        String skuTabConfig = CommonConfigStore.getValue(AppConstants.MAIN_TAB_SKU);
        // This replaces the cached config too, so later loadConfig calls on selection reuse this
        // fresh copy.
        this.tabConfig = LoganSquare.parse(skuTabConfig, MainTabConfig.class);
        if (this.tabConfig != null) {
            singleEmitter.onSuccess(this.tabConfig);
        } else {
            singleEmitter.onError(new Exception("null skuTabConfig"));
        }
    }

    private static void onFetchError(Throwable t) throws Exception {

    }

    private void onFetchedConfig(MainTabConfig tabConfig) throws Exception {
        applyTabConfig(this.isSelected(), this.tabConfig);
    }

    private void applyCheckedConfig(boolean selected, MainTabConfig tabConfig) throws Exception {
        applyTabConfig(selected, this.tabConfig);
    }

    private static void onSelectError(Throwable t) throws Exception {

    }

    /**
     * Only non-empty fields override. Color is stored without '#', e.g. "FF5500" is parsed as
     * "#FF5500". An empty icon hides the drawee and shows the icon view that useTint selects.
     */
    private void applyTabConfig(boolean selected, MainTabConfig tabConfig) {
        if (tabConfig == null) {
            return;
        }
        MainTabConfig.TabConfig detailConfig;
        // 只修改定义了配置的值
        if (selected) {
            detailConfig = tabConfig.checkedConfig;
        } else {
            detailConfig = tabConfig.uncheckedConfig;
        }
        if (!TextUtils.isEmpty(detailConfig.color)) {
            titleView.setTextColor(Color.parseColor("#" + detailConfig.color));
        }
        if (!TextUtils.isEmpty(detailConfig.text)) {
            titleView.setText(detailConfig.text);
        }
        if (!TextUtils.isEmpty(detailConfig.icon)) {
            iconDrawee.setUri(Uri.parse(detailConfig.icon));
            iconDrawee.setVisibility(VISIBLE);
            iconTint.setVisibility(GONE);
            iconPlain.setVisibility(GONE);
        } else {
            iconDrawee.setVisibility(GONE);
            refreshIcon();
        }
    }

    /**
     * Any exception while switching the local icons is only printed, and the views keep their
     * previous state.
     */
    private void refreshIcon() {
        try {
            if (this.useTint) {
                iconTint.setVisibility(View.VISIBLE);
                iconPlain.setVisibility(View.GONE);
                iconTint.setImageResource(normalTabSrc);
            } else {
                iconTint.setVisibility(View.GONE);
                iconPlain.setVisibility(View.VISIBLE);
                iconPlain.setImageResource(isSelected() ? selectedTabSrc : normalTabSrc);
            }
        } catch (Exception ce) {
            ce.printStackTrace();
        }
    }

    public void setTipNumber(int number) {
        // Negative numbers are ignored and keep the previous badge. Zero hides the badge, 5 shows
        // "5" and 120 shows "99+".
        if (number < 0) {
            return;
        }
        unreadNotice = number;
        tipView.setText(String.valueOf(number > 99 ? "99+" : number));
        tipView.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    public void setTipText(String text) {
        tipView.setText(text);
        // Null or empty text hides the badge; unreadNotice is left unchanged.
        tipView.setVisibility(!TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public int getUnreadNotice() {
        return unreadNotice;
    }

    public void hideNewNotice() {
        if (newNoticeView != null) {
            if (newNoticeView.getVisibility() == View.VISIBLE) {
                newNoticeView.setVisibility(View.GONE);
            }
        }
    }

    public void showNewNotice() {
        if (newNoticeView != null) {
            newNoticeView.setVisibility(View.VISIBLE);
        }
    }

    public void hideTip() {
        tipView.setVisibility(View.GONE);
    }

    public void setNorTabSrc(int tabSrc) {
        // Only the id is stored; the icon changes the next time setSelected or refreshIcon sets
        // it.
        this.normalTabSrc = tabSrc;
    }

    public void setSelectTabSrc(int tabSrc) {
        this.selectedTabSrc = tabSrc;
    }

    /**
     * 重新读取 key 为 "2" 的 TAB 的配置信息
     */
    public void requestConfig() {
        if (TextUtils.equals(this.tabKey, "2")) {
            try {
                // The result is applied with the view's current isSelected state, so a refresh
                // keeps the tab's checked or unchecked look. Errors end in onFetchError.
                Single.create(this::fetchConfig)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onFetchedConfig, MainTabView::onFetchError);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setUseTint(boolean useTint) {
        this.useTint = useTint;
        // The local icons are redrawn at once for the new mode.
        this.refreshIcon();
    }
}
