/*
 * Models a user profile and converts it between its JSON wire form, an in-memory object, and
 * Android storage and transport forms. LoganSquare parses JSON into the nested Pojo. The protected
 * constructor then copies the Pojo into a User, picks the display avatar, and builds one share
 * request per channel. toPojo reverses that copy. writeToParcel serializes the toPojo result to a
 * JSON string, and CREATOR parses that string back through the same constructor, so a parcelled
 * user survives only as far as the Pojo mirrors it. toContentValues and toJSONObject produce flat
 * database and JSON views, and the live and replay objects are built lazily from their Pojos on
 * first access.
 */
package com.quaronia.main.data.enumerable;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.data.enumerable.BaseSearchResult;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.PushInfo;
import com.quaronia.common.data.enumerable.Relationship;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.SharePlatforms;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.jsonmodels.UserListPojo;
import com.quaronia.main.live.data.GiftBillItem;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.share.utils.ShareHelper;
import com.quaronia.main.shop.enumerable.DynamicString;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Exposes its data both as public fields and through the share, search-result and avatar
 * interfaces. The getters, such as getName, getTitle and getAvatar, choose between fields as
 * described on each one.
 */
public class User extends BaseSearchResult implements ShareBase, Parcelable, Cloneable, AvatarViewDataSource {

    private static final String TAG = User.class.getSimpleName();

    public String name;

    /**
     * The user's standing in the tribe (club) being shown: "__club_admin__" for its admins, set
     * by the tribe screens on the comments and likes they add; not read from JSON.
     */
    public String clubIdentity;
    public String avatar;
    public String originAvatar;
    /**
     * Starts empty rather than null; the Pojo constructor replaces it with whatever gender the
     * JSON held.
     */
    public String gender = "";
    /**
     * Kept as the raw string; getVerified treats only the exact value "yes" as verified.
     */
    public String verified = "no";
    /**
     * Starts as an empty instance, but the Pojo constructor replaces it with the parsed
     * verify_info object. toContentValues and getVerifyType read from it directly.
     */
    public VerifyInfo verifyInfo = new VerifyInfo();
    /**
     * Parsed from user_profile_block.
     */
    public boolean block = false;
    /**
     * Parsed from user_blockme; while it is true, getUserProfileHeaders leaves out the replay
     * header.
     */
    public boolean blockMe = false;
    /**
     * Read by isUnavailablePrivateAccount and isShareDisabled.
     */
    public boolean privateAccount = false;
    public boolean brandAccount = false;
    public boolean isLikeAvatar;
    public boolean showLikeAvatarGuide;
    public String verifiedReason;
    public boolean allowToSave = false;
    public String statId;
    /**
     * Parsed from album_num and written back as tags_num in toContentValues.
     */
    public int tagNum;
    public FollowInfo followInfo;
    /**
     * Both author name fields are built together by setOriginalAuthorName, and
     * getOriginalAuthorName picks between them.
     */
    public String originalAuthorName;
    public String originalAuthorRemarkName;
    /**
     * Can be filled from a raw JSONObject with getRelationShips; no method here writes it back
     * out.
     */
    public List<Relationship> relationshipList;
    /**
     * Both module ids are carried over by clone but not by toPojo, so a parcelled user loses them.
     */
    public String moduleId;
    public String preModuleId;
    /**
     * Filled from userAvatarInfo.tags only when getUserAvatarTagInfo is called; toJSONObject
     * writes it as avatar_detail.tag_info.
     */
    public List<Tag> avatarTags = new ArrayList<>();
    /**
     * Mirrors userAvatarInfo.isThumb when the Pojo constructor runs; isThumb() reads
     * userAvatarInfo rather than this field.
     */
    public boolean is_thumb = false;
    public List<MedalInfo> medalList;
    public TabInfo tabInfo;
    /**
     * Parsed from show_num; zansNum below is parsed from like_num.
     */
    public int showsNum;
    public int zansNum;
    public boolean createBlurForFakeAvatar;
    /**
     * Parsed from the JSON key id; setUid logs when it is set to zero, and getId returns it.
     */
    public long uid;
    public boolean isBlocked;
    /**
     * Parsed from top_list; when it is non-empty, getUserProfileHeaders adds a type 9 header.
     */
    public List<GiftBillItem> contributeUserList; // 礼物榜
    public StarLevel starLevel; // 星级
    public String weeklyVitality; // 周活跃度
    /**
     * Parsed from the JSON key virality.
     */
    public int popularity; // 人气值
    public boolean chatBlock;
    public String description;
    public String location;
    public boolean chatBlockMe;
    public boolean userBlock;
    /**
     * Filled from either is_followed or followme, and follow below from either follow or
     * is_following.
     */
    public boolean followMe;
    public boolean follow;
    public int brandShareNum;
    /**
     * 关注了多少人
     */
    public int followsNum;
    /**
     * Parsed from follower_num and written out under follow_num.
     */
    public int followersNum;
    public String userType;
    /**
     * Describes which kind of list row this user fills; nothing in this class assigns it.
     */
    public Type type;
    /**
     * Parsed from the generic JSON key type.
     */
    public String liveUserType;
    public boolean is_online;
    /**
     * Compared with "yes" in isChatDisabled.
     */
    public String chatLimit;
    public PushInfo pushInfo;
    public boolean limit;
    public long cid;
    public String remarkName;
    public String systemName;
    public long livePraisedNum;
    public int liveNum;
    public long commentPraisedNum;
    /**
     * The avatar variants come from avatar_70, avatar_120 and avatar_54; the constructor promotes
     * the best non-empty one into avatar.
     */
    public String smallAvatar;
    public String avatar120;
    public String miniAvatar;
    /**
     * Parsed from is_xinjiang; stored as 1 or 0 in ContentValues and as "yes" or "no" in JSON.
     */
    public boolean isXinjiangUser;
    public AccountType accountType;
    public boolean isBindMobile;
    /** Hidden from my stories (set by the hide toggle of the story viewers list). */
    public boolean hidden;
    public ArrayList<ArtMedalItem> artMedalList;

    /**
     * Lets user list parsing turn each parsed Pojo into a User through valueOf(Pojo).
     */
    public static class Parser implements UserListPojo.UserConverter<User> {

        @Override
        public User valueOf(Pojo o) {
            return User.valueOf(o);
        }
    }

    /**
     * The account kind, carried as "official" or "user" in JSON and storage.
     */
    public enum AccountType {
        USER,
        OFFICIAL;

        /**
         * Null, empty and unknown values all map to USER. The match is case-sensitive, so
         * "official" gives OFFICIAL while "Official" gives USER.
         */
        public static AccountType parseString(String value) {
            if (TextUtils.isEmpty(value)) {
                return USER;
            }
            switch (value) {
                case "official":
                    return OFFICIAL;
                case "user":
                    return USER;
                default:
                    return USER;
            }
        }

        /**
         * A null type becomes the empty string, which parseString then reads back as USER.
         */
        public static String getString(AccountType type) {
            if (type == null) {
                return "";
            }
            switch (type) {
                case OFFICIAL:
                    return "official";
                case USER:
                    return "user";
                default:
                    return "";
            }
        }
    }

    public User() {
    }

    /**
     * Masks off the sign bit so each appended chunk is a non-negative number in base 36. A chunk
     * is up to six characters long, and most random values reach six because 36^5 is far below
     * 2^31. Three rounds therefore usually produce 18 characters, which are cut to the first 16.
     */
    public static String randomString(String prefixName) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();

        while (sb.length() < 16) {
            sb.append(Integer.toString(random.nextInt() & 0x7fffffff, 36));
        }
        String id = sb.toString().substring(0, 16);

        return id;
    }

    /**
     * Built by the Pojo constructor from shareRequestMap and stored through setShareRequests; null
     * until then.
     */
    private EnumMap<ShareChannelType, ShareRequest> shareRequests;
    /**
     * Keyed first by platform name, such as weibo or qq, then by locale key "cn" or "en".
     */
    public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap;
    public String liveShareUrl;
    public List<String> baseInfo;
    public GoodsInfo goodsInfo;
    public int liveReplayNum;
    /**
     * Each Pojo is kept alongside its lazily built Live. The built object is cached, so changing
     * the Pojo afterwards has no effect once the getter has run.
     */
    private Live.Pojo livePojo;
    private Live live;
    private Live.Pojo liveReplayPojo;
    private Live liveReplay;
    public int ownedGoodsNum;
    public int wantedGoodsNum;
    public String sellerUrl;

    /**
     * Chooses the inner locale key "cn" when the device locale is Chinese and "en" otherwise, then
     * reads shareInfoMap[language][localeKey]. The image comes from avatar120 when that is
     * non-empty. The subtitle falls back to ShareHelper.buildTags when the entry has no desc.
     * Returns null when the map or the language entry is missing. If the locale entry is absent,
     * reading pojo.text throws; that is caught and null is returned.
     */
    public static ShareRequest genShareRequest(ShareChannelType type, String language, Map<String, Map<String, ShareRequest.Pojo>> shareInfoMap, User user) {
        ShareRequest shareRequest = null;
        String localeKey = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication()) ? "cn" : "en";
        try {
            if (shareInfoMap != null && shareInfoMap.get(language) != null) {
                ShareRequest.Pojo pojo = shareInfoMap.get(language).get(localeKey);
                Uri imageUri = null;

                if (!TextUtils.isEmpty(user.avatar120)) {
                    imageUri = Uri.parse(user.avatar120);
                }

                ShareRequest.Builder build = ShareRequest.builder()
                        .title(pojo.text)
                        .subtitle(pojo.desc != null ? pojo.desc : ShareHelper.buildTags(user, type))
                        .image(imageUri)
                        .url(pojo.url);
                shareRequest = build.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return shareRequest;
    }

    /**
     * Returns an empty list when the key is absent or json is null, since the thrown exception is
     * caught. A parse failure partway through keeps the entries already added. Missing color, text
     * or user values become "".
     */
    public static List<Relationship> getRelationShips(JSONObject json, String key) {

        List<Relationship> result = new ArrayList<>();
        try {
            if (json.has(key)) {
                JSONArray array = json.getJSONArray(key);
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = array.getJSONObject(i);
                    Relationship relationship = new Relationship();
                    relationship.color = object.has("color") ? object.getString("color") : "";
                    relationship.text = object.has("text") ? object.getString("text") : "";
                    relationship.user = object.has("user") ? object.getString("user") : "";
                    result.add(relationship);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Never returns null. Because the constructor catches everything, a null Pojo yields a User
     * that keeps only its field defaults.
     */
    public static User valueOf(Pojo pojo) {
        return new User(pojo);
    }

    /**
     * Converts livePojo on the first call and caches the result; returns null while there is no
     * Pojo.
     */
    public Live getLive() {
        if (live != null) {
            return live;
        }
        if (livePojo != null) {
            live = Live.fromPojo(livePojo);
            return live;
        }
        return null;
    }

    /**
     * Returns "" only when verifyInfo is null; otherwise returns its description, which may itself
     * be null.
     */
    @Override
    public String getNiceVerifiedDes() {
        if(verifyInfo==null){
            return "";
        }
        return verifyInfo.description;
    }

    /**
     * Same lazy caching as getLive, applied to the replay Pojo parsed from live_replay.
     */
    public Live getReplayLive() {
        if (liveReplay != null) {
            return liveReplay;
        }
        if (liveReplayPojo != null) {
            liveReplay = Live.fromPojo(liveReplayPojo);
            return liveReplay;
        }
        return null;
    }

    /**
     * 个人页的头部显示模块
     *
     * @return 个人页的头部显示模块list
     */
    public List<ShowThumbnailData> getUserProfileHeaders() {
        // Always starts with header types 0 and 1. It adds type 9 when the contribution list is
        // non-empty, then type 4 when a replay exists, the account is not an unavailable private
        // one, and the user has not blocked the viewer. For example, a private account the viewer
        // does not follow, with a replay and no contribution list, yields only [0, 1].
        List<ShowThumbnailData> headerList = new ArrayList<>();

        ShowThumbnailData data = new ShowThumbnailData();
        data.type = 0;
        headerList.add(data);

        data = new ShowThumbnailData();
        data.type = 1;
        headerList.add(data);

        if (contributeUserList != null && contributeUserList.size() > 0) {
            data = new ShowThumbnailData();
            // Unlike the two fixed headers, the optional rows carry this user.
            data.type = 9;
            data.user = this;
            headerList.add(data);
        }

        // 直播卡片回放
        if (getReplayLive() != null && !isUnavailablePrivateAccount() && !blockMe) {
            data = new ShowThumbnailData();
            data.type = 4;
            data.user = this;
            headerList.add(data);
        }

        return headerList;
    }


    /**
     * Writes the user as one flat storage row. Booleans become 1 or 0, and a null accountType
     * becomes "". star_level is stored as a LoganSquare JSON string, or "" when it is null or
     * fails to serialize. art_medal_list is left out entirely when the list is empty or
     * serialization throws.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("name", name);
        values.put("description", description);
        values.put("avatar", avatar);
        values.put("verified_reason", verifiedReason);
        values.put("verified", verified);
        values.put("verify_type", verifyInfo.verifyType);
        values.put("collect_num", followsNum);
        values.put("follow_num", followersNum);
        values.put("gender", gender);
        values.put("location", location);
        values.put("shows_num", showsNum);
        values.put("zans_num", zansNum);
        values.put("tags_num", tagNum);
        values.put("is_thumb", is_thumb ? 1 : 0);

        if (starLevel != null) {
            try {
                values.put("star_level", LoganSquare.serialize(starLevel.toPojo()));
            } catch (Throwable e) {
                e.printStackTrace();
                values.put("star_level", "");
            }
        } else {
            values.put("star_level", "");
        }
        values.put("is_xinjiang_user", isXinjiangUser ? 1 : 0);
        values.put("account_type", AccountType.getString(accountType));
        values.put("is_bind_mobile", isBindMobile ? 1 : 0);
        if (artMedalList != null && !artMedalList.isEmpty()) {
            try {
                values.put("art_medal_list", LoganSquare.serialize(artMedalList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return values;
    }

    /**
     * Booleans are written as "yes" or "no", except is_thumb and allow_other_save, which are
     * written as "true" or "false". Several keys differ from the ones Pojo parses, for example
     * zan_num against like_num, so a full round trip should use toPojo and LoganSquare. Any
     * exception stops filling and returns what was put so far.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", uid);
            json.put("name", name);
            json.put("avatar", avatar);
            if (avatar120 != null) {
                json.put("avatar_120", avatar120);
            }
            json.put("description", description);
            json.put("gender", gender);
            json.put("location", location);
            json.put("verified", verified);
            json.put("verifiedReason", verifiedReason);
            if (verifyInfo != null) {
                JSONObject verifyObj = new JSONObject();
                verifyObj.put("verify_text", verifyInfo.text);
                verifyObj.put("verify_des", verifyInfo.description);
                verifyObj.put("verify_type", verifyInfo.verifyType);
                json.put("verify_info", verifyObj);
            }
            json.put("chatBlock", chatBlock ? "yes" : "no");
            json.put("userBlock", userBlock ? "yes" : "no");
            json.put("collect_num", followsNum);
            json.put("brand_share_num", brandShareNum);
            json.put("follow_num", followersNum);
            json.put("show_num", showsNum);
            json.put("zan_num", zansNum);
            json.put("user_type", userType);
            json.put("follow", follow ? "yes" : "no");
            json.put("private_account", privateAccount ? "yes" : "no");
            json.put("like_avatar", isLikeAvatar ? "yes" : "no");
            json.put("like_avatar_guide", showLikeAvatarGuide ? "yes" : "no");
            json.put("brand_account", brandAccount ? "yes" : "no");
            json.put("user_blockme", blockMe ? "yes" : "no");
            if (avatarTags != null && avatarTags.size() > 0) {
                JSONArray tags = new JSONArray();
                for (Tag tag : avatarTags) {
                    JSONObject tago = tag.toJSONObject();
                    tags.put(tago);
                }
                JSONObject avatarDetailTO = new JSONObject();
                avatarDetailTO.put("tag_info", tags);
                avatarDetailTO.put("is_thumb", String.valueOf(is_thumb));
                json.put("avatar_detail", avatarDetailTO);
            }
            if (allowToSave) {
                json.put("allow_other_save", "true");
            } else {
                json.put("allow_other_save", "false");
            }
            json.put("owned_goods_num", ownedGoodsNum);
            json.put("wanted_goods_num", wantedGoodsNum);
            json.put("seller_url", sellerUrl);

            json.put("is_xinjiang_user", isXinjiangUser ? "yes" : "no");
            json.put("account_type", AccountType.getString(accountType));
            json.put("is_bind_mobile", isBindMobile ? "yes" : "no");

            if (artMedalList != null && !artMedalList.isEmpty()) {
                // LoganSquare.serialize on a list returns a String, so the medals are embedded as
                // a JSON string rather than a nested array.
                json.put("art_medal_list", LoganSquare.serialize(artMedalList));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Mirrors the Pojo constructor. It assigns the same object references for nested objects and
     * lists, and converts only starLevel back to its Pojo form. Fields such as moduleId,
     * clubIdentity, hidden, followDisabled and avatarTags are not copied. avatar already holds the
     * display avatar chosen at construction, so re-parsing the result chooses the same one.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        try {
            pojo.uid = uid;
            pojo.name = name;
            pojo.avatar = avatar;
            pojo.avatar120 = avatar120;
            pojo.smallAvatar = smallAvatar;
            pojo.miniAvatar = miniAvatar;
            pojo.originAvatar = originAvatar;
            pojo.description = description;
            pojo.gender = gender;
            pojo.location = location;
            pojo.verified = verified;
            pojo.verifyInfo = verifyInfo;
            pojo.block = block;
            pojo.blockme = blockMe;
            pojo.privateAccount = privateAccount;
            pojo.isLikeAvatar = isLikeAvatar;
            pojo.showLikeAvatarGuide = showLikeAvatarGuide;
            pojo.brandAccount = brandAccount;
            pojo.verifiedReason = verifiedReason;
            pojo.chatBlock = chatBlock;
            pojo.chatBlockme = chatBlockMe;
            pojo.userBlock = userBlock;
            pojo.showsNum = showsNum;
            pojo.zansNum = zansNum;
            pojo.followersNum = followersNum;
            pojo.followsNum = followsNum;
            pojo.brandShareNum = brandShareNum;
            pojo.tagNum = tagNum;
            pojo.followme = followMe;
            pojo.follow = follow;
            pojo.userType = userType;
            pojo.liveUserType = liveUserType;
            pojo.chatLimit = chatLimit;
            pojo.pushInfo = pushInfo;
            pojo.limit = limit;
            pojo.cid = cid;
            pojo.allowToSave = allowToSave;
            pojo.is_online = is_online;
            pojo.remarkName = remarkName;
            pojo.systemName = systemName;
            pojo.livePraisedNum = livePraisedNum;
            pojo.liveNum = liveNum;
            pojo.commentPraisedNum = commentPraisedNum;
            pojo.userAvatarInfo = userAvatarInfo;
            pojo.liveShareUrl = liveShareUrl;
            pojo.baseInfo = baseInfo;
            pojo.medalList = medalList;
            pojo.tabInfo = tabInfo;
            pojo.goodsInfo = goodsInfo;
            pojo.liveReplayNum = liveReplayNum;
            pojo.livePojo = livePojo;
            pojo.liveReplayPojo = liveReplayPojo;
            pojo.shareRequestMap = shareRequestMap;
            pojo.statId = statId;
            pojo.isBlocked = isBlocked;
            if (starLevel != null) {
                pojo.starLevel = starLevel.toPojo();
            }
            pojo.weeklyVitality = weeklyVitality;
            pojo.contributeUserList = contributeUserList;
            pojo.popularity = popularity;
            pojo.ownedGoodsNum = ownedGoodsNum;
            pojo.wantedGoodsNum = wantedGoodsNum;
            pojo.sellerUrl = sellerUrl;
            pojo.isXinjiangUser = isXinjiangUser;
            pojo.accountType = accountType;
            pojo.isBindMobile = isBindMobile;
            pojo.artMedalList = artMedalList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pojo;
    }

    /**
     * Includes only a subset of fields, with accountType in its string form.
     */
    @Override
    @NonNull
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", avatar='" + avatar + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", gender='" + gender + '\'' +
                ", location='" + location + '\'' +
                ", verified='" + verified + '\'' +
                ", verifyInfo=" + verifyInfo +
                ", block='" + block + '\'' +
                ", showsNum=" + showsNum +
                ", zansNum=" + zansNum +
                ", followersNum=" + followersNum +
                ", tagNum=" + tagNum +
                ", followsNum=" + followsNum +
                ", brandShareNum=" + brandShareNum +
                ", isXinjiangUser=" + isXinjiangUser +
                ", accountType=" + AccountType.getString(accountType) +
                ", isBindMobile=" + isBindMobile +
                '}';
    }

    /**
     * Sends the whole user as a single JSON string built from toPojo. CREATOR reverses this, which
     * re-runs the constructor's avatar choice and share request building.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Goes through the string form, so it inherits valueOf(String)'s behavior of returning null on
     * a parse failure.
     */
    public static User valueOf(JSONObject json) {
        return User.valueOf(json.toString());
    }

    @NonNull
    @Override
    public User clone() throws CloneNotSupportedException {
        super.clone();
        User user = new User();
        // Goes through setUid, so cloning a user whose uid is zero logs.
        user.setUid(this.uid);
        user.name = this.name;
        user.avatar = this.avatar;
        user.description = this.description;
        user.gender = this.gender;
        user.location = this.location;
        user.verified = this.verified;
        user.verifiedReason = this.verifiedReason;
        // Gets a fresh VerifyInfo even when the source has none, so the clone's getVerifyType can
        // read it. clickUrl is not carried over.
        VerifyInfo info = new VerifyInfo();
        if (this.verifyInfo != null) {
            info.description = this.verifyInfo.description;
            info.text = this.verifyInfo.text;
            info.verifyType = this.verifyInfo.verifyType;
        }
        user.verifyInfo = info;
        user.showsNum = this.showsNum;
        user.followsNum = this.followsNum;
        user.brandShareNum = this.brandShareNum;
        user.followersNum = this.followersNum;
        user.zansNum = this.zansNum;
        user.chatBlock = this.chatBlock;
        user.userBlock = this.userBlock;
        user.userType = this.userType;
        user.block = this.block;
        user.blockMe = this.blockMe;
        user.privateAccount = this.privateAccount;
        user.isLikeAvatar = this.isLikeAvatar;
        user.showLikeAvatarGuide = this.showLikeAvatarGuide;
        user.brandAccount = this.brandAccount;
        user.liveNum = this.liveNum;
        if (this.avatarTags != null) {
            // Shares the list itself, so adding tags to the clone also changes the original.
            user.avatarTags = this.avatarTags;
        }
        user.livePraisedNum = this.livePraisedNum;
        user.live = this.live;
        user.liveReplay = this.liveReplay;
        user.commentPraisedNum = this.commentPraisedNum;
        user.moduleId = this.moduleId;
        user.preModuleId = this.preModuleId;
        user.isBlocked = this.isBlocked;
        user.contributeUserList = this.contributeUserList;

        // Always creates a new StarLevel, even when the source has none. The info list inside it
        // is still shared with the original.
        StarLevel starLevel = new StarLevel();
        if (this.starLevel != null) {
            starLevel.rankingListUrl = this.starLevel.rankingListUrl;
            starLevel.starLevelInfoList = this.starLevel.starLevelInfoList;
        }
        user.starLevel = starLevel;

        user.weeklyVitality = this.weeklyVitality;
        user.popularity = this.popularity;
        user.ownedGoodsNum = this.ownedGoodsNum;
        user.wantedGoodsNum = this.wantedGoodsNum;

        user.isXinjiangUser = this.isXinjiangUser;
        user.accountType = this.accountType;
        user.isBindMobile = this.isBindMobile;
        user.artMedalList = this.artMedalList;
        return user;
    }

    /**
     * Unlike valueOf(Pojo), this returns null when LoganSquare fails to parse the string.
     */
    public static User valueOf(String jsonString) {
        User user = null;
        try {
            Pojo pojo = LoganSquare.parse(jsonString, Pojo.class);
            user = User.valueOf(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Returns null for a parcel whose string cannot be parsed; newArray only allocates the array.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        public User createFromParcel(Parcel source) {
            User user = null;
            try {
                String content = source.readString();
                user = User.valueOf(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return user;
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Parsed from avatar_detail; the Pojo defaults it to an empty instance when the key is absent.
     */
    private UserAvatarInfo userAvatarInfo;

    /**
     * The whole copy runs inside one catch-all. A failure partway through leaves every later field
     * at its default instead of aborting construction.
     */
    protected User(Pojo pojo) {
        super();
        try {
            uid = pojo.uid;
            name = pojo.name;
            avatar = pojo.avatar;
            avatar120 = pojo.avatar120;
            smallAvatar = pojo.smallAvatar;
            miniAvatar = pojo.miniAvatar;
            originAvatar = pojo.originAvatar;
            description = pojo.description;
            gender = pojo.gender;
            location = pojo.location;
            verified = pojo.verified;
            verifiedReason = pojo.verifiedReason;
            verifyInfo = pojo.verifyInfo;
            block = pojo.block;
            blockMe = pojo.blockme;
            privateAccount = pojo.privateAccount;
            brandAccount = pojo.brandAccount;
            isLikeAvatar = pojo.isLikeAvatar;
            showLikeAvatarGuide = pojo.showLikeAvatarGuide;
            chatBlock = pojo.chatBlock;
            chatBlockMe = pojo.chatBlockme;
            userBlock = pojo.userBlock;
            showsNum = pojo.showsNum;
            zansNum = pojo.zansNum;
            followersNum = pojo.followersNum;
            followsNum = pojo.followsNum;
            brandShareNum = pojo.brandShareNum;
            tagNum = pojo.tagNum;
            followMe = pojo.followme;
            follow = pojo.follow;
            userType = pojo.userType;
            liveUserType = pojo.liveUserType;
            chatLimit = pojo.chatLimit;
            pushInfo = pojo.pushInfo;
            limit = pojo.limit;
            cid = pojo.cid;
            allowToSave = pojo.allowToSave;
            is_online = pojo.is_online;
            remarkName = pojo.remarkName;
            systemName = pojo.systemName;
            livePraisedNum = pojo.livePraisedNum;
            liveNum = pojo.liveNum;
            commentPraisedNum = pojo.commentPraisedNum;
            userAvatarInfo = pojo.userAvatarInfo;
            if (userAvatarInfo != null) {
                // Trims the parsed tag list to its size to drop spare capacity.
                if (userAvatarInfo.tags instanceof ArrayList) {
                    ((ArrayList) userAvatarInfo.tags).trimToSize();
                }
                is_thumb = userAvatarInfo.isThumb;
            }
            liveShareUrl = pojo.liveShareUrl;
            baseInfo = pojo.baseInfo;
            medalList = pojo.medalList;
            tabInfo = pojo.tabInfo;
            goodsInfo = pojo.goodsInfo;
            liveReplayNum = pojo.liveReplayNum;
            livePojo = pojo.livePojo;
            liveReplayPojo = pojo.liveReplayPojo;
            shareRequestMap = pojo.shareRequestMap;
            statId = pojo.statId;
            if (pojo.starLevel != null) {
                starLevel = StarLevel.valueOf(pojo.starLevel);
            }
            weeklyVitality = pojo.weeklyVitality;
            contributeUserList = pojo.contributeUserList;
            popularity = pojo.popularity;

            // Later checks overwrite earlier ones, so the priority is avatar_120, then avatar_70,
            // then avatar_54, then the raw avatar. For example, with avatar_120 empty and
            // avatar_70 set to "x", avatar ends as "x".
            if (!TextUtils.isEmpty(miniAvatar)) {
                avatar = miniAvatar;
            }
            if (!TextUtils.isEmpty(smallAvatar)) {
                avatar = smallAvatar;
            }
            if (!TextUtils.isEmpty(avatar120)) {
                avatar = avatar120;
            }
            // Runs after avatar120 is assigned, because genShareRequest reads it for the image.
            // ShareHelper.buildTags sees this user only as filled so far; fields assigned after
            // this block are still at their defaults then.
            if (shareRequestMap != null) {
                try {
                    EnumMap<ShareChannelType, ShareRequest> request = new EnumMap<>(ShareChannelType.class);
                    request.put(ShareChannelType.WEIBO, genShareRequest(ShareChannelType.WEIBO, "weibo", shareRequestMap, this));
                    request.put(ShareChannelType.QZONE, genShareRequest(ShareChannelType.QZONE, "qzone", shareRequestMap, this));
                    request.put(ShareChannelType.QQ, genShareRequest(ShareChannelType.QQ, "qq", shareRequestMap, this));
                    request.put(ShareChannelType.WECHAT_CONTACTS, genShareRequest(ShareChannelType.WECHAT_CONTACTS, "wechat_contact", shareRequestMap, this));
                    request.put(ShareChannelType.WECHAT_MOMENT, genShareRequest(ShareChannelType.WECHAT_MOMENT, "wechat_moment", shareRequestMap, this));
                    // LINK reuses the wechat_contact entry rather than a key of its own.
                    request.put(ShareChannelType.LINK, genShareRequest(ShareChannelType.LINK, "wechat_contact", shareRequestMap, this));
                    // Passes through setShareRequests, which copies the map into a new EnumMap.
                    setShareRequests(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isBlocked = pojo.isBlocked;
            ownedGoodsNum = pojo.ownedGoodsNum;
            wantedGoodsNum = pojo.wantedGoodsNum;
            sellerUrl = pojo.sellerUrl;

            isXinjiangUser = pojo.isXinjiangUser;
            accountType = pojo.accountType;
            isBindMobile = pojo.isBindMobile;
            artMedalList = pojo.artMedalList;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean chatBlockMe() {
        return chatBlockMe;
    }

    /** Chat with this user is off: the user blocked me, or limits who may chat (chat_limit "yes"). */
    public boolean isChatDisabled() {
        // A null chatLimit counts as not limited.
        return chatBlockMe || "yes".equals(chatLimit);
    }

    public boolean isMe() {
        return uid == Me.getCurrentUser().uid;
    }

    public boolean isPrivateAccount() {
        return privateAccount;
    }

    /**
     * A private account's content is not offered for sharing; others see only report.
     */
    public boolean isShareDisabled() {
        // Ignores whether the viewer follows or is the account owner, unlike
        // isUnavailablePrivateAccount.
        return privateAccount;
    }

    /**
     * Reads userAvatarInfo rather than the is_thumb field, so setting is_thumb directly does not
     * change this result.
     */
    public boolean isThumb() {
        return userAvatarInfo != null && userAvatarInfo.isThumb;
    }

    /**
     * Despite its name it returns nothing. It appends every parsed tag to avatarTags, so calling
     * it twice adds each tag twice.
     */
    public void getUserAvatarTagInfo() {
        if (userAvatarInfo != null) {
            for (Tag.Pojo pojo : userAvatarInfo.tags) {
                avatarTags.add(Tag.valueOf(pojo));
            }
        }
    }

    /**
     * Clears only the parsed tags in userAvatarInfo; avatarTags keeps whatever
     * getUserAvatarTagInfo already added.
     */
    public void resetUserAvatarTagInfo() {
        if (userAvatarInfo == null || userAvatarInfo.tags == null) {
            return;
        }
        userAvatarInfo.tags.clear();
    }

    /**
     * 不可用私密账号
     */
    public boolean isUnavailablePrivateAccount() {
        // True only for a private account that the viewer neither owns nor follows. For example,
        // privateAccount true and follow false on another user's profile gives true, while the
        // same account once followed gives false.
        return !isMe() && !follow && privateAccount;
    }

    /**
     * Assigns without the zero check that setUid performs.
     */
    public void setUidIgnoreInvalidData(long uid) {
        this.uid = uid;
    }

    /**
     * A zero uid is still stored; the check only logs an exception through DebugUtils.
     */
    public void setUid(long uid) {
        if (uid == 0) {
            DebugUtils.log(new Exception("UID SET ZERO FOR FUCK's SAKE"));
        }
        this.uid = uid;
    }

    /**
     * Prefers the remark form whenever setOriginalAuthorName produced one.
     */
    public String getOriginalAuthorName() {
        return TextUtils.isEmpty(originalAuthorRemarkName) ? originalAuthorName : originalAuthorRemarkName;
    }

    /**
     * Both fields are reset first, so a remark form from an earlier call does not survive once
     * remarkName is empty. For example, name "foo", remarkName "bar" and displayName "baz" give
     * "foo (baz)" and "bar (baz)", and getOriginalAuthorName then returns "bar (baz)".
     */
    public void setOriginalAuthorName(String displayName) {
        this.originalAuthorName = "";
        this.originalAuthorRemarkName = "";
        if (!TextUtils.isEmpty(this.remarkName)) {
            this.originalAuthorRemarkName = remarkName + " (" + displayName + ")";
        }

        originalAuthorName = name + " (" + displayName + ")";
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public SharePlatforms.Platform getSharePlatform() {
        return SharePlatforms.Platform.PROFILE_DETAIL;
    }

    /**
     * The EnumMap copy constructor throws on a null map, and on an empty map that is not itself an
     * EnumMap. Both cases are caught and leave the previous map in place.
     */
    @Override
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        try {
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        // Returns the internal map itself, not a copy; it is null until share requests have been
        // set.
        return this.shareRequests;
    }

    @Override
    public long getId() {
        return uid;
    }

    public String getName() {
        // A remark name, when set, takes precedence over the real name; getTitle, by contrast,
        // always uses name.
        return !TextUtils.isEmpty(remarkName) ? remarkName : name;
    }

    @Override
    public String getAvatar() {
        // Returns the display avatar chosen by the Pojo constructor, not necessarily the raw
        // avatar field from JSON.
        return this.avatar;
    }

    @Override
    public boolean getVerified() {
        // Only the exact lowercase "yes" counts; "no", null and "" are all false.
        return !TextUtils.isEmpty(this.verified) && this.verified.equals("yes");
    }

    @Override
    public int getVerifyType() {
        return this.verifyInfo.verifyType;
    }

    @Override
    public String getVerifiedReason() {
        return verifiedReason;
    }

    @Override
    public String getTitle() {
        return this.name;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getPic() {
        return this.avatar;
    }

    /**
     * Not filled by the JSON parsing in this class. Its two constants name the follow types for
     * contact friends and accepted mutual-follow requests.
     */
    public static class FollowInfo {

        public static final int TYPE_CONTACT_FRIENDS = 23;  // 通讯录好友
        public static final int TYPE_ACCEPT_APPLY = 24;     // 同意互关申请

        public long time;  // 被关注时间
        public String niceTime;
        public int type;
        public long noticeId;
    }

    /**
     * Parsed by LoganSquare from each entry of medal_list.
     */
    @JsonObject
    public static class MedalInfo {

        @JsonField(name = "topic_id")
        public String topicId;

        @JsonField(name = "icon")
        public IconBean iconBean;

        @JsonField(name = "bg")
        public BgBean bgBean;

        @JsonField(name = "link_url")
        public String link;

        @JsonField(name = "medal_title")
        public DynamicString medalTitle;
    }

    /**
     * Colors, gradient ends and the vertical flag are all kept as raw strings.
     */
    @JsonObject
    public static class BgBean {
        @JsonField(name = "color")
        public String color;
        @JsonField(name = "start_color")
        public String startColor;
        @JsonField(name = "end_color")
        public String endColor;
        @JsonField(name = "is_vertical")
        public String isVertical;
        @JsonField(name = "image")
        public String image;
    }

    /**
     * The JSON wire form of a user. Fields marked with YesNoConverter turn the server's yes or no
     * strings into booleans. Initializers supply the value used when a key is absent.
     */
    @JsonObject
    public static class Pojo {

        @JsonField(name = "remark_name")
        public String remarkName;

        @JsonField(name = "ctime")
        public String ctime;

        @JsonField(name = "system_name")
        public String systemName;

        /**
         * 直播点赞数
         */
        @JsonField(name = "live_like_num")
        public long livePraisedNum;

        /**
         * live 直播数
         */
        @JsonField(name = "live_num")
        public int liveNum;

        /**
         * live 直播回放数
         */
        @JsonField(name = "live_replay_num")
        public int liveReplayNum;

        /*
            个人直播 push设置项
         */
        @JsonField(name = "push_info")
        public PushInfo pushInfo;

        /* 是否受限设置 */
        @JsonField(name = "limit", typeConverter = YesNoConverter.class)
        public boolean limit;

        /* 聊天限制 */
        @JsonField(name = "chat_limit")
        public String chatLimit;

        @JsonField(name = "cid")
        public long cid;

        /* 评论点赞数 */
        @JsonField(name = "comment_like_num")
        public long commentPraisedNum;

        @JsonField(name = "id")
        public long uid;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "avatar")
        public String avatar;

        @JsonField(name = "avatar_120")
        public String avatar120;

        @JsonField(name = "avatar_70")
        public String smallAvatar;

        @JsonField(name = "avatar_54")
        public String miniAvatar;

        @JsonField(name = "avatar_origin")
        public String originAvatar;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "gender")
        public String gender;

        @JsonField(name = "location")
        public String location;

        @JsonField(name = "province")
        public String province;

        @JsonField(name = "city")
        public String city;

        @JsonField(name = "verified_reason")
        public String verifiedReason;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "user_block", typeConverter = YesNoConverter.class)
        public boolean userBlock;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "chat_block", typeConverter = YesNoConverter.class)
        public boolean chatBlock;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "chat_blockme", typeConverter = YesNoConverter.class)
        public boolean chatBlockme;

        @JsonField(name = "locationid")
        public int locationId;

        @JsonField(name = "follow_num")
        public int followsNum;

        /* store 品牌数 */
        @JsonField(name = "brand_share_num")
        public int brandShareNum;

        @JsonField(name = "follower_num")
        public int followersNum;

        /**
         * Defaults to "no" so that getVerified reads false when is_verified is missing.
         */
        @JsonField(name = "is_verified")
        public String verified = "no";

        /**
         * Defaults to an empty instance when verify_info is absent.
         */
        @JsonField(name = "verify_info")
        public VerifyInfo verifyInfo = new VerifyInfo();

        @JsonField(name = "tag")
        public String tag;

        @JsonField(name = "wid")
        public String wid;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "user_profile_block", typeConverter = YesNoConverter.class)
        public boolean block = false;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "user_blockme", typeConverter = YesNoConverter.class)
        public boolean blockme = false;

        @JsonField(name = "live")
        public Live.Pojo livePojo;

        /* 最后直播 */
        @JsonField(name = "live_replay")
        public Live.Pojo liveReplayPojo;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "private_account", typeConverter = YesNoConverter.class)
        public boolean privateAccount = false;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "brand_account", typeConverter = YesNoConverter.class)
        public boolean brandAccount = false;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "like_avatar", typeConverter = YesNoConverter.class)
        public boolean isLikeAvatar;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "like_avatar_guide", typeConverter = YesNoConverter.class)
        public boolean showLikeAvatarGuide;

        @JsonField(name = "show_num")
        public int showsNum;

        @JsonField(name = "album_num")
        public int tagNum;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = {"is_followed", "followme"}, typeConverter = YesNoConverter.class)
        public boolean followme;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = {"follow", "is_following"}, typeConverter = YesNoConverter.class)
        public boolean follow;

        @JsonField(name = "like_num")
        public int zansNum;

        @JsonField(name = "user_type")
        public String userType;

        @JsonField(name = "relation")
        public String relation;

        @JsonField(name = "is_online", typeConverter = YesNoConverter.class)
        public boolean is_online;

        @JsonField(name = "type")
        public String liveUserType;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "allow_other_save", typeConverter = YesNoConverter.class)
        public boolean allowToSave = false;


        /**
         * Defaults to an empty instance with an empty tag list when avatar_detail is absent.
         */
        @JsonField(name = "avatar_detail")
        public UserAvatarInfo userAvatarInfo = new UserAvatarInfo();

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "is_default_avatar", typeConverter = YesNoConverter.class)
        public boolean isDefaultAvatar = false;

        /**
         * @see YesNoConverter
         */
        @JsonField(name = "is_blocked", typeConverter = YesNoConverter.class)
        public boolean isBlocked;

        @JsonField(name = "live_share_url")
        public String liveShareUrl;

        @JsonField(name = "user_info_tags")
        public List<String> baseInfo;

        @JsonField(name = "medal_list")
        public List<MedalInfo> medalList;

        @JsonField(name = "tab_info")
        public TabInfo tabInfo;

        @JsonField(name = "goods_info")
        public GoodsInfo goodsInfo;

        @JsonField(name = "stat_id")
        public String statId;

        @JsonField(name = "top_list")
        public List<GiftBillItem> contributeUserList;

        @JsonField(name = "star_level")
        public StarLevel.Pojo starLevel;  // 星级

        @JsonField(name = "weekly_vitality_str")
        public String weeklyVitality; // 周活跃度

        @JsonField(name = "virality")
        public int popularity; // 人气值

        @JsonField(name = "is_xinjiang", typeConverter = YesNoConverter.class)
        public boolean isXinjiangUser;

        @JsonField(name = "account_type", typeConverter = AccountTypeConverter.class)
        public AccountType accountType;

        @JsonField(name = "is_bind_mobile", typeConverter = YesNoConverter.class)
        public boolean isBindMobile;

        @JsonField(name = "art_medal_list")
        public ArrayList<ArtMedalItem> artMedalList;

        /**
         * 分享信息
         */
        @JsonField(name = "share_info")
        public Map<String, Map<String, ShareRequest.Pojo>> shareRequestMap;

        @JsonField(name = "realname_verify_info")
        public RealNameVerifyInfo realNameVerifyInfo;

        @JsonField(name = "show_live_red_dot", typeConverter = YesNoConverter.class)
        public boolean isShowLiveRedDot = false;

        @JsonField(name = "dealOrderInfo")
        public DealOrderInfo dealOrderInfo;

        @JsonField(name = "orderInfo")
        public OrderInfo orderInfo;

        @JsonField(name = "schoolInfo")
        public SchoolInfo schoolInfo;

        @JsonField(name = "owned_goods_num")
        public int ownedGoodsNum;

        @JsonField(name = "wanted_goods_num")
        public int wantedGoodsNum;

        @JsonField(name = "seller_url")
        public String sellerUrl;
    }

    @JsonObject
    public static class SchoolInfo {
        @JsonField(name = "year")
        public int year;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "school_name")
        public String schoolName;
    }

    @JsonObject
    public static class OrderInfo {
        @JsonField(name = "tab_show", typeConverter = YesNoConverter.class)
        public boolean tabShow;

        @JsonField(name = "label_str")
        public String label;

        @JsonField(name = "url")
        public String clickAction;
    }

    @JsonObject
    public static class DealOrderInfo {
        @JsonField(name = "tab_show", typeConverter = YesNoConverter.class)
        public boolean show;

        @JsonField(name = "label_str")
        public String label;

        @JsonField(name = "url")
        public String link;
    }

    @JsonObject
    public static class RealNameVerifyInfo {
        @JsonField(name = "status")
        public int status;

        @JsonField(name = "status_text")
        public String statusText;
    }


    /**
     * clone and toJSONObject carry text, description and verifyType across, but not clickUrl.
     */
    @JsonObject
    public static class VerifyInfo {
        @JsonField(name = "verify_text")
        public String text;
        @JsonField(name = "verify_des")
        public String description;
        @JsonField(name = "verify_type")
        public int verifyType;
        @JsonField(name = "click_url")
        public String clickUrl;
    }

    /**
     * Its nested user entries stay as raw Pojo objects; nothing here converts them into User
     * instances.
     */
    @JsonObject
    public static class TabInfo {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "link")
        public String link;

        @JsonField(name = "count")
        public int count;

        @JsonField(name = "tag_info")
        public List<Brand.Pojo> tagInfo;

        @JsonField(name = "userinfos")
        public List<Pojo> userInfoPojo;
    }

    /**
     * Its tag list starts empty rather than null.
     */
    @JsonObject
    public static class UserAvatarInfo {
        @JsonField(name = "is_thumb", typeConverter = YesNoConverter.class)
        public boolean isThumb;

        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags = new ArrayList<>();
    }

    @JsonObject
    public static class GoodsInfo {
        @JsonField(name = "is_display")
        public int isDisplay;

        @JsonField(name = "light_achieve_num")
        public int lightAchieveNum;
    }

    /**
     * The raw codes run from 0 to 6 in the same order as the constants are declared.
     */
    public enum Type {
        FOLLOW_TITLE(0),//关注分组的标题item
        FOLLOW(1),//关注item
        INVITE_TITLE(2),//邀请好友分组标题item
        INVITE(3),//邀请好友item
        PHONE_REC(4),//通讯录
        INVITE_USER_CHAR(5),//邀请界面的热门推介
        SEARCH_INVITE(6); //邀请界面搜索操作

        public int raw;

        Type(int raw) {
            this.raw = raw;
        }
    }

    /**
     * Connects LoganSquare to AccountType's string mapping. An unknown string parses as USER, and
     * a null value is written as "".
     */
    public static class AccountTypeConverter extends StringBasedTypeConverter<AccountType> {
        @Override
        public AccountType getFromString(String string) {
            return AccountType.parseString(string);
        }

        @Override
        public String convertToString(AccountType object) {
            return AccountType.getString(object);
        }
    }

    /** Following this user is turned off here (the follow button does nothing). */
    public boolean followDisabled;
}
