/*
 * Interpolates between two BigDecimal animation values as start + (end - start) × fraction, so the
 * arithmetic stays in BigDecimal rather than float.
 */
package com.quaronia.main.shop.snkrsregister.views;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

/**
 * 通过BigDecimal保留浮点数精度
 */
class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        BigDecimal startBigDecimal = (BigDecimal) startValue;
        BigDecimal endBigDecimal = (BigDecimal) endValue;
        BigDecimal subtractBigDecimal = endBigDecimal.subtract(startBigDecimal);

        // The fraction goes in through its string form, so 0.5f becomes BigDecimal 0.5.
        return startBigDecimal.add(subtractBigDecimal.multiply(new BigDecimal("" + fraction)));
    }
}
