/*
 * Models a brand, place or interest entry that can be tagged and shared. JSON is parsed by
 * LoganSquare into the nested Pojo, whose source-type fields go through SourceTypeConverter.
 * fromPojo then copies part of the Pojo onto a new Brand, and fromJson chains the two steps,
 * yielding null if parsing fails. A Brand is also flattened into an Android Parcel and rebuilt
 * field by field in the same order. For sharing, it hands out a fixed platform list and a share
 * request map.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseItem;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import unnamed.BrandCreator;
import unnamed.BrandTagItem;
import unnamed.FileCacheUtils;
import unnamed.ShareModel;
import com.quaronia.common.share.enumerable.ShareChannelType;

public class Brand extends BaseItem implements Parcelable, BrandTagItem, ShareModel {

	/**
	 * Fixed channel order returned by getSharePlatforms; the same array instance goes to every
	 * caller, so changing an element would be seen by all Brands.
	 */
	private static final ShareChannelType[] SHARE_PLATFORMS = new ShareChannelType[] {
        ShareChannelType.WECHAT_CONTACTS,
        ShareChannelType.WECHAT_MOMENT,
        ShareChannelType.FACEBOOK,
        ShareChannelType.WEIBO,
        ShareChannelType.QQ,
        ShareChannelType.QZONE,
        ShareChannelType.LINK
	};

	@JsonObject
	public static class TagInfoPojo {
		@JsonField(name = "id")
		public long tagId;
		@JsonField(name = "name")
		public String tagName;
		/**
		 * With no name given, LoganSquare uses the field name itself, so this reads JSON key "c"
		 * through SourceTypeConverter.
		 */
		@JsonField(typeConverter = SourceTypeConverter.class)
		public SourceType c;
	}

	/**
	 * The empty-string defaults on name, picture, description, introduction, competitive and
	 * iconPic stay in place when the JSON omits those keys.
	 */
	@JsonObject
	public static class Pojo {
		@JsonField(name = "id")
		public long id;

		@JsonField(name = "name")
		public String name = "";

		@JsonField(name = "picture")
		public String picture = "";

		@JsonField(name = "description")
		public String description = "";

		@JsonField(name = "introduction")
		public String introduction = "";

		@JsonField(name = "alias")
		public List<String> alias;
		
		@JsonField(name = "desc")
		public String desc;
		
		@JsonField(name = "sense")
		public String sense;
		
		@JsonField(name = "poiid")
		public String poiId;

		@JsonField(name = "strategy_source")
		public String strategySource;

		@JsonField(name = "longitude")
		public String longitude;

		@JsonField(name = "latitude")
		public String latitude;

		@JsonField(name = "is_followed", typeConverter = YesNoConverter.class)
		public boolean isFollowed;

		/**
		 * Read from JSON key "n"; fromPojo copies it into sourceType, and an unrecognised label
		 * leaves it null.
		 */
		@JsonField(typeConverter = SourceTypeConverter.class)
		public SourceType n;

		@JsonField(name = "competitive")
		public String competitive = "";

		@JsonField(name = "ctype")
		public String ctype;
		/**
		 * Parsing fills this field from either key, showCount or show_num.
		 */
		@JsonField(name = {"showCount", "show_num"})
		public int showCount;
		@JsonField(name = "user_num")
		public int userNum;
		@JsonField(name = "follower_num")
		public int followerNum;
		@JsonField(name = "tag_info")
		public TagInfoPojo tagInfo;
		@JsonField(name = "photos")
		public long photos;
		@JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
		public boolean isPersonal;
		@JsonField(name = "icon_pic")
		public String iconPic = "";
	}

	public static final class SourceTypeConverter extends StringBasedTypeConverter<SourceType> {

		@Override
		public SourceType getFromString(String string) {
			return parseSourceType(string);
		}

		/**
		 * Any exception from fromRawValue is printed and turned into null, so parsing of the
		 * surrounding object continues with a null field. Example: "brand" yields BRAND, "xyz"
		 * yields null, and a null string makes the switch throw, which also ends in null.
		 */
		private static SourceType parseSourceType(String sourceType) {
			SourceType type = null;
			try {
				type = SourceType.fromRawValue(sourceType);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return type;
		}

		/**
		 * Writes the label, so a value read from "brand" is written back as "exists".
		 */
		@Override
		public String convertToString(SourceType object) {
			return object.label;
		}
	}

	public long brandId;
	public long createTime;
	public String name = "";
	public String picture;
	public String description = "";
	public String introduction;

	/**
	 * 品牌别名
	 */
	private List<String> aliases;
	/**品牌描述**/
	public String desc;
	public String sense;

	/**
	 * 兴趣点
	 */
	public String poiId;
	public String strategySource;
	/**
	 * 经度
	 */
	public String longitude;
	/**
	 * 纬度
	 */
	public String latitude;

	/**
	 * 是否被当前用户关注
	 */
	private boolean followed;
	
	/**品牌图标**/
	public String iconPic;

	public boolean personal;
	
	/**
	 * sourceType is filled by fromPojo from the Pojo's n key; altSourceType is only carried
	 * through parcels here.
	 */
	public Brand.SourceType sourceType;
	public Brand.SourceType altSourceType;
	public int showCount;
	/** 关联用户数**/
	private int userNum;
	/** 关注数**/
	private int followerNum;
	private Map<String, String> extraInfo;
	private String remark;
	public long photoCount;
	public String shareMsg;
	
	@Override
    public ShareChannelType[] getSharePlatforms() {
        return SHARE_PLATFORMS;
    }

	/**
	 * Gives an empty string rather than null when there are no aliases.
	 */
	@Override
	public String getAlias() {
		return aliases == null ? "" : FileCacheUtils.join(aliases.toArray(), "");
	}
	
	@Override
	public String getPicture() {
		return picture;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public Object getData() {
		return this;
	}
	
	public String ctype;
	/**
	 * Private and only assigned by the parcel constructor, so it is null on a Brand built by
	 * fromPojo; getShareRequests returns it as is.
	 */
	private Map<ShareChannelType, ShareRequest> shareRequests;
	@Override
	public Map<ShareChannelType, ShareRequest> getShareRequests() {
		return shareRequests;
	}
	@Override
	public long getId() {
		return brandId;
	}
	public String extraDesc;
	/**
	 * Renames n to sourceType, alias to aliases and isFollowed to followed. ctype, competitive,
	 * tagInfo and photos are not carried over, and createTime, altSourceType and totalCount keep
	 * their defaults. The alias list is shared with the Pojo, not copied. A null pojo makes the
	 * first assignment throw; the exception is printed and a default Brand comes back, so the
	 * result is never null.
	 */
	public static Brand fromPojo(Pojo pojo) {
		Brand brand = new Brand();
		try {
			brand.brandId = pojo.id;
			brand.name = pojo.name;
			brand.picture = pojo.picture;
			brand.description = pojo.description;
			brand.introduction = pojo.introduction;
			brand.sourceType = pojo.n;
			brand.aliases = pojo.alias;
			brand.desc = pojo.desc;
			brand.sense = pojo.sense;
			brand.poiId = pojo.poiId;
			brand.strategySource = pojo.strategySource;
			brand.longitude = pojo.longitude;
			brand.latitude = pojo.latitude;
			brand.followed = pojo.isFollowed;
			brand.showCount = pojo.showCount;
			brand.userNum = pojo.userNum;
			brand.followerNum = pojo.followerNum;
			brand.personal = pojo.isPersonal;
			brand.iconPic = pojo.iconPic;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brand;
	}

	/**
	 * Turns the JSONObject back into text and parses it as Pojo. Any failure, a null argument
	 * included, is printed and gives null, so callers must check the result.
	 */
	public static Brand fromJson(JSONObject brandJSON) {
		Brand brand = null;
		try {
			Pojo pojo = LoganSquare.parse(brandJSON.toString(), Pojo.class);
			brand = fromPojo(pojo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brand;
	}

    public long lastShowTime;
    public long firstShowTime;
    public long totalCount;
    public boolean isSelected = false;

    public Brand() {

    }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order of writes is the wire format: Brand(Parcel) reads the same fields in the same
	 * order, so adding or moving a field means changing both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(brandId);
		dest.writeLong(createTime);
		dest.writeString(name);
		dest.writeString(picture);
		dest.writeString(description);
		dest.writeString(introduction);
		// Writing replaces a null alias list with an empty one on this object, so the list reads
		// back as empty rather than null.
		if (aliases == null) {
			aliases = new ArrayList<String>();
		}
		dest.writeList(aliases);
		dest.writeString(desc);
		dest.writeString(sense);
		dest.writeString(poiId);
		dest.writeString(strategySource);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeByte((byte) (followed ? 1 : 0));
		// Enums are written as ordinals with -1 for null, which ties a parcel to the current order
		// of SourceType constants. Example: USER is written as 4.
		dest.writeInt(sourceType == null ? -1 : sourceType.ordinal());
		dest.writeInt(altSourceType == null ? -1 : altSourceType.ordinal());
		dest.writeInt(showCount);
		dest.writeInt(userNum);
		dest.writeInt(followerNum);
		dest.writeMap(extraInfo);
		dest.writeString(remark);
		dest.writeSerializable((Serializable) shareRequests);
		// The inherited itemType is encoded the same way, against BrandTagItem.ItemType.
		dest.writeInt(itemType == null ? -1 : itemType.ordinal());
		dest.writeLong(photoCount);
		dest.writeByte((byte)(isSelected ? 1 : 0));
		dest.writeString(ctype);
		dest.writeString(extraDesc);
		dest.writeLong(firstShowTime);
		dest.writeLong(lastShowTime);
		dest.writeLong(totalCount);
		dest.writeByte(personal ? (byte) 1 : 0);
	}

	public static final Parcelable.Creator<Brand> CREATOR
			=
			new BrandCreator();

	/**
	 * Mirrors writeToParcel step for step. In the enum slots, -1 gives null and any other value
	 * indexes values() directly.
	 */
	public Brand(Parcel in) {
		brandId = in.readLong();
		createTime = in.readLong();
		name = in.readString();
		picture = in.readString();
		description = in.readString();
		introduction = in.readString();
		if (aliases == null) {
			aliases = new ArrayList<String>();
		}
		aliases = in.readArrayList(ArrayList.class.getClassLoader());
		desc = in.readString();
		sense = in.readString();
		poiId = in.readString();
		strategySource = in.readString();
		longitude = in.readString();
		latitude = in.readString();
		followed = in.readByte() != 0;
		int tmpSourceType = in.readInt();
		sourceType = tmpSourceType == -1 ? null : SourceType.values()[tmpSourceType];
		tmpSourceType = in.readInt();
		altSourceType = tmpSourceType == -1 ? null : SourceType.values()[tmpSourceType];
		showCount = in.readInt();
		userNum = in.readInt();
		followerNum = in.readInt();
		if (extraInfo == null) {
			extraInfo = new HashMap<String, String>();
		}
		extraInfo = in.readHashMap(HashMap.class.getClassLoader());
		remark = in.readString();
		// The map is cast back to HashMap, so the object written into this slot must deserialize
		// as a HashMap or this line throws ClassCastException.
		shareRequests = (HashMap<ShareChannelType, ShareRequest>) in.readSerializable();
		int tmpType = in.readInt();
		itemType = tmpType == -1 ? null : BrandTagItem.ItemType.values()[tmpType];
		photoCount = in.readLong();
		isSelected = in.readByte() != 0;
		ctype = in.readString();
		extraDesc = in.readString();
		firstShowTime = in.readLong();
		lastShowTime = in.readLong();
		totalCount = in.readLong();
		personal = in.readByte() != 0;
	}

    /**
     * Each constant carries the label used when writing JSON and returned by toString.
     */
    public enum SourceType {

        /**
         * 品牌
         */
        BRAND ("exists"),
        /**
         * 用户自定义位置
         */
        CUSTOM_GEOLOCATION ("custom_point"),
        /**
         * 官方位置
         */
        OFFICIAL_GEOLOCATION ("offical_point"),
        /**
         * 兴趣
         */
        INTEREST ("interest"),
        /**
         * 用户
         */
        USER ("user"),
        /**
         * 未定义
         */
        CUSTOM ("undefined"),
        /**
         * 其他
         */
        OTHER ("other");

        public String label = "";
        private SourceType(String label) {
            this.label = label;
        }


        /**
         * Accepts every label, plus "brand" as a second spelling for BRAND and the empty string
         * for CUSTOM. Any other string throws, and a null argument makes the string switch throw
         * NullPointerException.
         */
        public static SourceType fromRawValue(String type) throws Exception {
            switch (type) {
                case "exists":
                case "brand":
                    return BRAND;
                case "custom_point":
                    return CUSTOM_GEOLOCATION;
                case "offical_point":
                    return OFFICIAL_GEOLOCATION;
                case "interest":
                    return INTEREST;
                case "user":
                    return USER;
                case "undefined":
                case "":
                    return CUSTOM;
                case "other":
                    return OTHER;
            }
            throw new Exception("unknown type raw:" + type);
        }

        /**
         * Returns the label, so concatenation shows "custom_point" rather than CUSTOM_GEOLOCATION.
         */
        @Override
        public String toString() {
            return label;
        }
    }

}
