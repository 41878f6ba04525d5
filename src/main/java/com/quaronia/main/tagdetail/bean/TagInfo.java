/*
 * Builds a tag summary from a TagDetailPojo, mapping its fields onto differently named ones and
 * its raw type string onto TagType. It exposes share requests through ShareBase, with the platform
 * fixed to TAG_DETAIL. Unlike TagDetail's category, an unrecognised type here ends up as OTHER,
 * not CUSTOM.
 */
package com.quaronia.main.tagdetail.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.pojo.TagDetailPojo;

import java.util.List;
import java.util.Map;

public class TagInfo implements Parcelable, ShareBase {
	/**
	 * The tag under which the constructor logs the conversion failures it catches.
	 */
	private static final String LOG_TAG = "TagInfo";

	public enum TagType {
		// 品牌标签 ['exists', 'brand']
		BRAND("exists"),

		// 自定义地点 custom_point
		CUSTOM_GEOLOCATION("custom_point"),

		// 官方地点 offical_point
		OFFICIAL_GEOLOCATION("offical_point"),

		// 兴趣 interest
		INTEREST("interest"),

		// 达人 user
		USER("user"),

		// 自定义标签['undefined', '']
		CUSTOM("undefined"),

		OTHER("other");

		TagType(String label) {
			this.label = label;
		}

		public String label;

		/**
		 * Unlike TagDetail.TagCategory.fromValue, any string outside the listed ones throws an
		 * Exception naming the raw value. For example, "brand" returns BRAND, but "xyz" throws.
		 */
		public static TagType fromValue(String rawType) throws Exception {
			switch (rawType) {
			case "":
			case "undefined":
				return CUSTOM;
			case "exists":
			case "brand":
				return BRAND;
			case "custom_point":
				return CUSTOM_GEOLOCATION;
			case "offical_point":
				return OFFICIAL_GEOLOCATION;
			case "user":
				return USER;
			case "interest":
				return INTEREST;
			case "other":
				return OTHER;
			default:
				throw new Exception("unknown type raw:" + rawType);
			}
		}

		/**
		 * Gives the raw label, so BRAND prints as "exists", even though "brand" is also accepted
		 * on input.
		 */
		public String toString() {
			return this.label;
		}
	}

	// Tag 标识(TagDetailPojo.id)
	public long id;

	// 标题
	public String title = "";

	// Tag 名称(TagDetailPojo.picture)
	public String name = "";

	// Tag 简介(TagDetailPojo.description)
	public String intro = "";

	// 封面地址
	public String cover = "";

	// logo 地址(TagDetailPojo.introduction)
	public String logo = "";

	// 是否是达人(TagDetailPojo.isFollowed)
	public boolean verified;

	// 关注数量(TagDetailPojo.userNum)
	public int followerCount;

	// Postings 数量(TagDetailPojo.followerNum)
	public int postCount;

	// 分享次数(TagDetailPojo.showNum)
	public int shareCount;

	// 标签跳转链接(TagDetailPojo.shareUrl)
	public String url;

	// Tag 类型(TagDetailPojo.type)
	public TagType type;

	// 关注的相关用户
	public List<User> users;

	// 分享信息
	private Map<ShareChannelType, ShareRequest> shareRequests;

	public TagInfo() {
	}

	public TagInfo(Parcel in) {
	}

	/**
	 * Fields are copied in order, and any exception is logged. If fromValue throws, type falls
	 * back to OTHER and the remaining fields are still copied. A null pojo leaves every default.
	 */
	public TagInfo(TagDetailPojo pojo) {
		//取值
		try {
			this.id = pojo.id;
			this.name = pojo.picture;
			this.intro = pojo.description;
			this.title = pojo.name;
			this.logo = pojo.introduction;
			// Case-insensitive match on the raw flag: "YES" or "yes" gives true, while "no", any
			// other text or null gives false.
			this.verified = "yes".equalsIgnoreCase(pojo.isFollowed);
			this.followerCount = pojo.userNum;
			this.postCount = pojo.followerNum;
			this.shareCount = pojo.showNum;
			this.url = pojo.shareUrl;
			// A null pojo.type also reaches this call: switching on a null String throws
			// NullPointerException, which this catch likewise turns into OTHER.
			try {
				this.type = TagType.fromValue(pojo.type);
			} catch (Exception e) {
				Log.w(LOG_TAG, "unrecognised tag type", e);
				this.type = TagType.OTHER;
			}
			this.shareRequests = pojo.getShareRequests();
		} catch (Exception e) {
			Log.w(LOG_TAG, "failed to build TagInfo", e);
		}
	}

	@Override
	public SharePlatforms.Platform getSharePlatform() {
		// The same fixed platform as TagDetail, whatever the tag's contents.
		return SharePlatforms.Platform.TAG_DETAIL;
	}

	@Override
	public Map<ShareChannelType, ShareRequest> getShareRequests() {
		// Returns the stored map reference, which is null until the constructor or
		// setShareRequests sets it.
		return shareRequests;
	}

	@Override
	public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
		this.shareRequests = shareRequests;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<TagInfo> CREATOR = new Parcelable.Creator<TagInfo>() {
		@Override
		public TagInfo createFromParcel(Parcel source) {
			return new TagInfo(source);
		}

		@Override
		public TagInfo[] newArray(int size) {
			return new TagInfo[size];
		}
	};
}
