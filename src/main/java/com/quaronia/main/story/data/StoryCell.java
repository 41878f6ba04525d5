/*
 * Models one story and moves it between three forms: the JSON-bound Pojo, this object, and an
 * Android Parcel. fromJson parses text into a Pojo with LoganSquare, and fromPojo copies it
 * across, converting nested media, user, read users and the integer publish code. toPojo reverses
 * the copy, and writeToParcel stores the toPojo JSON as a single string that CREATOR turns back
 * through fromJson. Publish state is judged from publishPhase together with storyId and requestId,
 * and getMenuItems uses these, the owner and the media type to pick a share menu. Conversion
 * errors are logged instead of thrown, so callers can receive null or partly filled cells.
 */
package com.quaronia.main.story.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.Shareable;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.main.publish.bean.PublishPhase;
import app.story.StoryType;

/**
 * StoryScene.cell类
 *
 */
public class StoryCell implements android.os.Parcelable, Shareable {

    /**
     * Unparcelling reads back the one JSON string written by writeToParcel; if that fails, the
     * error is logged and the slot holds null.
     */
    public static final Creator<StoryCell> CREATOR = new Creator<StoryCell>() {
        @Override
        public StoryCell createFromParcel(Parcel parcel) {
            return createCell(parcel);
        }

        @Override
        public StoryCell[] newArray(int i) {
            return createCellArray(i);
        }

        public StoryCell createCell(Parcel parcel) {
            StoryCell cell = null;
            try {
                cell = StoryCell.fromJson(parcel.readString());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return cell;
        }

        public StoryCell[] createCellArray(int size) {
            return new StoryCell[size];
        }

    };

    public long storyId;

    public long userId;

    public String content;

    public long addTime;

    public long expireTime;

    public boolean read;

    public StoryMedia media;

    public User userInfo;

    /**
     * USER applies to cells built directly; fromPojo overwrites it with whatever the Pojo carried.
     */
    public StoryType iconType = StoryType.USER;

    public String iconText;

    public String iconUrl;

    public int readCount;

    public List<ReadUser> readUsers;

    public long requestId;

    public boolean choseScene;

    /**
     * fromPojo replaces this with PublishPhase.fromCode of the Pojo's integer, and toPojo writes
     * its code back.
     */
    public PublishPhase publishPhase = PublishPhase.NONE;

    /**
     * These are the share menus chosen by getMenuItems. Each array is returned itself, not a copy,
     * so every cell shares it. Several pairs hold the same entries, for example reportOnlyItems
     * and reportOnlyMenuItems.
     */
    private static final ShareChannelType[] userMenuItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.REPORT,
            ShareChannelType.DELETE
    };

    /**
     * Shown to the owner of a local story whose publish failed or is IDLE.
     */
    private static final ShareChannelType[] giveUpPictureItems = new ShareChannelType[]{
            ShareChannelType.STORY_GIVE_UP_PUBLISH,
            ShareChannelType.STORY_SAVE_PICTURE,
            ShareChannelType.STORY_SETTING
    };

    private static final ShareChannelType[] giveUpVideoItems = new ShareChannelType[]{
            ShareChannelType.STORY_GIVE_UP_PUBLISH,
            ShareChannelType.STORY_SAVE_VIDEO,
            ShareChannelType.STORY_SETTING
    };


    private static final ShareChannelType[] ownPictureItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.STORY_SAVE_PICTURE,
            ShareChannelType.DELETE,
            ShareChannelType.STORY_SETTING
    };
    private static final ShareChannelType[] ownVideoItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.STORY_SAVE_VIDEO,
            ShareChannelType.DELETE,
            ShareChannelType.STORY_SETTING};

    private static final ShareChannelType[] pictureOnlyItems = new ShareChannelType[]{
            ShareChannelType.STORY_SAVE_PICTURE,
            ShareChannelType.STORY_SETTING
    };

    private static final ShareChannelType[] videoOnlyItems = new ShareChannelType[]{
            ShareChannelType.STORY_SAVE_VIDEO,
            ShareChannelType.STORY_SETTING
    };

    private static final ShareChannelType[] othersMenuItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.REPORT
    };

    private static final ShareChannelType[] reportOnlyItems = new ShareChannelType[]{
            ShareChannelType.REPORT
    };

    private static final ShareChannelType[] ownPictureMenuItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.STORY_SAVE_PICTURE,
            ShareChannelType.DELETE,
            ShareChannelType.STORY_SETTING
    };

    private static final ShareChannelType[] ownVideoMenuItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.STORY_SAVE_VIDEO,
            ShareChannelType.DELETE,
            ShareChannelType.STORY_SETTING};
    private static final ShareChannelType[] othersReportMenuItems = new ShareChannelType[]{
            ShareChannelType.NICE_USER,
            ShareChannelType.WECHAT_CONTACTS,
            ShareChannelType.WECHAT_MOMENT,
            ShareChannelType.FACEBOOK,
            ShareChannelType.WEIBO,
            ShareChannelType.QQ,
            ShareChannelType.QZONE,
            ShareChannelType.MORE,
            ShareChannelType.REPORT
    };

    private static final ShareChannelType[] reportOnlyMenuItems = new ShareChannelType[]{
            ShareChannelType.REPORT
    };
    /**
     * hasError checks against these five failure phases, and getMenuItems tests the same five plus
     * IDLE inline. A phase in neither this list nor settledStates, such as IDLE, counts as neither
     * failed nor settled.
     */
    private static PublishPhase[] errorStates = new PublishPhase[]{
            PublishPhase.FILE_COMPOSE_ERROR,
            PublishPhase.FILE_ADD_WATERMARK_ERROR,
            PublishPhase.GET_TOKEN_ERROR,
            PublishPhase.PUBLISH_ERROR,
            PublishPhase.UPLOAD_ERROR};
    private static PublishPhase[] settledStates = new PublishPhase[]{
            PublishPhase.NONE,
            PublishPhase.PUBLISH_SUCCESS};
    /**
     * Set through setShareRequests. It is not part of the Pojo, so it is lost when the cell goes
     * through a Parcel.
     */
    public EnumMap<ShareChannelType, ShareRequest> shareRequests;

    /**
     * Returns a cell for any input, never null. One try wraps every copy, so if a step throws, the
     * error is logged and the fields copied so far are kept. A null pojo, for example, fails on
     * the first read and gives a cell with only default values.
     */
    public static StoryCell fromPojo(Pojo pojo) {
        StoryCell storyCell = new StoryCell();
        try {
            storyCell.storyId = pojo.storyId;
            storyCell.userId = pojo.userId;
            storyCell.content = pojo.content;
            storyCell.addTime = pojo.addTime;
            storyCell.expireTime = pojo.expireTime;
            storyCell.read = pojo.read;
            storyCell.media = StoryMedia.fromPojo(pojo.media);
            storyCell.userInfo = User.valueOf(pojo.userInfo);
            storyCell.iconType = pojo.iconType;
            storyCell.iconText = pojo.iconText;
            storyCell.iconUrl = pojo.iconUrl;
            storyCell.readCount = pojo.readCount;
            // An empty list leaves readUsers null, so an empty read_users array comes back as
            // null, not as an empty list.
            if (pojo.readUsers != null && pojo.readUsers.size() > 0) {
                List<ReadUser> temp = new ArrayList<>(pojo.readUsers.size());
                for (ReadUser.Pojo p : pojo.readUsers) {
                    temp.add(ReadUser.fromPojo(p));
                }
                storyCell.readUsers = temp;
            }
            storyCell.publishPhase = PublishPhase.fromCode(pojo.publishPhase);
            storyCell.requestId = pojo.requestId;
            storyCell.choseScene = pojo.choseScene;

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return storyCell;
    }

    /**
     * Returns null only when LoganSquare.parse throws, since fromPojo never throws. Text that is
     * not a JSON object, such as "null", gives a null Pojo and so a cell holding only default
     * values.
     */
    public static StoryCell fromJson(String json) {
        Pojo pojo = null;
        StoryCell storyCell = null;
        try {
            pojo = LoganSquare.parse(json, StoryCell.Pojo.class);
            storyCell = StoryCell.fromPojo(pojo);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return storyCell;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The whole cell is written as one JSON string from toPojo, so the Parcel contents follow the
     * Pojo's JSON keys; shareRequests is not included.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        try {
            Pojo p = this.toPojo();
            String json = LoganSquare.serialize(p);

            parcel.writeString(json);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public Map<ShareChannelType, ShareRequest> getShareRequests() {
        return this.shareRequests;
    }

    /**
     * Copies into an EnumMap. A null map, or an empty map that is not already an EnumMap, makes
     * the EnumMap constructor throw; that exception is logged and the previous map stays in place.
     */
    public void setShareRequests(Map<ShareChannelType, ShareRequest> shareRequests) {
        try {
            this.shareRequests = new EnumMap<>(shareRequests);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /** A story still being published from this phone: no server id yet, only its publish request. */
    public boolean isLocal() {
        return this.storyId == 0 && this.requestId != 0;
    }

    /** A server story not yet seen: seeing it is reported (story/markRead). */
    public boolean needsReadReport() {
        return this.storyId > 0 && !this.read;
    }

    public boolean hasError() {
        return Arrays.asList(errorStates).contains(this.publishPhase);
    }

    public boolean isPublishSettled() {
        return Arrays.asList(settledStates).contains(this.publishPhase);
    }

    /**
     * Shape of a response holding one story under the "story" key.
     */
    @JsonObject
    public static class PojoWrapper {
        @JsonField(name = "story")
        public Pojo story;
    }

    /**
     * JSON form of a cell; the names in the annotations are the keys read and written by its
     * mapper.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long storyId;

        @JsonField(name = "uid")
        public long userId;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "add_time")
        public long addTime;

        @JsonField(name = "expire_time")
        public long expireTime;

        @JsonField(name = "is_read", typeConverter = YesNoConverter.class)
        public boolean read;

        @JsonField(name = "media")
        public StoryMedia.Pojo media;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;

        @JsonField(name = "icon_type", typeConverter = StoryType.Converter.class)
        public StoryType iconType;

        @JsonField(name = "icon_text")
        public String iconText;

        @JsonField(name = "icon_url")
        public String iconUrl;

        @JsonField(name = "read_count")
        public int readCount;

        @JsonField(name = "read_users")
        public List<ReadUser.Pojo> readUsers;

        @JsonField(name = "request_id")
        public long requestId;

        @JsonField(name = "isChoseScene")
        public boolean choseScene;

        /**
         * Stays -1 when the JSON has no publish_phase_raw key, since the mapper only assigns keys
         * that are present.
         */
        @JsonField(name = "publish_phase_raw")
        public int publishPhase = -1;
    }

    /**
     * Compares storyId only, so any two local cells, both with storyId 0, match here, although
     * equals would tell them apart by requestId.
     */
    public boolean isSameStory(StoryCell newCell) {
        return newCell != null && this.storyId == newCell.storyId;
    }

    /**
     * userInfo must be set, and for the viewer's own stories media must be set too, since those
     * paths read media.type. For the viewer's USER stories: storyId 0 with requestId 0 gives save
     * and settings only; storyId 0, requestId 42 and UPLOAD_ERROR gives the give-up menu; storyId
     * 0, requestId 42 and PUBLISH_SUCCESS, or any nonzero storyId, gives the full own menu; other
     * phases give save and settings only. Own stories of other icon types get the same full own
     * menu. Other users' stories get the share list plus REPORT, or REPORT alone when sharing is
     * disabled, whatever the icon type.
     */
    @Override
    public ShareChannelType[] getMenuItems() {
        if (userInfo.isMe()) {
            return StoryType.USER == this.iconType ? (this.storyId == 0 && (this.requestId == 0 || this.publishPhase != PublishPhase.PUBLISH_SUCCESS) ?
                        ((this.requestId == 0 || this.publishPhase == PublishPhase.PUBLISH_SUCCESS) ?
                                (media.type == StoryMedia.Type.VIDEO ? videoOnlyItems : pictureOnlyItems) :
                                (this.publishPhase == PublishPhase.PUBLISH_ERROR || this.publishPhase == PublishPhase.FILE_COMPOSE_ERROR || this.publishPhase == PublishPhase.FILE_ADD_WATERMARK_ERROR || this.publishPhase == PublishPhase.GET_TOKEN_ERROR || this.publishPhase == PublishPhase.UPLOAD_ERROR
                                        || this.publishPhase == PublishPhase.IDLE) ? media.type == StoryMedia.Type.VIDEO ? giveUpVideoItems : giveUpPictureItems :
                                        (media.type == StoryMedia.Type.VIDEO ? videoOnlyItems : pictureOnlyItems)
                                ) :
                    media.type == StoryMedia.Type.VIDEO ? ownVideoItems : ownPictureItems
            ) :
                    //自己的分享谈窗
                    media.type == StoryMedia.Type.VIDEO ? ownVideoMenuItems : ownPictureMenuItems;
        } else {

            //其他人的分享谈窗
            if (userInfo.isShareDisabled()) {
                //不支持nice分享
                return StoryType.USER != this.iconType ? reportOnlyMenuItems : reportOnlyItems;

            } else {
                //支持nice分享
                return StoryType.USER != this.iconType ? othersReportMenuItems : othersMenuItems;

            }
        }

    }

    /**
     * Identity is the pair of requestId and storyId; all other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o instanceof StoryCell) {
            StoryCell tmp = (StoryCell) o;
            return (tmp.requestId == requestId && tmp.storyId == storyId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal cells have equal sums, so the hash agrees with equals. The long sum is cut to its
        // low 32 bits, and pairs such as (5, 0) and (0, 5) share a hash.
        return (int) (requestId + storyId);
    }

    /**
     * Unlike fromPojo, this lets exceptions through, so readUsers must not hold null entries. A
     * null iconType is written as USER and a null publishPhase as NONE's code, and an empty
     * readUsers list stays an empty list.
     */
    public StoryCell.Pojo toPojo() {
        StoryCell.Pojo pojo = new StoryCell.Pojo();
        pojo.storyId = this.storyId;
        pojo.userId = this.userId;
        pojo.content = this.content;
        pojo.addTime = this.addTime;
        pojo.expireTime = this.expireTime;
        pojo.read = this.read;


        if (this.media != null) {
            pojo.media = this.media.toPojo();
        }

        if (this.userInfo != null) {
            pojo.userInfo = this.userInfo.toPojo();
        }
        pojo.iconType = this.iconType == null ? StoryType.USER : this.iconType;
        pojo.iconUrl = this.iconUrl;
        pojo.iconText = this.iconText;
        pojo.readCount = this.readCount;

        if (this.readUsers != null) {
            pojo.readUsers = new ArrayList<>(this.readUsers.size());
            for (ReadUser user : this.readUsers) {
                pojo.readUsers.add(user.toPojo());
            }
        }
        pojo.publishPhase = this.publishPhase == null ? PublishPhase.NONE.code : this.publishPhase.code;
        pojo.requestId = this.requestId;
        pojo.choseScene = this.choseScene;
        return pojo;
    }

}
