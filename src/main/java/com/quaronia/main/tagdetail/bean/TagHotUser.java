/*
 * Converts a TagHotUserPojo into a display model. The model holds a User copied field by field,
 * Chinese and English relation labels, per-language descriptions, and at most four preview Shows.
 * fromPojo builds the User, then the relation and description parts, then calls fillShows, which
 * turns each pic into a Show through toShow. Each level catches and logs its own exceptions, so
 * callers get a partly filled object instead of an exception. Equality between entries follows the
 * user's uid.
 */
package com.quaronia.main.tagdetail.bean;

import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tagdetail.pojo.TagHotUserPojo;
import com.quaronia.utils.LocaleUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 热门达人
 */

public class TagHotUser {
    public User user;
    public String cnName;
    public String enName;
    public int relation;
    public String descEn;
    public String descCn;
    public String descExtra;
    public List<Show> shows;

    public static TagHotUser fromPojo(TagHotUserPojo pojo) {
        TagHotUser tagHotUser = new TagHotUser();
        // An exception stops the copy at that point but still returns tagHotUser. If it happens
        // before the user is assigned, user stays null.
        try {
            User user = new User();
            user.setUid(pojo.id);
            user.name = pojo.name;
            user.avatar = pojo.avatar120;
            user.description = pojo.description;
            user.gender = pojo.gender;
            user.location = pojo.location;
            user.verified = pojo.isVerified;
            if (pojo.verifyInfo != null) {
                // Writes into the new User's own verifyInfo object, so that object must already
                // exist on a freshly built User.
                user.verifyInfo.verifyType = pojo.verifyInfo.verifyType;
            }
            user.verifiedReason = pojo.verifiedReason;
            user.chatLimit = pojo.chatLimit;
            user.privateAccount = pojo.privateAccount;
            user.originAvatar = pojo.avatarOrigin;
            user.moduleId = pojo.moduleId;
            user.statId = pojo.statId;
            user.follow = pojo.follow;
            user.followMe = pojo.followMe;
            user.remarkName = pojo.remarkName;

            tagHotUser.user = user;

            Map<String, TagHotUserPojo.RelationPojo> relationMap = pojo.relation;
            // The relation map is keyed by language. Only the cn entry supplies the numeric
            // relation; the en entry supplies just its text.
            if (relationMap != null) {
                TagHotUserPojo.RelationPojo cn = relationMap.get("cn");
                TagHotUserPojo.RelationPojo en = relationMap.get("en");
                if (cn != null) {
                    tagHotUser.cnName = cn.text;
                    tagHotUser.relation = cn.num;
                }
                if (en != null) {
                    tagHotUser.enName = en.text;
                }
            }

            if (pojo.recHotUserDesc != null) {
                tagHotUser.descEn = pojo.recHotUserDesc.en;
                tagHotUser.descCn = pojo.recHotUserDesc.cn;
                tagHotUser.descExtra = pojo.recHotUserDesc.i18n;
            }

            // A null pics list throws inside fillShows' own try, so shows stays null without
            // failing fromPojo.
            fillShows(tagHotUser, pojo.pics);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagHotUser;
    }

    private static void fillShows(TagHotUser tagHotUser, List<TagHotUserPojo.PicPojo> picList) {
        ArrayList<Show> shows = new ArrayList<>();
        try {
            // Takes at most four pics: with 6 pics len is 4, and with 2 pics it is 2.
            for (int i = 0, len = Math.min(picList.size(), 4); i < len; i++) {
                Show show = toShow(picList.get(i));
                shows.add(show);
            }
            // Assigned only after the loop finishes, so a failure during the loop leaves shows
            // null rather than partly filled.
            tagHotUser.shows = shows;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Show toShow(TagHotUserPojo.PicPojo p) {
        Show show = new Show();
        // If p is null, or any read fails, the exception is logged and the Show is returned with
        // whatever was set so far.
        try {
            show.id = p.id;
            Image image = new Image();
            // Prefers pic, and falls back to picR210Url when pic is null or empty.
            if (!TextUtils.isEmpty(p.pic)) {
                image.picUrl = p.pic;
            } else {
                image.picUrl = p.picR210Url;
            }
            image.hasWhiteBorder = p.hasWhiteBorder;
            image.imageRatio = p.imageRatio;
            image.sharpRatio = p.sharpRatio;

            // singletonList gives an immutable one-element list, so images cannot be added to this
            // show afterwards.
            show.images = Collections.singletonList(image);
            show.imgCounts = p.imagesCount;
            show.type = p.type;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    public String getDesc() {
        // Locale.equals also compares country, so a locale such as en_US does not equal
        // Locale.ENGLISH and gets descCn. Any non-matching locale gets the Chinese text, and
        // descExtra is never returned here.
        boolean isEnglish = Locale.ENGLISH.equals(LocaleUtils.getLocaleSetting());
        return isEnglish ? descEn : descCn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Two entries are equal when both have a user and the uids match. If either user is null,
        // they are unequal unless they are the same instance.
        if (obj instanceof TagHotUser && ((TagHotUser) obj).user != null && user != null) {
            return ((TagHotUser) obj).user.uid == user.uid;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // A null user hashes to 0.
        return user == null ? 0 : user.hashCode();
    }
}
