/*
 * Mutable holder of popup settings, filled through setters that return the same builder so calls
 * can be chained, and read back through matching getters; it creates no popup itself. Anything
 * never set keeps its default: fill-parent width, wrap-content height, touch interception, outside
 * touch and focus on, animation and dimming off, a duration of 500, and zero, false or null for
 * the rest. Some setters write more than one field, or share a field with another setter, so the
 * order of calls can matter.
 */
package com.quaronia.ui.popups;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow构造器
 *
 */
public class PopupBuilder {
    /**
     * Stays null until setCustomView is called; no getter substitutes a default view.
     */
    private View customView;

    /**
     * Popup按钮点击回调
     */
    private View.OnClickListener onClickListener;

    /**
     * Popup关闭回调
     */
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Popup监听触摸事件
     */
    private View.OnTouchListener onTouchListener;

    /**
     * Popup初始化回调
     */
    private Initializer onInitListener;

    /**
     * Popover，当前显示对齐的View
     */
    private View anchorView;

    /**
     * 背景样式
     */
    private PopupHelper.BackgroundStyle onStateChangeListener;

    /**
     * Popup显示位置
     */
    private int gravity = 0;

    /**
     * 底部边距
     */
    private int marginBottom = 0;

    /**
     * 宽度，默认全屏
     */
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;

    /**
     * 高度，默认包裹内容
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * 触摸是否被拦截，默认true
     */
    private boolean touchInterceptable = true;

    /**
     * 点击空白处隐藏，默认false
     */
    private boolean dismissOnTouchOutside = false;

    /**
     * Popup外部屏幕是否可点
     */
    private boolean outsideTouchable = true;

    /**
     * 是否获取焦点
     */
    private boolean focusable = true;

    /**
     * 动画开关
     */
    private boolean animationEnabled = false;

    /**
     * 背景变暗开关
     */
    private boolean dimEnabled = false;

    /**
     * 动画类型
     */
    private int animationStyle = 0;

    /**
     * 动画时间
     */
    private int animationDuration = 500;

    /**
     * 是否可点击消失，默认false
     */
    private boolean cancelable;

    /**
     * 背景透明度
     */
    private float dimAmount;

    /**
     * Separate from width: setWidth and setPopupWidth write different fields, and this one starts
     * at 0 rather than MATCH_PARENT.
     */
    private int popupWidth;

    /**
     * Defaults to false, unlike outsideTouchable and focusable, which start true.
     */
    private boolean touchable;

    /**
     * Both offsets start at 0 and are stored as given, negative values included.
     */
    private int xOffset;

    private int yOffset;

    /**
     * Popup距离弹出View的间距
     */
    private int spacing;

    /**
     * Writes the switch and the style together; the style is overwritten even when enabled is
     * false.
     */
    public PopupBuilder setAnimation(boolean enabled, int style) {
        this.animationEnabled = enabled;
        this.animationStyle = style;
        return this;
    }

    /**
     * 水平或垂直偏移
     */
    /**
     * Whether the popup points at its anchor with an arrow. These popups draw none, so false
     * keeps the plain look.
     */
    private boolean showArrow;

    public PopupBuilder setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public PopupBuilder setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    /**
     * Stored without a range check, and kept apart from the dimEnabled switch; it starts at 0f.
     */
    public PopupBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    /**
     * 水平或垂直偏移
     */
    public PopupBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public PopupBuilder setAnchorView(View view) {
        this.anchorView = view;
        return this;
    }

    /**
     * Delegates with style 0, so calling this after setAnimation(true, someStyle) resets the style
     * to 0; call setAnimation last to keep a style.
     */
    public PopupBuilder setAnimationEnabled(boolean animationEnabled) {
        setAnimation(animationEnabled, 0);
        return this;
    }


    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    public PopupBuilder setPopupWidth(int width) {
        this.popupWidth = width;
        return this;
    }

    /**
     * Unlike the other setters it returns void, so it cannot appear inside a chain of builder
     * calls.
     */
    public void setDimEnabled(boolean enabled) {
        this.dimEnabled = enabled;
    }


    public PopupBuilder setTouchable(boolean touchable) {
        this.touchable = touchable;
        return this;
    }

    public PopupBuilder setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public PopupBuilder setOnInitListener(Initializer onInitListener) {
        this.onInitListener = onInitListener;
        return this;
    }

    public PopupBuilder setOnTouchListener(View.OnTouchListener listener) {
        this.onTouchListener = listener;
        return this;
    }

    public PopupBuilder setTouchInterceptable(boolean touchInterceptable) {
        this.touchInterceptable = touchInterceptable;
        return this;
    }

    public PopupBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Despite its name this stores the background style, not a listener; setBackgroundStyle writes
     * the same field and getOnStateChangeListener reads it back, null when never set.
     */
    public PopupBuilder setOnStateChangeListener(PopupHelper.BackgroundStyle state) {
        this.onStateChangeListener = state;
        return this;
    }

    /**
     * The same setting as setOnStateChangeListener: the background style shown behind the popup.
     */
    public PopupBuilder setBackgroundStyle(PopupHelper.BackgroundStyle style) {
        return setOnStateChangeListener(style);
    }

    public PopupBuilder setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public PopupBuilder setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    /**
     * Replaces the default of 500; nothing here rejects zero or negative values.
     */
    public PopupBuilder setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    public PopupBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        return this;
    }

    /**
     * The stored int may be a size or one of the LayoutParams constants used as defaults; nothing
     * here tells the two apart.
     */
    public PopupBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    /**
     * Starts at 0 and is stored as given, without checking it against any gravity constants.
     */
    public PopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getXOffset() {
        return xOffset;
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public int getYOffset() {
        return yOffset;
    }

    /**
     * Receives the builder itself, so an implementation can read or change any setting through the
     * same setters; with a single abstract method it can be written as a lambda.
     */
    public interface Initializer {
        void initialize(PopupBuilder builder);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public int getPopupWidth() {
        return popupWidth;
    }

    public boolean isTouchable() {
        return touchable;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    /**
     * Null when no initializer was set, as with every getter of an object field here.
     */
    public Initializer getOnInitListener() {
        return onInitListener;
    }

    public View.OnTouchListener getOnTouchListener() {
        return onTouchListener;
    }

    public PopupHelper.BackgroundStyle getOnStateChangeListener() {
        return onStateChangeListener;
    }

    /**
     * Reads 0 after setAnimationEnabled, whatever style was set before it.
     */
    public int getAnimationStyle() {
        return animationStyle;
    }

    public View getCustomView() {
        return customView;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isDimEnabled() {
        return dimEnabled;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public boolean isTouchInterceptable() {
        return touchInterceptable;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isDismissOnTouchOutside() {
        return dismissOnTouchOutside;
    }
}
