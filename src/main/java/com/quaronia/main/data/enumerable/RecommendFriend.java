/*
 * Holds one recommended-user card for display: a User, up to four Show previews, relation text in
 * Chinese and English, and card, ad, medal and footer data. Static factories build instances from
 * a parsed Pojo, a PojoV2, a database Cursor row or an EmptyFeedRecommendUser, and
 * toContentValueV2 writes the columns that valueOfV2 reads back. Each factory catches and logs any
 * exception and returns the fields filled before it, so callers get a possibly partial object
 * instead of an error. getRelation and getRelationLine2 choose between the stored language
 * variants by the locale current at call time.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reports through AdInfoSource whether this card is an ad and which AdInfo goes with it.
 */
public class RecommendFriend implements AdInfoSource {

	private static final String TAG = "RecommendFriend";
	public User user;
	public List<Show> recShows;
	/**
	 * Raw JSON array text of the preview shows. It is set only by valueOfV2 from the pics column,
	 * so toContentValueV2 can write it back unchanged; the other factories leave it "".
	 */
	private String showListStr = "";

	@JsonObject
	public static class Pojo {
		@JsonField(name = "id")
		public long id;
		@JsonField(name = "gender")
		public String gender;
		@JsonField(name = "location")
		public String location;
		@JsonField(name = "chat_limit")
		public String chatLimit;
		@JsonField(name = "avatar_70")
		public String avatar;
		@JsonField(name = "avatar_origin")
		public String originAvatar;
		@JsonField(name = "name")
		public String name;
		@JsonField(name = "module_id")
		public String moduleId;
		@JsonField(name = "description")
		public String description;
		@JsonField(name = "is_verified")
		public String verified;
		@JsonField(name = "verified_reason")
		public String verifiedReason;
		@JsonField(name = "follow")
		public String followStatus;
		@JsonField(name = "pics")
		public List<PicPojo> pics;
		@JsonField(name = "user_type")
		public String userType;
		@JsonField(name = "verify_info")
		public VerifyInfoPojo verifyInfoPojo;
		@JsonField(name = "ftype")
		public String type;
		@JsonField(name = "close_report")
		public String closeReport;
		@JsonField(name = "relation")
		public Map<String, List<RelationPojo>> relationMap;
		@JsonField(name = "tips")
		public String tips;
		@JsonField(name = "is_advert")
		public int isAdvert;
		@JsonField(name = "ad_info")
		public Map<String, String> adInfo;
		@JsonField(name = "checked", typeConverter = YesNoConverter.class)
		public boolean checked;
		@JsonField(name = "user_blockme", typeConverter = YesNoConverter.class)
		public boolean userBlockMe;
		@JsonField(name = "card_type")
		public String cardType;
		@JsonField(name = "art_medal_list")
		public ArrayList<ArtMedalItem> artMedalList;

		@JsonObject
		public static class VerifyInfoPojo {
			@JsonField(name = "verify_des")
			public String niceVerifyDes;
			@JsonField(name = "verify_type")
			public int niceVerifyType;
			@JsonField(name = "verify_text")
			public String niceVerifyTypeText;
		}

		@JsonObject
		public static class PicPojo {
			@JsonField(name = "id")
			public long id;
			@JsonField(name = "type")
			public int type;
			@JsonField(name = "images_count")
			public int imagesCount;
			@JsonField(name = "sharp_ratio")
			public float sharpRatio;
			@JsonField(name = "image_ratio")
			public float imageRatio;
			@JsonField(name = "pic")
			public String pic;
			@JsonField(name = "pic_210_url")
			public String pic210;
			@JsonField(name = "pic_320_url")
			public String pic320;
			@JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
			public boolean hasWhiteBorder;
		}

		@JsonObject
		public static class RelationPojo {
			@JsonField(name = "text")
			public String text;
			@JsonField(name = "color")
			public String color;
		}
	}

	/** pojoV2 **/

	@JsonObject
	public static class PojoV2 {
		@JsonField(name = "id")
		public long id;
		@JsonField(name = "gender")
		public String gender;
		@JsonField(name = "location")
		public String location;
		@JsonField(name = "chat_limit")
		public String chatLimit;
		@JsonField(name = "avatar_70")
		public String avatar;
		@JsonField(name = "avatar_origin")
		public String originAvatar;
		@JsonField(name = "name")
		public String name;
		@JsonField(name = "description")
		public String description;
		@JsonField(name = "is_verified")
		public String verified;
		@JsonField(name = "verified_reason")
		public String verifiedReason;
		@JsonField(name = "follow")
		public String followStatus;
		@JsonField(name = "pics")
		public List<Show.Pojo> pics;
		@JsonField(name = "user_type")
		public String userType;
		@JsonField(name = "verify_info")
		public VerifyInfoPojo verifyInfoPojo;
		@JsonField(name = "ftype")
		public String type;
		@JsonField(name = "close_report")
		public String closeReport;
		@JsonField(name = "relation")
		public Map<String, List<RelationPojo>> relationMap;
		@JsonField(name = "tips")
		public String tips;
		@JsonField(name = "is_advert")
		public int isAdvert;
		@JsonField(name = "ad_info")
		public Map<String, String> adInfo;
		@JsonField(name = "checked", typeConverter = YesNoConverter.class)
		public boolean checked;
		@JsonField(name = "card_type")
		public String cardType;
		@JsonField(name = "art_medal_list")
		public ArrayList<ArtMedalItem> artMedalList;
		@JsonField(name = "footer_str")
		public String txtFooter;
		@JsonField(name = "footer_str_action")
		public String txtFooterAction;

		@JsonObject
		public static class VerifyInfoPojo {
			@JsonField(name = "verify_des")
			public String niceVerifyDes;
			@JsonField(name = "verify_type")
			public int niceVerifyType;
			@JsonField(name = "verify_text")
			public String niceVerifyTypeText;
		}

		@JsonObject
		public static class RelationPojo {
			@JsonField(name = "text")
			public String text;
			@JsonField(name = "color")
			public String color;
		}
	}

	/**
	 * Parses a JSON array of show objects into at most four Shows; null or empty text returns null
	 * rather than an empty list. On a parse error the shows added so far are kept: for a
	 * six-element array whose third element is not an object, getJSONObject throws at index 2 and
	 * two shows are returned.
	 */
	private static List<Show> generateImages(String showlistjson) {
		List<Show> shows = new ArrayList<>();
		if (TextUtils.isEmpty(showlistjson)) {
			return null;
		}
		try {
			JSONArray jsonArray = new JSONArray(showlistjson);
			int max = Math.min(4, jsonArray.length());
			for (int i = 0; i < max; i++) {
				JSONObject json = jsonArray.getJSONObject(i);
				shows.add(Show.valueOf(json));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shows;
	}

	/**
	 * Rebuilds a card from one database row already positioned by the caller, reading by name the
	 * columns that toContentValueV2 writes. Any exception stops the reading and is logged. Because
	 * user is attached last, a failure anywhere leaves user null while the card fields set earlier
	 * stay set.
	 */
	public static RecommendFriend valueOfV2(Cursor cursor) {
		RecommendFriend recommendFriend = new RecommendFriend();
		User user = new User();
		try {
			// uid is stored as text; a non-numeric value throws here and aborts the whole row.
			String uid = cursor.getString(cursor.getColumnIndex("uid"));
			user.setUid(Long.parseLong(uid));
			user.name = cursor.getString(cursor.getColumnIndex("name"));
			user.gender = cursor.getString(cursor.getColumnIndex("gender"));
			user.location = cursor.getString(cursor.getColumnIndex("location"));
			user.chatLimit = cursor.getString(cursor
					.getColumnIndex("chat_limit"));
			user.privateAccount = cursor.getString(
					cursor.getColumnIndex("private_account")).equals("yes");
			user.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
			user.originAvatar = cursor.getString(cursor
					.getColumnIndex("avatar_origin"));
			user.description = cursor.getString(cursor
					.getColumnIndex("description"));
			user.verified = cursor.getString(cursor.getColumnIndex("verified"));
			// An unparsable verify_type is caught on its own, so the rest of the row is still read
			// and verifyType keeps its previous value.
			try {
				user.verifyInfo.verifyType = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("verify_type")));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only the exact text "yes" marks followMe, matching the yes/no text that
			// toContentValueV2 stores.
			user.followMe = cursor.getString(cursor.getColumnIndex("is_collect")).equals("yes");

			String isRefresh = cursor.getString(cursor.getColumnIndex("is_refresh"));
			// isRefresh is true only for the exact text "true"; rows written by toContentValueV2
			// hold "false".
			if(!TextUtils.isEmpty(isRefresh) && isRefresh.equals("true")){
				recommendFriend.isRefresh = true;
			}
			else{
				recommendFriend.isRefresh = false;
			}

			recommendFriend.cardType = cursor.getString(cursor.getColumnIndex("card_type"));
			recommendFriend.relationCN = cursor.getString(cursor.getColumnIndex("relation_cn"));
			recommendFriend.relationEN = cursor.getString(cursor.getColumnIndex("relation_en"));
			recommendFriend.tips = cursor.getString(cursor.getColumnIndex("tips"));
			recommendFriend.txtFooter = cursor.getString(cursor.getColumnIndex("txt_footer"));
			recommendFriend.txtFooterAction = cursor.getString(cursor.getColumnIndex("txt_footer_action"));
			// The stored text is kept as-is and also expanded into at most four preview Shows.
			recommendFriend.showListStr = cursor.getString(cursor.getColumnIndex("pics"));
			recommendFriend.recShows = RecommendFriend
					.generateImages(recommendFriend.showListStr);
			recommendFriend.isAdvert = cursor.getInt(cursor.getColumnIndex("is_advert"));
			recommendFriend.moduleId = cursor.getString(cursor.getColumnIndex("module_id"));

			// An empty string, which toContentValueV2 stores for a missing object, leaves
			// logJsonObject null; malformed JSON throws and ends the row before user is attached.
			String logJsonObject = cursor.getString(cursor.getColumnIndex("logJsonObject"));
			if(!TextUtils.isEmpty(logJsonObject)){
				recommendFriend.logJsonObject = new JSONObject(logJsonObject);
			}
			String artMedalListStr = cursor.getString(cursor.getColumnIndex("art_medal_list"));
			// The column is written only for a non-empty list, so an absent or empty value leaves
			// artMedalList null.
			if (!TextUtils.isEmpty(artMedalListStr)) {
				List<ArtMedalItem> list =
						LoganSquare.parseList(artMedalListStr, ArtMedalItem.class);
				recommendFriend.artMedalList = new ArrayList<>(list);
			}
			recommendFriend.user = user;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendFriend;
	}

	/**
	 * Flattens the card into column values for the table that valueOfV2 reads; user must be set,
	 * since its fields are read first. If any put throws, the exception is logged and the values
	 * put so far are returned. Second relation lines are not stored, so cards read back from a row
	 * lack them.
	 */
	public ContentValues toContentValueV2() {
		ContentValues cv = new ContentValues();
		try {
			cv.put("uid", user.uid);
			cv.put("name", user.name);
			cv.put("description", user.description);
			cv.put("gender", user.gender);
			cv.put("location", user.location);
			cv.put("verified", user.verified);
			cv.put("verify_type", user.verifyInfo.verifyType);
			cv.put("chat_limit", user.chatLimit);
			// Booleans are stored as "yes" or "no" text, the form valueOfV2 compares against.
			cv.put("private_account", user.privateAccount ? "yes" : "no");
			cv.put("avatar", user.avatar);
			cv.put("avatar_origin", user.originAvatar);
			cv.put("is_collect", user.followMe ? "yes" : "no");
			cv.put("txt_footer", txtFooter);
			cv.put("txt_footer_action", txtFooterAction);
			cv.put("relation_cn", relationCN);
			cv.put("relation_en", relationEN);
			cv.put("card_type", cardType);
			cv.put("is_advert", isAdvert);
			cv.put("pics", showListStr);
			cv.put("tips", tips);
			// Every row written here is marked as not refreshed.
			cv.put("is_refresh", "false");
			// A null log object is stored as "", which valueOfV2 reads back as null.
			cv.put("logJsonObject", logJsonObject == null ? "" : logJsonObject.toString());
			cv.put("module_id", moduleId);
			if (artMedalList != null && !artMedalList.isEmpty()) {
				cv.put("art_medal_list", LoganSquare.serialize(artMedalList));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cv;
	}

	/**
	 * Builds a card from the first JSON format. User fields go into a new User and card-level
	 * fields onto the RecommendFriend, ad info is converted when present, and up to four pictures
	 * become Shows. Errors are caught and logged, and the card is returned as filled so far.
	 */
	public static RecommendFriend valueOf(Pojo pojo) {
		RecommendFriend recommendFriend = new RecommendFriend();
		try {
			User user = new User();
			user.setUid(pojo.id);
			user.name = pojo.name;
			user.avatar = pojo.avatar;
			user.description = pojo.description;
			user.gender = pojo.gender;
			user.location = pojo.location;
			user.verified = pojo.verified;
			user.verifiedReason = pojo.verifiedReason;
			user.moduleId = pojo.moduleId;

			// A fresh VerifyInfo is set even when verify_info is absent, so from here on
			// user.verifyInfo is non-null and toContentValueV2 can read verifyType from it.
			user.verifyInfo = new User.VerifyInfo();
			if (pojo.verifyInfoPojo != null) {
				user.verifyInfo.description = pojo.verifyInfoPojo.niceVerifyDes;
				user.verifyInfo.text = pojo.verifyInfoPojo.niceVerifyTypeText;
				user.verifyInfo.verifyType = pojo.verifyInfoPojo.niceVerifyType;
			}
			user.chatLimit = pojo.chatLimit;
			user.userType = pojo.userType;
			user.originAvatar = pojo.originAvatar;
			// followStatus "yes" sets follow to true and any other text sets false; a null leaves
			// the User's default.
			if (pojo.followStatus != null) {
                user.follow = pojo.followStatus.equals("yes");
            }
			// Only the first format carries user_blockme; valueOf(PojoV2) does not set blockMe.
			user.blockMe = pojo.userBlockMe;
			recommendFriend.cardType = pojo.cardType;
			recommendFriend.isAdvert = pojo.isAdvert;
			recommendFriend.user = user;
			recommendFriend.userType = pojo.userType;
			recommendFriend.type = pojo.type;
			recommendFriend.checked = pojo.checked;
			recommendFriend.tips = pojo.tips;
			recommendFriend.closeReport = pojo.closeReport;
			recommendFriend.moduleId = pojo.moduleId;
			recommendFriend.artMedalList = pojo.artMedalList;
			if(pojo.adInfo != null) {
				recommendFriend.adInfo = AdInfo.valueOf(pojo.adInfo);
			}

			// The first entry of each of the cn and en lists is line one, the second is line two,
			// and later entries are ignored. For cn [a, b, c] and en [d], relationCN is a,
			// relationCNLine2 is b, relationEN is d and relationENLine2 stays null. A missing or
			// empty cn list throws before anything is set, and a missing en list throws after only
			// relationCN is set; the inner catch keeps picture conversion going.
			if(pojo.relationMap != null) {
				try {
					recommendFriend.relationCN = pojo.relationMap.get("cn").get(0).text;
					recommendFriend.relationEN = pojo.relationMap.get("en").get(0).text;
					if(pojo.relationMap.get("cn").size() > 1) {
						recommendFriend.relationCNLine2 = pojo.relationMap.get("cn").get(1).text;
					}
					if(pojo.relationMap.get("en").size() > 1) {
						recommendFriend.relationENLine2 = pojo.relationMap.get("en").get(1).text;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Pictures are converted only when the list is present, and recShows stays null
			// otherwise.
			if (pojo.pics != null) {
				getRecFriendPics(recommendFriend, pojo.pics);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendFriend;
	}

	/**
	 * Converts at most the first four PicPojo entries into Shows. recShows is assigned only after
	 * the loop, so a failure part way leaves it unchanged.
	 */
	private static void getRecFriendPics(RecommendFriend recommendFriend,
			List<Pojo.PicPojo> pics) {
		List<Show> shows = new ArrayList<>();
		try {
			final int loop = Math.min(pics.size(), 4);
			for (int i = 0; i < loop; i++) {
				Pojo.PicPojo pic = pics.get(i);
				shows.add(Show.getRecommendFriendsShow(pic));
			}
			recommendFriend.recShows = shows;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as getRecFriendPics for the second format, building each Show from a full Show.Pojo. A
	 * null list fails at size(), which is caught and logged, leaving recShows unset.
	 */
	private static void getRecFriendPicsV2(RecommendFriend recommendFriend,
									  List<Show.Pojo> pics) {
		List<Show> shows = new ArrayList<>();
		try {
			final int loop = Math.min(pics.size(), 4);
			for (int i = 0; i < loop; i++) {
				Show.Pojo pic = pics.get(i);
				shows.add(Show.valueOf(pic));
			}
			recommendFriend.recShows = shows;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 关系（xxx关注、关注xxx）
	public String txtFooter = "";
	public String txtFooterAction = "";
	/**
	 * Relation lines are filled from the relation map, a cursor row or an empty-feed user;
	 * toContentValueV2 stores only the first lines.
	 */
	private String relationCN;
	private String relationEN;
	private String relationCNLine2;
	private String relationENLine2;

	/**
	 * Chooses the Chinese or English first line by the application's current locale on each call,
	 * so a language change shows without rebuilding the card; either value may be null.
	 */
	public String getRelation() {
		return SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? relationCN
				: relationEN;
	}

	/**
	 * Second lines are set only by the two Pojo factories, so cards built from a cursor or an
	 * empty-feed user return null here.
	 */
	public String getRelationLine2() {
		return SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? relationCNLine2
				: relationENLine2;
	}

	public ArrayList<ArtMedalItem> artMedalList;

	public String cardType;
	public String moduleId;
	public String type;
	public boolean checked;
	public String tips;
	public String closeReport;
	// 类型：广告（1 是广告; 0 非广告)
	public int isAdvert;
	public String preModuleId;
	public String userType;
	/**
	 * Set from the cursor's is_refresh column; the other factories leave it false.
	 */
	public boolean isRefresh = false;
	public JSONObject logJsonObject;
	public AdInfo adInfo;

	@Override
	public boolean isAd() {
		// Values other than 1, such as 2, also count as not an ad.
		return 1 == isAdvert;
	}

	@Override
	public AdInfo getAdInfo() {
		return adInfo;
	}

	public boolean isChecked;

	/**
	 * Builds a card from the second JSON format. Compared with valueOf(Pojo), it also copies the
	 * footer texts, takes pics as Show.Pojo, and does not set moduleId or blockMe.
	 */
	public static RecommendFriend valueOf(PojoV2 pojo) {
		RecommendFriend recommendFriend = new RecommendFriend();
		try {
			User user = new User();
			user.setUid(pojo.id);
			user.name = pojo.name;
			user.avatar = pojo.avatar;
			user.description = pojo.description;
			user.gender = pojo.gender;
			user.location = pojo.location;
			user.verified = pojo.verified;
			user.verifiedReason = pojo.verifiedReason;

			user.verifyInfo = new User.VerifyInfo();
			if (pojo.verifyInfoPojo != null) {
				user.verifyInfo.description = pojo.verifyInfoPojo.niceVerifyDes;
				user.verifyInfo.text = pojo.verifyInfoPojo.niceVerifyTypeText;
				user.verifyInfo.verifyType = pojo.verifyInfoPojo.niceVerifyType;
			}
			user.chatLimit = pojo.chatLimit;
			user.userType = pojo.userType;
			user.originAvatar = pojo.originAvatar;
			if (pojo.followStatus != null) {
				user.follow = pojo.followStatus.equals("yes");
			}
			recommendFriend.cardType = pojo.cardType;
			// Assigning the pojo values replaces the "" defaults, so absent footer keys leave
			// these null.
			recommendFriend.txtFooter = pojo.txtFooter;
			recommendFriend.txtFooterAction = pojo.txtFooterAction;
			recommendFriend.isAdvert = pojo.isAdvert;
			recommendFriend.user = user;
			recommendFriend.artMedalList = pojo.artMedalList;
			recommendFriend.userType = pojo.userType;
			recommendFriend.type = pojo.type;
			recommendFriend.checked = pojo.checked;
			recommendFriend.tips = pojo.tips;
			recommendFriend.closeReport = pojo.closeReport;
			if(pojo.adInfo != null) {
				recommendFriend.adInfo = AdInfo.valueOf(pojo.adInfo);
			}

			if(pojo.relationMap != null) {
				try {
					recommendFriend.relationCN = pojo.relationMap.get("cn").get(0).text;
					recommendFriend.relationEN = pojo.relationMap.get("en").get(0).text;
					if(pojo.relationMap.get("cn").size() > 1) {
						recommendFriend.relationCNLine2 = pojo.relationMap.get("cn").get(1).text;
					}
					if(pojo.relationMap.get("en").size() > 1) {
						recommendFriend.relationENLine2 = pojo.relationMap.get("en").get(1).text;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			getRecFriendPicsV2(recommendFriend, pojo.pics);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendFriend;
	}

	/**
	 * Wraps an empty-feed recommended user: only user, both first relation lines and recShows are
	 * copied, and the rest keep their defaults. A null argument throws on first access, which is
	 * logged, and an empty card is returned.
	 */
	public static RecommendFriend valueOf(EmptyFeedRecommendUser user) {
		RecommendFriend recommendFriend = new RecommendFriend();
		try {
			recommendFriend.user = user.user;
			recommendFriend.relationCN = user.getChineseRelation();
			recommendFriend.relationEN = user.getEnglishRelation();
			recommendFriend.recShows = user.shows;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return recommendFriend;
	}
}
