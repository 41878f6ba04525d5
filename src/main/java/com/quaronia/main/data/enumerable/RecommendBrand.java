/*
 * Pairs a Brand with a selection flag that starts unchecked when wrapped.
 */
package com.quaronia.main.data.enumerable;

import com.quaronia.common.data.enumerable.Brand;

public class RecommendBrand {
    public Brand brand;
    public boolean isChecked = false;

    public RecommendBrand(Brand brand) {
        this.brand = brand;
    }
}
