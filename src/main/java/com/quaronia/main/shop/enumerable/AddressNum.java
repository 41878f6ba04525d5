/*
 * A pair of strings named inner and outer, mapped from JSON keys of the same names, with no
 * behavior beyond getters and setters.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AddressNum {

    @JsonField(name = "inner")
    private String inner;

    @JsonField(name = "outer")
    private String outer;

    public String getInner() {
        return inner;
    }

    public String getOuter() {
        return outer;
    }

    public void setInner(String inner) {
        this.inner = inner;
    }

    public void setOuter(String outer) {
        this.outer = outer;
    }
}
