/*
 * Data holder for one goods item; five of its fields are bound to JSON keys.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RegisterSelectSkuItem {

    @JsonField(name = "cover")
    public String cover;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "price")
    public String price;

    @JsonField(name = "sku")
    public String sku;

    /**
     * Not bound to a key, so it is set only in memory and starts false after parsing.
     */
    public boolean isSelected;
}
