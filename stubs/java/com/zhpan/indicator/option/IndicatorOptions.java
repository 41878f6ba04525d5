// Stand-in for the indicator options class of BannerViewPager's indicator library
// (com.zhpan.indicator.option.IndicatorOptions, not served): the look of an IndicatorView.
package com.zhpan.indicator.option;

public class IndicatorOptions {
    public int style;
    public int slideMode;
    public int sliderHeight;
    public int sliderGap;
    public int normalWidth;
    public int checkedWidth;
    public int normalColor = 0x66000000;
    public int checkedColor = 0xff000000;

    /** Slider shape: 0 circle, other values rounded bars. */
    public void setIndicatorStyle(int style) {
        this.style = style;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void setSliderHeight(int height) {
        this.sliderHeight = height;
    }

    public void setSliderGap(int gap) {
        this.sliderGap = gap;
    }

    public void setSliderWidth(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }
}
