package com.quaronia.main.helpers.events;

/***
 * 首页中推荐品牌列表显示隐藏事件
 */
public class ShowRecommendBrandsEvent {
    /**
     * Both flags must be given; there is no form with a default for animated.
     */
    public ShowRecommendBrandsEvent(boolean visible, boolean animated) {
        this.visible = visible;
        this.animated = animated;
    }

    public boolean visible;
    public boolean animated;
    /** Open the recommended brands page (checked first). */
    public boolean showBrands;
    /** Open the recommended brand users page. */
    public boolean showBrandUsers;
}
