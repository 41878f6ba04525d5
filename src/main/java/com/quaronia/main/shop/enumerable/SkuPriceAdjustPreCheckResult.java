/*
 * Carries a single title string whose private field the mapper reaches only through the getter and
 * setter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SkuPriceAdjustPreCheckResult {


    @JsonField(name = {"title"})
    private String title;

    public SkuPriceAdjustPreCheckResult() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
