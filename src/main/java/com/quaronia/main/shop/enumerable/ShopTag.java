/*
 * Converts tag data from the JSON shape ShopTag.Pojo to the app-side ShopTag, and from ShopTag to
 * Brand. fromPojo copies every field and turns the type string into Brand.Type, while toBrand
 * carries over only the fields a Brand has.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;

public class ShopTag {
    public long id;
    public String name;
    public int tagStyle;
    public Brand.Type type;
    public String sense;
    public String alias;
    public String picture;
    public long showNum;

    public static ShopTag fromPojo(Pojo pojo) {
        if (pojo == null) {
            return null;
        }
        ShopTag tag = new ShopTag();
        tag.id = pojo.id;
        tag.name = pojo.name;
        tag.tagStyle = pojo.tagStyle;
        // A failed type lookup is printed and swallowed, leaving type null while the other fields
        // are still copied.
        try {
            tag.type = Brand.Type.getInstance(pojo.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tag.sense = pojo.sense;
        tag.alias = pojo.alias;
        tag.picture = pojo.picture;
        tag.showNum = pojo.showNum;
        return tag;
    }

    public static Brand toBrand(ShopTag tag){
        if (tag == null){
            return null;
        }
        Brand brand = new Brand();
        brand.id = tag.id;
        brand.name = tag.name;
        brand.type = tag.type;
        brand.sense = tag.sense;
        // picture lands in Brand.pic; tagStyle, alias and showNum have no Brand counterpart here
        // and are dropped.
        brand.pic = tag.picture;
        return brand;
    }

    /**
     * Raw JSON form, with type kept as a plain string until fromPojo converts it.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "tag_style")
        public int tagStyle;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "sense")
        public String sense;

        @JsonField(name = "alias")
        public String alias;

        @JsonField(name = "picture")
        public String picture;

        @JsonField(name = "show_num")
        public long showNum;

    }
}
