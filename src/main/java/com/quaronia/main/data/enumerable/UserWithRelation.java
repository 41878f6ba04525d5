/*
 * Extends the User profile with relation data: a wid, a relation value, the time the friend was
 * added, a mobile number, an invite flag and a search result type. Objects are built in three
 * ways. The Pojo constructor is reached through Parser and the valueOf overloads, where
 * LoganSquare first turns JSON text into a Pojo. fillState and getSearchInstance read a JSONObject
 * by hand and use different key sets. Parceling goes through the Pojo: writeToParcel serializes
 * toPojo() to one string and CREATOR parses it back with valueOf(String). Errors are printed and
 * swallowed, so the string path can return null and the JSONObject readers can return a partly
 * filled object.
 */
package com.quaronia.main.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.jsonmodels.UserListPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带relation的用户资料
 */
public class UserWithRelation extends User implements ShareBase,
        Parcelable, SearchResult {

    public String wid;
    public String relation;//关注关系

    public String ctime;//添加好友时间

    public String mobile; // 用户手机号

    public boolean isInvited; // 用户是否已邀请加入

    public UserWithRelation() {
        super();
    }

    /**
     * Lets the superclass fill its own fields from the Pojo, then copies the three relation
     * fields. mobile, isInvited and searchResultType are not taken from the Pojo, so they keep
     * their defaults.
     */
    protected UserWithRelation(User.Pojo u) {
        super(u);
        try {
            wid = u.wid;
            relation = u.relation;
            ctime = u.ctime;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets UserListPojo turn each Pojo in a user list into this subtype instead of a plain User.
     */
    public static class Parser implements UserListPojo.UserConverter<UserWithRelation> {

        @Override
        public UserWithRelation valueOf(Pojo pojo) {
            return UserWithRelation.valueOf(pojo);
        }

    }

    /**
     * Only ctime is added to the superclass JSON; wid and relation are carried by toPojo but not
     * here.
     */
    @Override
    public JSONObject toJSONObject() {
        JSONObject obj = super.toJSONObject();
        try {
            obj.put("ctime", ctime);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Beyond the superclass fields, this copies only relation, ctime and wid. Any other field of
     * this class is not kept across a parcel round trip.
     */
    @Override
    public Pojo toPojo() {
        Pojo u = super.toPojo();
        u.relation = relation;
        u.ctime = ctime;
        u.wid = wid;
        return u;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds a single JSON string, which is what createFromParcel reads back. If
     * serialization throws, nothing is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(LoganSquare.serialize(toPojo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to NORMAL. This value is not part of the Pojo, so it comes back as NORMAL after
     * unparceling.
     */
    public SearchResultType searchResultType = SearchResultType.NORMAL;

    public static final Parcelable.Creator<UserWithRelation> CREATOR = new Creator<UserWithRelation>() {

        @Override
        public UserWithRelation createFromParcel(Parcel source) {
            // Stays null when the string cannot be parsed, so readers of the parcel must handle a
            // null element.
            UserWithRelation u = null;
            try {
                u = UserWithRelation.valueOf(source.readString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return u;
        }

        @Override
        public UserWithRelation[] newArray(int size) {
            return new UserWithRelation[size];
        }
    };

    /**
     * Uses the strict uid setter.
     */
    public static UserWithRelation fillState(JSONObject uobj) {
        return UserWithRelation.fillState(uobj, false);
    }

    public static UserWithRelation fillState(JSONObject uobj,
                                             boolean ignoreParseError) {
        UserWithRelation u = new UserWithRelation();
        try {
            // The flag only chooses between the two uid setters. A missing "id" gives a uid of 0
            // in both cases.
            if (ignoreParseError)
                u.setUidIgnoreInvalidData(uobj.has("id") ? uobj.getLong("id")
                        : 0);
            else
                u.setUid(uobj.has("id") ? uobj.getLong("id")
                        : 0);
            u.name = uobj.has("name") ? uobj.getString("name") : "";
            if (uobj.has("avatar")) {
                u.avatar = uobj.getString("avatar");
            }
            // Checked after "avatar", so "avatar_70" wins when both keys are present.
            if (uobj.has("avatar_70")) {
                u.avatar = uobj.getString("avatar_70");
            }

            u.description = uobj.has("description") ? uobj
                    .getString("description") : null;

            u.verified = uobj.has("verified") ? uobj.getString("verified") : "";
            u.verifiedReason = uobj.has("verified_reason") ? uobj.getString("verified_reason") : "";
            // "is_verified" overrides "verified" when both are present, and otherwise leaves the
            // earlier value in place.
            u.verified = uobj.has("is_verified") ? uobj.getString("is_verified") : u.verified;
            if (uobj.has("verify_info")) {
                JSONObject vobj = uobj.getJSONObject("verify_info");
                if (vobj.has("verify_des")) {
                    u.verifyInfo.description = vobj.getString("verify_des");
                }
                if (vobj.has("verify_text")) {
                    u.verifyInfo.text = vobj.getString("verify_text");
                }
                if (vobj.has("verify_type")) {
                    u.verifyInfo.verifyType = vobj.getInt("verify_type");
                }
            }
            u.showsNum = uobj.has("show_num") ? uobj.getInt("show_num") : 0;
            u.zansNum = uobj.has("zan_num") ? uobj.getInt("zan_num") : 0;
            u.followsNum = uobj.has("follow_num") ? uobj
                    .getInt("follow_num") : 0;
            u.brandShareNum = uobj.has("brand_share_num") ? uobj
                    .getInt("brand_share_num") : 0;
            u.followersNum = uobj.has("follower_num") ? uobj
                    .getInt("follower_num") : 0;
            u.userType = uobj.has("user_type") ? uobj.getString("user_type")
                    : "";

            u.wid = uobj.has("wid") ? uobj.getString("wid") : "";

            // Later keys override earlier ones. For example, follow "yes" with is_following "no"
            // leaves follow false, and followme overrides is_followed in the same way. Only the
            // exact string "yes" counts as true.
            if (uobj.has("follow")) {
                u.follow = uobj.getString("follow").equals("yes");
            }
            if (uobj.has("is_following")) {
                u.follow = uobj.getString("is_following").equals("yes");
            }
            if (uobj.has("is_followed")) {
                u.followMe = uobj.getString("is_followed").equals(
                        "yes");
            }
            if (uobj.has("followme")) {

                u.followMe = uobj.getString("followme").equals("yes");
            }
            if (uobj.has("private_account")) {
                u.privateAccount = uobj.getString("private_account").equals(
                        "yes");
            }
            if (uobj.has("like_avatar")) {

                u.isLikeAvatar = uobj.getString("like_avatar").equals("yes");
            }
            if (uobj.has("like_avatar_guide")){
                u.showLikeAvatarGuide = uobj.getString("like_avatar_guide").equals("yes");
            }
            if (uobj.has("brand_account")) {
                u.brandAccount = uobj.getString("brand_account")
                        .equals("yes");
            }
            // avatarTags is assigned only when avatar_detail has tag_info; otherwise it keeps the
            // value set by the superclass.
            List<Tag> tagList = new ArrayList<Tag>();
            if (uobj.has("avatar_detail")) {
                JSONObject detailObj = uobj.getJSONObject("avatar_detail");
                if (detailObj.has("tag_info")) {
                    JSONArray tagArray = detailObj.getJSONArray("tag_info");
                    int len = tagArray.length();
                    for (int i = 0; i < len; i++) {
                        tagList.add(Tag.valueOf(tagArray.getJSONObject(i)));
                    }
                    u.avatarTags = tagList;
                }
                u.is_thumb = detailObj.optString("is_thumb", "").equals("yes");
            }

            // A missing key counts as "no", so blockMe is false.
            u.blockMe = uobj.optString("user_blockme","no").equals("yes");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return u;
    }

    /**
     * Converts to text so the LoganSquare Pojo mapping is used; the hand-written key handling in
     * fillState does not apply here.
     */
    public static UserWithRelation valueOf(JSONObject jobj) {
        return UserWithRelation.valueOf(jobj.toString());
    }

    /**
     * Returns null if LoganSquare fails to parse the text.
     */
    public static UserWithRelation valueOf(String json) {
        UserWithRelation u = null;
        try {
            u = UserWithRelation.valueOf(LoganSquare.parse(json, Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return u;
    }

    public static UserWithRelation valueOf(Pojo pojo) {
        return new UserWithRelation(pojo);
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    /**
     * Reads the search response layout. Here "avatar" overrides "avatar_54", the reverse of the
     * precedence in fillState. The uid setter is always the strict one. This method also reads
     * chat_limit, the block flags, remark_name, system_name and relation, but not wid.
     */
    public static UserWithRelation getSearchInstance(JSONObject obj) {
        UserWithRelation u = new UserWithRelation();
        try {
            u.setUid(obj.has("id") ? obj.getLong("id")
                    : 0);
            u.name = obj.has("name") ? obj.getString("name") : "";
            if (obj.has("avatar_54")) {
                u.avatar = obj.getString("avatar_54");
            }
            if (obj.has("avatar")) {
                u.avatar = obj.getString("avatar");
            }
            u.verifiedReason = obj.has("verified_reason") ? obj.getString("verified_reason") : "";
            // Unlike fillState, there is no fallback to a "verified" key; a missing "is_verified"
            // gives "".
            u.verified = obj.has("is_verified") ? obj.getString("is_verified") : "";
            if (obj.has("verify_info")) {
                JSONObject vobj = obj.getJSONObject("verify_info");
                if (vobj.has("verify_des")) {
                    u.verifyInfo.description = vobj.getString("verify_des");
                }
                if (vobj.has("verify_text")) {
                    u.verifyInfo.text = vobj.getString("verify_text");
                }
                if (vobj.has("verify_type")) {
                    u.verifyInfo.verifyType = vobj.getInt("verify_type");
                }
            }

            u.description = obj.has("description") ? obj.getString("description") : null;

            if (obj.has("follow")) {
                u.follow = obj.getString("follow").equals("yes");
            }
            if (obj.has("is_following")) {
                u.follow = obj.getString("is_following").equals("yes");
            }
            if (obj.has("is_followed")) {
                u.followMe = obj.getString("is_followed").equals(
                        "yes");
            }
            if (obj.has("followme")) {

                u.followMe = obj.getString("followme").equals("yes");
            }
            if (obj.has("private_account")) {
                u.privateAccount = obj.getString("private_account").equals(
                        "yes");
            }
            if (obj.has("like_avatar")) {

                u.isLikeAvatar = obj.getString("like_avatar").equals("yes");
            }
            if (obj.has("like_avatar_guide")){
                u.showLikeAvatarGuide = obj.getString("like_avatar_guide").equals("yes");
            }
            if (obj.has("brand_account")) {
                u.brandAccount = obj.getString("brand_account")
                        .equals("yes");
            }

            if (obj.has("chat_limit")) {
                u.chatLimit = obj.getString("chat_limit");
            }

            // block and blockMe are false unless their key is exactly "yes".
            u.block = obj.optString("user_profile_block", "no").equals("yes");
            u.blockMe = obj.optString("user_blockme","no").equals("yes");

            u.followersNum = obj.has("follower_num") ? obj
                    .getInt("follower_num") : 0;
            u.showsNum = obj.has("show_num") ? obj.getInt("show_num") : 0;

            // optString yields an empty string for a missing key, so these three fields are never
            // left null by a missing key.
            u.remarkName = obj.optString("remark_name");
            u.systemName = obj.optString("system_name");
            u.relation = obj.optString("relation");

            // If any tag fails to parse, the exception skips the assignment, so avatarTags is not
            // set even when some tags were read.
            List<Tag> tagList = new ArrayList<Tag>();
            if (obj.has("avatar_detail")) {
                JSONObject detailObj = obj.getJSONObject("avatar_detail");
                if (detailObj.has("tag_info")) {
                    JSONArray tagArray = detailObj.getJSONArray("tag_info");
                    int len = tagArray.length();
                    for (int i = 0; i < len; i++) {
                        tagList.add(Tag.valueOf(tagArray.getJSONObject(i)));
                    }
                    u.avatarTags = tagList;
                }
                u.is_thumb = detailObj.optString("is_thumb", "").equals("yes");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return u;
    }

    /**
     * These getters expose the user through the search and share interfaces: uid, name and avatar.
     */
    @Override
    public long getId() {
        return uid;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * Users have no subtitle, so this always returns an empty string.
     */
    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getPic() {
        return avatar;
    }
}
