// Stand-in for the indicator options class of BannerViewPager's indicator library (com.zhpan.indicator, not served),
// imported under its obfuscated name j8.b_2: the look of an IndicatorView.
package j8;

public class b_2 {
    public int style;
    public int slideMode;
    public int sliderHeight;
    public int sliderGap;
    public int normalWidth;
    public int checkedWidth;
    public int normalColor = 0x66000000;
    public int checkedColor = 0xff000000;

    /** Slider shape: 0 circle, other values rounded bars. */
    public void r(int style) {
        this.style = style;
    }

    public void x(int slideMode) {
        this.slideMode = slideMode;
    }

    public void A(int height) {
        this.sliderHeight = height;
    }

    public void B(int gap) {
        this.sliderGap = gap;
    }

    public void D(int normalWidth, int checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
    }

    public void z(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }
}
