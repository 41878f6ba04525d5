/*
 * Blends two ColorValue snapshots for an Android property animator. The packed ARGB color is split
 * into four 8-bit channels, each channel is blended on its own and the result is packed again.
 * Alpha and scale are blended as plain floats. Each call builds a new ColorValue and only reads
 * the start and end values.
 */
package com.quaronia.main.live.gift.view;

import android.animation.TypeEvaluator;

public class GiftColorEvaluator implements TypeEvaluator<GiftColorEvaluator.ColorValue> {

    public static class ColorValue {
        public float alpha;
        public int color;
        public float scale;

        public ColorValue() {
        }

        public ColorValue(float alpha, int color, float scale) {
            this.alpha = alpha;
            this.color = color;
            this.scale = scale;
        }
    }

    @Override
    public ColorValue evaluate(float fraction, ColorValue startValue, ColorValue endValue) {
        ColorValue ret = new ColorValue();

        // The right shift copies the sign bit for colors whose alpha is 0x80 or more, so the 0xff
        // mask is what keeps each channel within 0..255.
        int startA = (startValue.color >> 24) & 0xff;
        int startR = (startValue.color >> 16) & 0xff;
        int startG = (startValue.color >> 8) & 0xff;
        int startB = (startValue.color) & 0xff;

        int endA = (endValue.color >> 24) & 0xff;
        int endR = (endValue.color >> 16) & 0xff;
        int endG = (endValue.color >> 8) & 0xff;
        int endB = (endValue.color) & 0xff;

        // interpolate each ARGB channel
        int a = startA + (int) (fraction * (endA - startA));
        int r = startR + (int) (fraction * (endR - startR));
        int g = startG + (int) (fraction * (endG - startG));
        int b = startB + (int) (fraction * (endB - startB));

        // The int cast truncates toward zero, so blending from 0xFF000000 to 0xFFFF0000 at
        // fraction 0.5 gives red 0 + (int)(127.5) = 127 and the color 0xFF7F0000.
        ret.color = a << 24 | r << 16 | g << 8 | b;

        ret.alpha = startValue.alpha + (endValue.alpha - startValue.alpha) * fraction;
        ret.scale = startValue.scale + fraction * (endValue.scale - startValue.scale);

        return ret;
    }


}
