/*
 * Brand is the tag entity used as a search result, a share source and a tag-list item. JSON
 * reaches it through Pojo: LoganSquare fills a Pojo, and valueOf copies a subset of its fields
 * across, while toPojo copies them back. The Type enum maps server strings to constants, and
 * TypeConverter connects that mapping to LoganSquare. Brand also travels as a Parcelable, so
 * writeToParcel and Brand(Parcel) must read and write the same fields in the same order.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.utils.ArrayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 品牌
 */
public class Brand extends BaseSearchResult implements ShareBase,
		SearchResult, Parcelable, unnamed.TagItem {
	private static final String TAG = Brand.class.getSimpleName();
	/**
	 * The JSON shape of a brand; the field initializers are the values that remain when a key is
	 * missing.
	 */
	@JsonObject
	public static class Pojo {
		/**
		 * Defaults to CUSTOM when the JSON has no type key.
		 */
		@JsonField(name = "type", typeConverter = TypeConverter.class)
		public Type type = Type.CUSTOM;
		@JsonField(name = "id")
		public long id;
		@JsonField(name = "name")
		public String name = "";
		@JsonField(name = "picture")
		public String pic = "";
		@JsonField(name = "description")
		public String description = "";
		@JsonField(name = "introduction")
		public String introduction = "";
		@JsonField(name = "alias")
		public List<String> alias;
		@JsonField(name = "ctype")
		public String ctype;
		@JsonField(name = "sense")
		public String sense;
		@JsonField(name = "poiid")
		public String poiId;
		@JsonField(name = "strategy_source")
		public String strategySource;
		@JsonField(name = "desc")
		public String desc;
		@JsonField(name = "competitive")
		public String competitive = "";
		@JsonField(name = "longitude")
		public String longitude;

		@JsonField(name = "latitude")
		public String latitude;
		@JsonField(name = "photos")
		public long photos;
		@JsonField(name = "is_followed", typeConverter = YesNoConverter.class)
		public boolean own;
		/**
		 * Either key is accepted on read.
		 */
		@JsonField(name = { "showCount", "show_num" })
		public int picNum;
		@JsonField(name = "user_num")
		public int shareUserNum;
		@JsonField(name = "follower_num")
		public int followerNum;
		@JsonField(name = "is_personal", typeConverter = YesNoConverter.class)
		public boolean isPersonal;
		@JsonField(name = "icon_pic")
		public String recommendIcon = "";
		@JsonField(name = "sub_title")
		public String subTitle;

		@JsonField(name = "tag_info")
		public TagInfoPojo tagInfo;
	}

	@JsonObject
	public static class TagInfoPojo {
		@JsonField(name = "type", typeConverter = TypeConverter.class)
		public Type type;
		@JsonField(name = "id")
		public long id;
		@JsonField(name = "name")
		public String name;
	}

	/**
	 * Copies only the fields Brand also has; competitive, description, ctype, photos and tagInfo
	 * are dropped. A null pojo throws on the first copy, which the catch prints, so the result is
	 * a Brand with constructor defaults.
	 */
	public static Brand valueOf(Pojo pojo) {
		Brand brand = new Brand();
		try {
			brand.id = pojo.id;
			brand.name = pojo.name;
			brand.pic = pojo.pic;
			brand.introduction = pojo.introduction;
			brand.type = pojo.type;
			brand.alias = pojo.alias;
			brand.desc = pojo.desc;
			brand.sense = pojo.sense;
			brand.poiId = pojo.poiId;
			brand.strategySource = pojo.strategySource;
			brand.longitude = pojo.longitude;
			brand.latitude = pojo.latitude;
			brand.own = pojo.own;
			brand.picNum = pojo.picNum;
			brand.shareUserNum = pojo.shareUserNum;
			brand.followerNum = pojo.followerNum;
			brand.isPersonal = pojo.isPersonal;
			brand.recommendIcon = pojo.recommendIcon;
			brand.subTitle = pojo.subTitle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brand;
	}

	/**
	 * The list in alias is shared with the new Pojo, not copied. Pojo fields with no Brand
	 * counterpart, such as competitive, keep their initializers.
	 */
	public Pojo toPojo() {
		Pojo pojo = new Pojo();
		pojo.id = id;
		pojo.name = name;
		pojo.pic = pic;
		pojo.introduction = introduction;
		pojo.type = type;
		pojo.alias = alias;
		pojo.desc = desc;
		pojo.sense = sense;
		pojo.poiId = poiId;
		pojo.strategySource = strategySource;
		pojo.longitude = longitude;
		pojo.latitude = latitude;
		pojo.own = own;
		pojo.picNum = picNum;
		pojo.shareUserNum = shareUserNum;
		pojo.followerNum = followerNum;
		pojo.isPersonal = isPersonal;
		pojo.recommendIcon = recommendIcon;
		pojo.subTitle = subTitle;
		return pojo;
	}
	
	/**
	 * Turns the org.json object back into text and parses it with LoganSquare. Any exception
	 * leaves brand as null, so callers must expect null.
	 */
	public static Brand valueOf(JSONObject jo) {
		Brand brand = null;
		try {
			brand = valueOf(LoganSquare.parse(jo.toString(), Pojo.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return brand;
	}
	
	/**
	 * Sets the name and type defaults that JSON parsing would otherwise supply.
	 */
	public Brand() {
		super();
		this.name = "";
		this.type = Type.CUSTOM;
		this.isIntellijSuggest = false;
	}

	/**
	 * raw is the string used in JSON. Parcels store ordinal() instead, and Brand(Parcel) indexes
	 * values() with it, so the order of the constants decides how a parcel is read back.
	 */
	public enum Type {
		/**
		 * 品牌
		 */
		BRAND("exists"),// 品牌
		CUSTOM_GEOLOCATION("custom_point"), // 自定义点(地理位置)
		OFFICIAL_GEOLOCATION("offical_point"), // 官方地理位置
		INTEREST("interest"),// 兴趣
		USER("user"),// 用户
		CUSTOM("undefined"), // 自定义
		MUSIC("music"),//音乐
		OTHER("other"),
		POINT("POINT"),
		;

		Type(String raw) {
			this.raw = raw;
		}

		public String raw;
		/**
		 * 通过原字符串得到类型的实例。即将json字符串转化实例
		 *
		 * @param raw 原字符串
		 * @return 对应的类型，未知时为 CUSTOM
		 * @throws Exception
		 */
		public static Type getInstance(String raw) throws Exception {
			// Several spellings lead to one constant: "brand", "exists" and "BRAND" all give
			// BRAND, and "" or any unknown string gives CUSTOM. A null raw makes the string switch
			// throw NullPointerException.
			Type type;

			switch (raw) {
			case "brand":
			case "exists":
			case "BRAND":
				type = BRAND;
				break;
			case "user":
				type = USER;
				break;
			case "interest":
				type = INTEREST;
				break;
			case "custom_point":
				type = CUSTOM_GEOLOCATION;
				break;
			case "offical_point":
				type = OFFICIAL_GEOLOCATION;
				break;
			case "music":
				type = MUSIC;
				break;
			case "other":
				type = OTHER;
				break;
			case "undefined" :
			case "" :
				type = CUSTOM;
				break;
			case "POINT" :
			case "point" :
				type = POINT;
				break;
			default:
				type = CUSTOM;
			}
			return type;
		}

		@Override
		public String toString() {
			return raw;
		}
	}

	public static class TypeConverter extends
			StringBasedTypeConverter<Brand.Type> {
		@Override
		public Type getFromString(String raw) {
			// A null string throws inside getInstance, is caught, and falls through to CUSTOM.
			try {
				return Type.getInstance(raw);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Type.CUSTOM;
		}

		@Override
		public String convertToString(Type type) {
			// Needs a non-null type, since it reads type.raw directly.
			return type.raw;
		}
	}

	/**
	 * 品牌id
	 */
	public long id;
	
	public long tagId;

	/**
	 * 品牌名称
	 */
	public String name;

	/**
	 * A null alias gives an empty subtitle; otherwise the elements are passed to ArrayUtils.join
	 * with ", " as the separator.
	 */
	@Override
	public String getSubtitle() {
		if (alias == null) {
			return "";
		} else {
			return ArrayUtils.join(alias.toArray(), ", ");
		}
	}
	/**
	 * 品牌图片
	 */
	public String pic;

	/**
	 * 品牌简介
	 */
	public String introduction;

	/**
	 * 品牌类型
	 */
	public Type type;

	/**
	 * 二级类型
	 */
	public Type subType;
	/**
	 * 品牌别名
	 */
	public List<String> alias;

	public String sense;

	public String poiId;

	public String strategySource;

	public String desc;

	public String longitude;
	public String latitude;

	public boolean own;

	/**
	 * 图片数量
	 */
	public int picNum;

	/**
	 * 用户数
	 */
	public int shareUserNum;

	/**
	 * 关注数
	 */
	public int followerNum;

	public long phoneNo;

	public boolean isIntellijSuggest;
	
	/**
	 * 是否是个人标签，默认不是
	 */
	public boolean isPersonal;
	
	public String recommendIcon;
	public Map<String, String> extra;
	public String logObject;
	public String extInfo;
	/**
	 * 数据上报，上层页面的moduleId。
	 */
	public String preModuleId;
	
	/**
	 * 数据上报moduleId
	 */
	public String moduleId;
	
	public long sid;
	public long imgId;
	
	public long uid;

	public String subTitle;
	/**
	 * Can be null until setShareRequests is called or the object is written to a parcel.
	 */
	private Map<ShareChannelType, ShareRequest> shareRequests;
	public boolean isClearTopic;
	
	@Override
	public long getId() {
		return id;
	}

	@Override
	public Object getResult() {
		return this;
	}

	@Override
	public String getTitle() {
		return name;
	}
	public boolean isTopic;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Every write here has a matching read in Brand(Parcel) at the same position, so adding,
	 * removing or reordering a field must change both. Enums are written as their ordinal, with -1
	 * standing for null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeLong(this.tagId);
		dest.writeString(this.name);
		dest.writeString(this.pic);
		dest.writeString(this.introduction);
		dest.writeStringList(this.alias);
		dest.writeString(this.desc);
		dest.writeString(this.sense);
		dest.writeString(this.poiId);
		dest.writeString(this.strategySource);
		dest.writeString(this.longitude);
		dest.writeString(this.latitude);
		dest.writeByte(this.own ? (byte) 1 : (byte) 0);
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeInt(this.subType == null ? -1 : this.subType.ordinal());
		dest.writeInt(this.picNum);
		dest.writeInt(this.shareUserNum);
		dest.writeInt(this.followerNum);
		dest.writeLong(this.phoneNo);
		dest.writeByte(this.isIntellijSuggest ? (byte) 1 : (byte) 0);
		dest.writeString(this.recommendIcon);
		// A null extra is replaced by an empty map, which this object keeps, so the count written
		// is 0 and the reader always produces a non-null map.
		if (extra == null) {
			extra = new HashMap<String, String>();
		}
		// The count comes first so the reader knows how many key/value pairs follow.
		dest.writeInt(extra.size());
		for (Map.Entry<String, String> entry : extra.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeString(entry.getValue());
		}
		dest.writeString(this.logObject);
		dest.writeString(this.extInfo);
		dest.writeString(this.preModuleId);
		dest.writeString(this.moduleId);
		dest.writeLong(this.sid);
		dest.writeLong(this.imgId);
		dest.writeLong(this.uid);
		dest.writeByte(this.isPersonal ? (byte) 1 : (byte) 0);
		dest.writeString(this.subTitle);
		// Like extra, a null map is replaced and kept, so the object is changed as a side effect
		// of writing it.
		if (this.shareRequests == null) {
			this.shareRequests = new HashMap<>();
		}
		dest.writeInt(this.shareRequests.size());
		for (Map.Entry<ShareChannelType, ShareRequest> entry : this.shareRequests.entrySet()) {
			// A null channel key is written as -1 and read back as null.
			dest.writeInt(entry.getKey() == null ? -1 : entry.getKey().ordinal());
			dest.writeParcelable(entry.getValue(), flags);
		}
		// searchResultType is not declared in this class.
		dest.writeInt(this.searchResultType == null ? -1 : this.searchResultType.ordinal());
		dest.writeByte(this.isClearTopic ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isTopic ? (byte) 1 : (byte) 0);
	}

	/**
	 * Reads the fields in the order writeToParcel wrote them.
	 */
	protected Brand(Parcel in) {
		this.isIntellijSuggest = false;
		this.id = in.readLong();
		this.tagId = in.readLong();
		this.name = in.readString();
		this.pic = in.readString();
		this.introduction = in.readString();
		this.alias = in.createStringArrayList();
		this.desc = in.readString();
		this.sense = in.readString();
		this.poiId = in.readString();
		this.strategySource = in.readString();
		this.longitude = in.readString();
		this.latitude = in.readString();
		this.own = in.readByte() != 0;
		int tmpType = in.readInt();
		// -1 becomes null; any other value is an index into Type.values().
		this.type = tmpType == -1 ? null : Type.values()[tmpType];
		int tmpSubType = in.readInt();
		this.subType = tmpSubType == -1 ? null : Type.values()[tmpSubType];
		this.picNum = in.readInt();
		this.shareUserNum = in.readInt();
		this.followerNum = in.readInt();
		this.phoneNo = in.readLong();
		this.isIntellijSuggest = in.readByte() != 0;
		this.recommendIcon = in.readString();
		int extraSize = in.readInt();
		// The size read first is also used as the starting capacity of the map.
		this.extra = new HashMap<String, String>(extraSize);
		for (int i = 0; i < extraSize; i++) {
			String key = in.readString();
			String value = in.readString();
			this.extra.put(key, value);
		}
		this.logObject = in.readString();
		this.extInfo = in.readString();
		this.preModuleId = in.readString();
		this.moduleId = in.readString();
		this.sid = in.readLong();
		this.imgId = in.readLong();
		this.uid = in.readLong();
		this.isPersonal = in.readByte() != 0;
		this.subTitle = in.readString();
		int shareSize = in.readInt();
		this.shareRequests = new HashMap<ShareChannelType, ShareRequest>(shareSize);
		for (int i = 0; i < shareSize; i++) {
			int tmpKeyEnum = in.readInt();
			ShareChannelType key = tmpKeyEnum == -1 ? null : ShareChannelType.values()[tmpKeyEnum];
			// The ShareRequest class loader lets the parcel rebuild that Parcelable type.
			ShareRequest value = in.readParcelable(ShareRequest.class.getClassLoader());
			this.shareRequests.put(key, value);
		}
		int tmpSearchResultType = in.readInt();
		this.searchResultType = tmpSearchResultType == -1 ? null : SearchResult.SearchResultType.values()[tmpSearchResultType];
		this.isClearTopic = in.readByte() != 0;
		this.isTopic = in.readByte() != 0;
	}

	/**
	 * The Android Parcelable contract requires this static CREATOR, which rebuilds instances
	 * through Brand(Parcel).
	 */
	public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
		@Override
		public Brand createFromParcel(Parcel source) {
			return new Brand(source);
		}

		@Override
		public Brand[] newArray(int size) {
			return new Brand[size];
		}
	};

	@Override
	public SharePlatforms.Platform getSharePlatform() {
		return SharePlatforms.Platform.TAG_DETAIL;
	}

	@Override
	public Map<ShareChannelType, ShareRequest> getShareRequests() {
		// Returns the stored map itself, not a copy, and it may be null.
		return this.shareRequests;
	}

	@Override
	public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
		this.shareRequests = shareRequests;
	}

	@Override
	public String getPic() {
		return pic;
	}

	/**
	 * The name a tag list row shows (AddTagActivity's list holds brands and its custom item).
	 */
	@Override
	public String getName() {
		return name;
	}
}
