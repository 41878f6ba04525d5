/*
 * Holds one tag placed on a picture: its coordinates and direction, style, icon, text box and
 * picture geometry, link and click targets, ad flags and ad target, plus a Brand describing what
 * the tag points to. The flat Tag is converted to and from the nested Pojo, which LoganSquare maps
 * to JSON. valueOf(JSONObject) parses JSON into a Pojo and then into a Tag, and toJSONObject goes
 * the other way through toPojo. Parcelable support reuses that path by writing the tag as a single
 * JSON string and reading it back through valueOf. Any field that toPojo or valueOf leaves out is
 * therefore lost when a Tag crosses a Parcel.
 */
package com.quaronia.common.data.enumerable;

import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 标注对象
 */
public class Tag implements Parcelable, AdInfoSource {
    private static final String LOG_TAG = "Tag";
    /**
     * Reads back the single JSON string written by writeToParcel; any parse or conversion
     * exception is printed and yields a null element instead of a Tag.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            Tag tag = null;
            try {
                tag = valueOf(new JSONObject(source.readString()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return tag;
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    /**
     * 左标还是右标
     */
    public enum Direction {

        LEFT,
        RIGHT;

        /**
         * Only the exact lowercase "right" maps to RIGHT; anything else, including "RIGHT", gives
         * LEFT, and a null argument throws NullPointerException from the string switch.
         */
        public static Direction getInstance(String s) {
            switch (s) {
                case "right":
                    return RIGHT;
            }

            return LEFT;
        }

        /**
         * 0 gives LEFT, 1 gives RIGHT and any other number falls back to LEFT, whereas
         * DirectionConverter falls back to RIGHT.
         */
        public static Direction getInstance(int raw) {
            switch (raw) {
                case 0:
                    return LEFT;
                case 1:
                    return RIGHT;
            }

            return LEFT;
        }

        /**
         * Produces the lowercase form that getInstance(String) accepts, so the two convert back
         * and forth without loss.
         */
        public String toRealString() {
            if (this == LEFT) {
                return "left";
            } else {
                return "right";
            }
        }
    }

    /**
     * 样式
     */
    public enum Type {

        /**
         * 普通标注
         */
        CLASSIC(0),

        /**
         * 定制标注
         */
        CUSTOM(1),;

        /**
         * Numeric code of the style; TypeConverter uses the same 0 and 1 values.
         */
        public final int raw;

        Type(int raw) {
            this.raw = raw;
        }

        /**
         * Only 1 maps to CUSTOM; every other number, such as 2 or -1, gives CLASSIC.
         */
        public static Type getInstance(int raw) {
            switch (raw) {
                case 1:
                    return CUSTOM;
            }

            return CLASSIC;
        }
    }

    /**
     * X值
     */
    public double x = 0;

    /**
     * Y值
     */
    public double y = 0;

    /**
     * 左标还是右标
     */
    public Direction direct = Direction.LEFT;

    /**
     * 标注品牌信息
     */
    public Brand brand;

    /**
     * 样式
     */
    public Type type = Type.CLASSIC;

    /**
     * 模板ID
     */
    public double styleId = 0;

    /**
     * valueOf only sets this when the path part of the URI is non-empty and not "/"; getIcon_path
     * and getThumbImageUri read it.
     */
    public String iconPath;

    /**
     * This and the next three fields are the text box's offset and size; valueOf fills them from
     * position_info's txt_box_x, txt_box_y, txt_box_width and txt_box_height, and toPojo writes
     * them back.
     */
    public double textLeftMargin;

    public double textTopMargin;

    public double textWidth;

    public double textHeight;

    /**
     * Picture size, position and rotation from position_info; these are separate from x and y,
     * which come from the top-level pic_x and pic_y keys.
     */
    public double picWidth;

    public double picHeight;

    public double pic_x;

    public double pic_y;

    public double rotate_angle;

    /**
     * These style numbers come from inside tag_info rather than the top level, so both stay 0 when
     * tag_info is absent.
     */
    public int tagStyle = 0;

    public int subTagStyle = 0;


    /**
     * 标签跳转地址
     */
    public String linkUrl;

    /**
     * 标签跳转地址的样式
     */
    public String linkStyle;

    /**
     * 是否可点击
     */
    public boolean canJump;

    /**
     * 是否是个性化标签
     */
    public boolean isPersonal;

    /**
     * 是否是广告标签
     * 1 是广告标签
     * 其他 不是广告标签
     */
    public int isAdvert;

    /**
     * 可不可以删除
     */
    public boolean unDeletable;

    /**
     * 点击时的跳转链接
     */
    public String clickUrl;

    /**
     * 广告标签目标信息
     */
    public AdInfo adInfo;


    public Point getCurrentPoint(int picWidth, int picHeight) {
        Point point = new Point();

        return point;
    }


    public void setCurrentPoint(Point point, int picWidth, int picHeight) {
    }

    /**
     * Copies the top-level values, then builds the Brand in stages where each later stage
     * overrides the earlier ones: the top-level type string, then subtype "user", then tag_info
     * and its type, then sub_data. Any exception is printed and the partly filled Tag is still
     * returned. A null pojo ends up there too: the first read throws, the exception is caught, and
     * a Tag with default values and no brand comes back.
     */
    public static Tag valueOf(Pojo pojo) {
        Tag tag = new Tag();

        try {

            tag.x = pojo.x;
            tag.y = pojo.y;
            tag.isAdvert = pojo.isAdvert;
            tag.isPersonal = pojo.isPersonal;
            tag.canJump = pojo.canJump;
            tag.linkUrl = pojo.linkUrl;
            tag.linkStyle = pojo.linkStyle;
            // pojo.direct is null when the JSON had no "direct" key, so in that case the LEFT
            // default is kept.
            if (pojo.direct != null) {
                tag.direct = pojo.direct;
            }
            Brand brand = new Brand();
            // bid seeds both id and tagId. id may be replaced below by did, tag_info.id or
            // sub_data.did, while tagId keeps bid, which is what toPojo writes back as bid.
            brand.id = pojo.bid;
            brand.tagId = pojo.bid;
            if (pojo.adInfo != null) {
                Map<String, String> info = pojo.adInfo;
                tag.adInfo = AdInfo.valueOf(info);
            }

            // CUSTOM is the fallback when type is missing or is none of the four strings below;
            // matching is case-sensitive, so "point" stays CUSTOM.
            brand.type = Brand.Type.CUSTOM;
            if (pojo.type != null) {
                switch (pojo.type) {
                    case "exists":
                        brand.type = Brand.Type.BRAND;
                        break;
                    case "custom_point":
                        brand.type = Brand.Type.CUSTOM_GEOLOCATION;
                        break;
                    case "offical_point":
                        brand.type = Brand.Type.OFFICIAL_GEOLOCATION;
                        break;
                    case "POINT":
                        brand.type = Brand.Type.POINT;
                        break;
                }
            }

            // Example: type "exists" with subtype "user" and did 42 becomes a USER brand with id
            // 42, though a tag_info block below can still replace both.
            if (pojo.subType != null && "user".equals(pojo.subType)) {
                brand.id = pojo.did;
                brand.type = Brand.Type.USER;
            }


            if (pojo.tagInfo != null) {
                brand.id = pojo.tagInfo.id;
                brand.name = pojo.tagInfo.name;
                brand.poiId = pojo.tagInfo.poi_id;
                brand.sense = pojo.tagInfo.sense;
                brand.desc = pojo.tagInfo.desc;
                brand.longitude = pojo.tagInfo.longitude;
                brand.isPersonal = pojo.tagInfo.isPersonal;
                brand.latitude = pojo.tagInfo.latitude;
                if (pojo.tagInfo.type != null) {
                    brand.type = Brand.Type.getInstance(pojo.tagInfo.type);
                }
                // sub_data overrides everything above when its subtype is set: "user" gives USER,
                // "music" gives MUSIC, any other value gives CUSTOM, and the id becomes sub_data's
                // did. For instance, tag_info id 7 with sub_data {did 9, subtype "music"} yields a
                // MUSIC brand with id 9.
                if(pojo.tagInfo.subData != null){
                    final String subDataType = pojo.tagInfo.subData.type;
                    if(subDataType != null){
                        brand.id = pojo.tagInfo.subData.did;
                        brand.type = subDataType.equals("user") ? Brand.Type.USER : Brand.Type.CUSTOM;
                        if(pojo.tagInfo.subData.type.equals("music")){
                            brand.type = Brand.Type.MUSIC;
                        }
                    }
                }
                tag.tagStyle = pojo.tagInfo.tagStyle;
                tag.subTagStyle = pojo.tagInfo.subTagStyle;

            }

            tag.brand = brand;
            // tagType comes from show_type and stays CLASSIC when that key is absent; it is
            // unrelated to the string pojo.type used for the brand above.
            tag.type = pojo.tagType;
            tag.styleId = pojo.styleId;

            // Uri.parse failures are swallowed, so a bad icon path only drops the icon instead of
            // cutting short the rest of the copy; a value whose path part is just "/" is also
            // dropped, leaving iconPath null.
            try {
                if (!TextUtils.isEmpty(pojo.iconPath)) {
                    Uri uri = Uri.parse(pojo.iconPath);
                    if (!TextUtils.isEmpty(uri.getPath()) && !uri.getPath().equals("/")) {
                        tag.iconPath = pojo.iconPath;
                    }
                }
            } catch (Throwable ignored) {
            }

            tag.unDeletable = pojo.unDeletable;
            tag.clickUrl = pojo.clickUrl;

            // Without position_info, all text and picture geometry keeps its 0 default.
            if (pojo.positionInfo != null) {
                tag.textLeftMargin = pojo.positionInfo.txt_box_x;
                tag.textTopMargin = pojo.positionInfo.txt_box_y;
                tag.textHeight = pojo.positionInfo.txt_box_height;
                tag.textWidth = pojo.positionInfo.txt_box_width;
                tag.picHeight = pojo.positionInfo.pic_height;
                tag.picWidth = pojo.positionInfo.pic_width;
                tag.pic_x = pojo.positionInfo.pic_x;
                tag.pic_y = pojo.positionInfo.pic_y;
                tag.rotate_angle = pojo.positionInfo.rotate_angle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tag;
    }

    /**
     * Returns true only when brand id, tagId and name all match. A null argument, a null brand on
     * either side or a null name on the argument makes an access throw, and that is reported as
     * false.
     */
    public boolean compare(Tag tag) {
        try {
            return tag.brand.id == brand.id && tag.brand.tagId == brand.tagId && tag.brand.name.equals(brand.name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Serializes toPojo with LoganSquare and re-parses the text into an org.json object; any
     * failure, such as a null brand reaching toPojo, is printed and an empty JSONObject is
     * returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            String json = LoganSquare.serialize(toPojo());
            jsonObject = new JSONObject(json);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * brand and brand.type must be non-null, because both are dereferenced without checks. A USER
     * brand is written as type CUSTOM plus subtype "user" and did at the top level, and again
     * inside tag_info as type CUSTOM plus sub_data {did, "user"}; valueOf turns that shape back
     * into USER.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();

        pojo.x = x;
        pojo.y = y;
        pojo.isAdvert = isAdvert;
        pojo.isPersonal = isPersonal;
        pojo.canJump = canJump;
        pojo.linkUrl = linkUrl;
        pojo.linkStyle = linkStyle;
        pojo.direct = direct;
        // bid takes tagId, not id, so an id that valueOf replaced travels only in tag_info and
        // sub_data.
        pojo.bid = brand.tagId;
        pojo.adInfo = adInfo;
        // brand.type.toString() is written here; valueOf's switch only matches "exists",
        // "custom_point", "offical_point" and "POINT", and otherwise the tag_info type written
        // below sets the type on reading through Brand.Type.getInstance.
        pojo.type = brand.type.toString();

        if (brand.type == Brand.Type.USER) {
            pojo.did = brand.id;
            pojo.subType = "user";

            pojo.type = Brand.Type.CUSTOM.toString();
        }

        pojo.tagInfo = new Pojo.TagInfo();
        pojo.tagInfo.id = brand.id;
        pojo.tagInfo.name = brand.name;
        pojo.tagInfo.type = brand.type.toString();
        pojo.tagInfo.poi_id = brand.poiId;
        pojo.tagInfo.sense = brand.sense;
        pojo.tagInfo.desc = brand.desc;
        pojo.tagInfo.longitude = brand.longitude;
        pojo.tagInfo.latitude = brand.latitude;
        pojo.tagInfo.isPersonal = brand.isPersonal;

        if (brand.type == Brand.Type.USER) {
            pojo.tagInfo.subData = new Pojo.SubData();
            pojo.tagInfo.subData.did = brand.id;
            pojo.tagInfo.subData.type = "user";

            pojo.tagInfo.type = Brand.Type.CUSTOM.toString();
        }

        pojo.tagInfo.tagStyle = tagStyle;
        pojo.tagInfo.subTagStyle = subTagStyle;

        pojo.tagType = type;
        pojo.styleId = styleId;
        pojo.iconPath = iconPath;
        pojo.unDeletable = unDeletable;
        pojo.clickUrl = clickUrl;

        // position_info is always written, so a trip through JSON keeps all nine geometry values
        // even when they are zero.
        pojo.positionInfo = new Pojo.PositionInfo();
        pojo.positionInfo.txt_box_x = textLeftMargin;
        pojo.positionInfo.txt_box_y = textTopMargin;
        pojo.positionInfo.txt_box_height = textHeight;
        pojo.positionInfo.txt_box_width = textWidth;
        pojo.positionInfo.pic_height = picHeight;
        pojo.positionInfo.pic_width = picWidth;
        pojo.positionInfo.pic_x = pic_x;
        pojo.positionInfo.pic_y = pic_y;
        pojo.positionInfo.rotate_angle = rotate_angle;

        return pojo;
    }

    /**
     * A null argument or a parse failure is printed and gives null; valueOf(Pojo) catches its own
     * exceptions, so a successfully parsed Pojo always yields a Tag.
     */
    public static Tag valueOf(JSONObject jsonObject) {
        Pojo pojo = null;
        try {
            pojo = LoganSquare.parse(jsonObject.toString(), Pojo.class);

            return valueOf(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @JsonObject
    public static class Pojo implements Serializable {

        /**
         * Brand kind string read by valueOf's switch; it is separate from tagType.
         */
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "pic_y")
        public double y;

        @JsonField(name = "pic_x")
        public double x;

        @JsonField(name = "direct", typeConverter = DirectionConverter.class)
        public Direction direct;

        @JsonField(name = "subtype")
        public String subType;

        @JsonField(name = "did")
        public long did;

        @JsonField(name = "bid")
        public long bid;

        @JsonField(name = "tag_info")
        public TagInfo tagInfo;

        /**
         * Keeps CLASSIC when show_type is absent, because parsing starts from new Pojo() and only
         * keys that are present get assigned.
         */
        @JsonField(name = "show_type", typeConverter = TypeConverter.class)
        public Type tagType = Type.CLASSIC;

        @JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
        public boolean isPersonal;

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "eid")
        public double styleId;

        @JsonField(name = "icon_path")
        public String iconPath;

        @JsonField(name = "position_info")
        public PositionInfo positionInfo;

        @JsonField(name = "unDeletable", typeConverter = YesNoConverter.class)
        public boolean unDeletable;

        @JsonField(name = "link_style")
        public String linkStyle;

        @JsonField(name = "link_url")
        public String linkUrl;

        @JsonField(name = "able_jump", typeConverter = YesNoConverter.class)
        public boolean canJump;

        @JsonField(name = "click_url")
        public String clickUrl;

        @JsonObject
        public static class TagInfo implements Serializable {

            @JsonField(name = "id")
            public long id;

            @JsonField(name = "name")
            public String name;

            @JsonField(name = "poiid")
            public String poi_id;

            @JsonField(name = "sense")
            public String sense;

            @JsonField(name = "desc")
            public String desc;

            @JsonField(name = "latitude")
            public String latitude;

            @JsonField(name = "longitude")
            public String longitude;

            @JsonField(name = "type")
            public String type;

            @JsonField(name = "tag_style")
            public int tagStyle = 0;

            @JsonField(name = "sub_tag_style")
            public int subTagStyle = 0;

            @JsonField(name = "is_personal")
            public boolean isPersonal;

            @JsonField(name = "sub_data")
            public SubData subData;
        }

        @JsonObject
        public static class SubData implements Serializable {

            @JsonField(name = "did")
            public long did;

            @JsonField(name = "subtype")
            public String type;
        }

        @JsonObject
        public static class PositionInfo implements Serializable {

            @JsonField(name = "txt_box_x")
            public double txt_box_x;

            @JsonField(name = "txt_box_y")
            public double txt_box_y;

            @JsonField(name = "txt_box_height")
            public double txt_box_height;

            @JsonField(name = "txt_box_width")
            public double txt_box_width;

            @JsonField(name = "pic_height")
            public double pic_height;

            @JsonField(name = "pic_width")
            public double pic_width;

            @JsonField(name = "pic_x")
            public double pic_x;

            @JsonField(name = "pic_y")
            public double pic_y;

            @JsonField(name = "rotate_angle")
            public double rotate_angle;

        }
    }

    /**
     * Converts the direct key's int: 0 is LEFT, and 1 or any other number is RIGHT. When writing,
     * anything other than LEFT, null included, becomes 1.
     */
    public static class DirectionConverter extends IntBasedTypeConverter<Direction> {

        @Override
        public Direction getFromInt(int i) {
            switch (i) {
                case 0:
                    return Direction.LEFT;
                case 1:
                    return Direction.RIGHT;
            }

            return Direction.RIGHT;
        }

        @Override
        public int convertToInt(Direction custom) {
            return custom == Direction.LEFT ? 0 : 1;
        }
    }

    /**
     * Converts show_type: 0 is CLASSIC, and 1 or any other number is CUSTOM, the opposite fallback
     * from Type.getInstance. When writing, only CLASSIC gives 0.
     */
    public static class TypeConverter extends IntBasedTypeConverter<Type> {

        @Override
        public Type getFromInt(int i) {
            switch (i) {
                case 0:
                    return Type.CLASSIC;
                case 1:
                    return Type.CUSTOM;
            }

            return Type.CUSTOM;
        }

        @Override
        public int convertToInt(Type custom) {
            return custom == Type.CLASSIC ? 0 : 1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole tag travels as one JSON string built by toJSONObject. If that fails, "{}" is
     * written, and CREATOR reads back a Tag with default values and a CUSTOM brand with id 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSONObject().toString());
    }

    public String getIcon_path() {
        return iconPath;
    }

    public void setIcon_path(String icon_path) {
        this.iconPath = icon_path;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Only the value 1 counts as an ad; 0, 2 or any other number does not.
     */
    @Override
    public boolean isAd() {
        return isAdvert == 1;
    }

    public Uri getThumbImageUri() {
        return Uri.parse(iconPath);
    }

    public double getTextLeftMargin() {
        return textLeftMargin;
    }

    public void setTextLeftMargin(double textLeftMargin) {
        this.textLeftMargin = textLeftMargin;
    }

    public double getTextTopMargin() {
        return textTopMargin;
    }

    public void setTextTopMargin(double textTopMargin) {
        this.textTopMargin = textTopMargin;
    }

    public double getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(double textWidth) {
        this.textWidth = textWidth;
    }

    public double getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(double textHeight) {
        this.textHeight = textHeight;
    }

    public double getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(double picWidth) {
        this.picWidth = picWidth;
    }

    public double getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(double picHeight) {
        this.picHeight = picHeight;
    }

    public double getRotateAngle() {
        return rotate_angle;
    }

    public void setRotate_angle(double rotate_angle) {
        this.rotate_angle = rotate_angle;
    }

    public void setPic_x(double pic_x) {
        this.pic_x = pic_x;
    }

    public void setPic_y(double pic_y) {
        this.pic_y = pic_y;
    }

    /**
     * Leaves out links, ad data, flags and style numbers, and prints brand through its own
     * toString.
     */
    @Override
    public String toString() {
        return "Tag{" +
                "x=" + x +
                ", y=" + y +
                ", direct=" + direct +
                ", brand=" + brand +
                ", type=" + type +
                ", styleId=" + styleId +
                ", icon_path='" + iconPath + '\'' +
                ", textLeftMargin=" + textLeftMargin +
                ", textTopMargin=" + textTopMargin +
                ", textWidth=" + textWidth +
                ", textHeight=" + textHeight +
                ", picWidth=" + picWidth +
                ", picHeight=" + picHeight +
                ", pic_x=" + pic_x +
                ", pic_y=" + pic_y +
                ", rotate_angle=" + rotate_angle +
                '}';
    }
}
