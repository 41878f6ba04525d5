/*
 * Describes the shop filter configuration: a list of categories and a list of brands, each element
 * holding an id and a name, with brands also carrying selected and unselected icon strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ShopFilterConfigResult {

    /**
     * Null when the key is absent or not an array; it may hold null entries for non-object
     * elements.
     */
    @JsonField(name = "categories")
    public List<Category> categories;

    @JsonField(name = "brands")
    public List<Brand> brands;

    @JsonObject
    public static class Category{
        @JsonField(name = "id")
        public long categoryId;

        @JsonField(name = "name")
        public String categoryName;
    }

    @JsonObject
    public static class Brand{
        @JsonField(name = "id")
        public long brandId;

        @JsonField(name = "name")
        public String brandName;

        @JsonField(name = "unselected_icon")
        public String unselectedIcon;

        @JsonField(name = "selected_icon")
        public String selectedIcon;

    }

    /**
     * Read and written by its own mapper under the keys cn and en.
     */
    @JsonObject
    public static class CategoryName{
        @JsonField(name = "cn")
        public String chineseName;

        @JsonField(name = "en")
        public String englishName;

    }

}
