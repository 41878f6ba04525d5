/*
 * Holds a set of on/off settings as public booleans. The generated
 * UserGetSettingsData$$JsonObjectMapper reads and writes each one under a snake_case JSON key
 * through YesNoConverter, and the remaining fields are inherited from BaseRespData.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class UserGetSettingsData extends BaseRespData {

    /**
     * Fields are primitive booleans, so a key missing from the input leaves false rather than
     * null, and serialize writes every one of them on each call.
     */
    @JsonField(name = "account_protect", typeConverter = YesNoConverter.class)
    public boolean accountProtect;
    @JsonField(name = "allow_friends_behavior", typeConverter = YesNoConverter.class)
    public boolean allowFriendsBehavior;
    @JsonField(name = "allow_mobile_recommend", typeConverter = YesNoConverter.class)
    public boolean allowMobileRecommend;
    @JsonField(name = "allow_other_save", typeConverter = YesNoConverter.class)
    public boolean allowOtherSave;
    @JsonField(name = "allow_show_map", typeConverter = YesNoConverter.class)
    public boolean allowShowMap;
    @JsonField(name = "bug_statistics", typeConverter = YesNoConverter.class)
    public boolean bugStatistics;
    @JsonField(name = "chat_bottle_on", typeConverter = YesNoConverter.class)
    public boolean chatBottleOn;
    @JsonField(name = "chat_bottle_view", typeConverter = YesNoConverter.class)
    public boolean chatBottleView;
    @JsonField(name = "chat_limit", typeConverter = YesNoConverter.class)
    public boolean chatLimit;
    @JsonField(name = "data_statistics", typeConverter = YesNoConverter.class)
    public boolean dataStatistics;
    /**
     * This field maps to is_verified. UserVerifyData keeps a separate is_verify flag, and no code
     * in these classes links the two.
     */
    @JsonField(name = "is_verified", typeConverter = YesNoConverter.class)
    public boolean isVerified;
    @JsonField(name = "local_logo", typeConverter = YesNoConverter.class)
    public boolean localLogo;
    @JsonField(name = "mobile_bind", typeConverter = YesNoConverter.class)
    public boolean mobileBind;
    @JsonField(name = "mobile_find", typeConverter = YesNoConverter.class)
    public boolean mobileFind;
    @JsonField(name = "night_mode", typeConverter = YesNoConverter.class)
    public boolean nightMode;
    @JsonField(name = "notice_on_at", typeConverter = YesNoConverter.class)
    public boolean noticeOnAt;
    @JsonField(name = "notice_on_brand_like", typeConverter = YesNoConverter.class)
    public boolean noticeOnBrandLike;
    @JsonField(name = "notice_on_chat", typeConverter = YesNoConverter.class)
    public boolean noticeOnChat;
    @JsonField(name = "notice_on_comment", typeConverter = YesNoConverter.class)
    public boolean noticeOnComment;
    @JsonField(name = "notice_on_follow", typeConverter = YesNoConverter.class)
    public boolean noticeOnFollow;
    @JsonField(name = "notice_on_like", typeConverter = YesNoConverter.class)
    public boolean noticeOnLike;
    @JsonField(name = "notice_on_live", typeConverter = YesNoConverter.class)
    public boolean noticeOnLive;
    @JsonField(name = "notice_on_save", typeConverter = YesNoConverter.class)
    public boolean noticeOnSave;
    @JsonField(name = "notice_on_story", typeConverter = YesNoConverter.class)
    public boolean noticeOnStory;
    /**
     * The JSON key one_click_notice_witch and the field oneClickNoticeWitch must change together
     * with the two matching strings in the mapper.
     */
    @JsonField(name = "one_click_notice_witch", typeConverter = YesNoConverter.class)
    public boolean oneClickNoticeWitch;
    @JsonField(name = "only_friend_at", typeConverter = YesNoConverter.class)
    public boolean onlyFriendAt;
    @JsonField(name = "personalized_push", typeConverter = YesNoConverter.class)
    public boolean personalizedPush;
    @JsonField(name = "private_account", typeConverter = YesNoConverter.class)
    public boolean privateAccount;
    @JsonField(name = "push_sound", typeConverter = YesNoConverter.class)
    public boolean pushSound;
    @JsonField(name = "set_password", typeConverter = YesNoConverter.class)
    public boolean setPassword;
    /**
     * A new setting needs a field here plus a matching branch in the mapper's parseField and a
     * line in its serialize, since that mapper names each field explicitly.
     */
    @JsonField(name = "vibrate", typeConverter = YesNoConverter.class)
    public boolean vibrate;

}
