/*
 * Data holder for a hot-user record and its nested picture, relation, avatar-detail, description
 * and verification objects, all read and written directly through public fields. Each @JsonField
 * name is the JSON key its mapper matches on parse and emits on serialize. typeConverter sends the
 * yes/no booleans and the ShowTypes value through the converters those mappers share.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@JsonObject
public class TagHotUserPojo {
    /**
     * As a primitive, id reads as 0 when absent and is always serialized.
     */
    @JsonField(name = "id")
    public long id;
    @JsonField(name = "name")
    public String name; // 用户名
    @JsonField(name = "remark_name")
    public String remarkName; //备注名称
    @JsonField(name = "avatar")
    public String avatar;
    @JsonField(name = "avatar_54")
    public String avatar54;
    @JsonField(name = "avatar_70")
    public String avatar70;
    @JsonField(name = "avatar_90")
    public String avatar90;
    @JsonField(name = "avatar_120")
    public String avatar120;
    @JsonField(name = "module_id")
    public String moduleId;
    @JsonField(name = "avatar_origin")
    public String avatarOrigin; //avatar原图
    @JsonField(name = "description")
    public String description; // 用户描述
    @JsonField(name = "gender")
    public String gender;
    @JsonField(name = "location")
    public String location;
    @JsonField(name = "verified_reason")
    public String verifiedReason;
    /**
     * Held as a string, separate from the verified field and the verify_info object; each maps to
     * its own key.
     */
    @JsonField(name = "is_verified")
    public String isVerified;
    @JsonField(name = "verify_info")
    public VerifyInfoPojo verifyInfo;
    @JsonField(name = "verified")
    public String verified;
    @JsonField(name = "chat_limit")
    public String chatLimit;
    /**
     * These three booleans go through YesNoConverter in both directions; they default to false and
     * are always written out.
     */
    @JsonField(name = "private_account", typeConverter = YesNoConverter.class)
    public boolean privateAccount;
    @JsonField(name = "followme", typeConverter = YesNoConverter.class)
    public boolean followMe; // 自己是否被关注
    @JsonField(name = "follow", typeConverter = YesNoConverter.class)
    public boolean follow; // 自己是否关注
    @JsonField(name = "rec_hot_user_desc")
    public RecDescPojo recHotUserDesc;
    /**
     * The parser fills this with a HashMap keyed by the member names of the relation object. A
     * value is null when the input holds an explicit null for that key.
     */
    @JsonField(name = "relation")
    public Map<String, RelationPojo> relation;
    /**
     * Stays null when the key is absent or its value is not an object, and is then left out on
     * output.
     */
    @JsonField(name = "avatar_detail")
    public AvatarDetailPojo avatarDetail;
    @JsonField(name = "stat_id")
    public String statId;


    /**
     * 热门用户拥有的图
     */
    @JsonField(name = "pics")
    public List<PicPojo> pics = new ArrayList<>();

    /**
     * Verification details under verify_info; the int verify_type defaults to 0 and is always
     * serialized.
     */
    @JsonObject
    public static class VerifyInfoPojo {
        @JsonField(name = "verify_des")
        public String verifyDes;
        @JsonField(name = "verify_text")
        public String verifyText;
        @JsonField(name = "verify_uid")
        public String verifyUid;
        @JsonField(name = "verify_type")
        public int verifyType;
    }

    /**
     * Three optional strings under rec_hot_user_desc; null members are left out when written.
     */
    @JsonObject
    public static class RecDescPojo {
        @JsonField(name = "en")
        public String en;
        @JsonField(name = "cn")
        public String cn;
        @JsonField(name = "i18n")
        public String i18n;
    }

    /**
     * One element of pics. The type enum uses ShowTypesJsonConverter, the border flag uses
     * YesNoConverter, and both float ratios are parsed as doubles then narrowed.
     */
    @JsonObject
    public static class PicPojo {
        @JsonField(name = "id")
        public long id;
        @JsonField(name = "pic")
        public String pic;
        @JsonField(name = "type", typeConverter = ShowTypes.ShowTypesJsonConverter.class)
        public ShowTypes type;
        @JsonField(name = "pic_r210_url")
        public String picR210Url;
        @JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
        public boolean hasWhiteBorder;
        @JsonField(name = "image_ratio")
        public float imageRatio;
        @JsonField(name = "sharp_ratio")
        public float sharpRatio;
        @JsonField(name = "images_count")
        public int imagesCount;
    }

    /**
     * Value type of the relation map; num defaults to 0 and is always written.
     */
    @JsonObject
    public static class RelationPojo {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "color")
        public String color;//文字颜色
        @JsonField(name = "num")
        public int num;
    }

    /**
     * Avatar dimensions and a yes/no thumbnail flag; all three are primitives, so missing keys
     * read as 0 or false.
     */
    @JsonObject
    public static class AvatarDetailPojo {
        @JsonField(name = "width")
        public int width;
        @JsonField(name = "height")
        public int height;
        @JsonField(name = "is_thumb", typeConverter = YesNoConverter.class)
        public boolean isThumb;
    }

}
