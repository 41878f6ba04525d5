/*
 * Builds the notice model shown by the app from the parsed server payload. LoganSquare fills
 * Notice.Pojo and its nested @JsonObject classes, and valueOf turns one Pojo into a Notice.
 * valueOf first builds the show and live-replay lists from the untyped showInfo and replayInfo
 * values. It passes their sizes and the presence of dynamicInfo, with noticeInfo.type, to
 * getNoticeViewTypeForAdapter to pick a NoticeItemType. It then copies user, relationship,
 * related-info and ad data, and builds a Router url when the payload gave none. Most steps have
 * their own try block, so one failing step is logged and the partly built notice is still
 * returned.
 */
package com.quaronia.main.data.enumerable;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.analytics.extensions.ad.AdInfoSource;
import com.quaronia.common.data.enumerable.AdInfo;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.NoticeLiveReplayInfo;
import com.quaronia.common.data.enumerable.NoticeText;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.VirtualUserInfo;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.SysUtilsNew;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * data model for the Notice message
 */
public class Notice implements AdInfoSource {
    private final static String TAG = "Notice";

    /**
     * 数据类型
     */
    public enum NoticeItemType {
        /**
         * Each constant holds an order and a value. Several constants share a value, such as both
         * brand praise types with 105 and the action types with 0, so a value does not identify a
         * constant. getNoticeViewTypeForAdapter picks constants from the server type with a switch
         * instead.
         */
        TYPE_NOTICE_FOLLOW(0, 9), //关注
        TYPE_NOTICE_COMMENT(1, 7), //评论
        TYPE_NOTICE_PRAISE(2, 1), //点赞
        TYPE_ACTION_FOLLOW(3, 0),
        TYPE_ACTION_PRAISE(4, 0),
        TYPE_NOTICE_JOIN_NICE(5, 0), //加入Nice
        TYPE_NOTICE_PORN_PHOTO(6, 4),
        TYPE_NOTICE_AD(7, 5),
        TYPE_NOTICE_MESS(8, 6),
        TYPE_ACTION_TAG(9, 0),
        TYPE_ACTION_BRAND_RECOMMEND(10, 0),
        TYPE_NOTICE_FIRST_LOGIN(11, 13),
        TYPE_NOTICE_EDITOR_RECOMMEND(12, 14), //编辑推荐
        TYPE_NOTICE_CUSTOM(13, 15), //自定义
        TYPE_NOTICE_FRIEND_PUBLISH_PHOTO(14, 16), //朋友发秀
        TYPE_DELETE_PHOTO(15, 2), //删除秀
        TYPE_NOTICE_MULTI_PRAISE(16, 1), //点赞合计
        TYPE_NOTICE_BRAND_PRAISE(17, 105), //品牌点赞
        TYPE_NOTICE_BRAND_MULTI_PRAISE(18, 105), //多条点赞
        TYPE_NOTICE_BRAND_FRIEND_PRAISE(19, 106), //品牌点赞 - 好友点赞
        TYPE_NOTICE_PHONE_FRIEND(20, 23), //通信录好友开通nice
        TYPE_NOTICE_APPLY_FOLLOW(21, 24), //申请受到用户关注
        TYPE_NOTICE_FOLLOW_YOU(22, 26),
        TYPE_NOTICE_MULTI_FOLLOW(23, 9),
        TYPE_NOTICE_AD_FOLLOW(24, 120),
        TYPE_NOTICE_AVATAR_LIKE(25, 112), //用户点赞的头像
        TYPE_NOTICE_FRIEND_IN_NICE(26, 113), //来自通讯录相关消息
        TYPE_NOTICE_TAG_SELECTED(27, 116), //标签入选
        TYPE_NOTICE_SKU_SELECTED(28, 117), //单品入选
        TYPE_NOTICE_EDITOR_SELECT_RESULT(29, 119), //编辑入选情况
        TYPE_NOTICE_RECOMMEND(30, 121), //推荐消息
        TYPE_NOTICE_SKU_COMMENT_PRAISE(31, 123), //单品评论点赞
        TYPE_NOTICE_SKU_COMMENT_REPLY(32, 124), //单品评论回复
        TYPE_NOTICE_SHOW_COMMENT_PRAISE(33, 125),
        TYPE_NOTICE_DYNAMIC_PRICE(34, 126),
        TYPE_NOTICE_DYNAMIC_COMMENT_PRICE(35, 127),
        TYPE_NOTICE_DYNAMIC_PUBLISH_COMMENT(36, 128),
        TYPE_NOTICE_DYNAMIC_PUBLISH_REPLY(37, 129),

        TYPE_NOTICE_COMMON_PRAISE_INFO(38, 220),
        TYPE_NOTICE_COMMON_COMMENT_INFO(38, 221);

        public final int order;
        public final int noticeItemTypeValue;

        NoticeItemType(int order, int noticeItemTypeValue) {
            this.order = order;
            this.noticeItemTypeValue = noticeItemTypeValue;
        }

        public int getNoticeItemTypeValue() {
            return this.noticeItemTypeValue;
        }
    }

    /**
     * Starts at TYPE_NOTICE_CUSTOM's value. valueOf overwrites it with the raw noticeInfo.type
     * whenever noticeInfo exists. It can therefore hold a server type that no constant carries,
     * while noticeItemType holds the constant chosen for display.
     */
    public int noticeItemTypeValue = NoticeItemType.TYPE_NOTICE_CUSTOM.getNoticeItemTypeValue();

    public NoticeItemType noticeItemType = NoticeItemType.TYPE_NOTICE_CUSTOM;

    public long time;

    public User user;

    public User friend;

    /**
     * Starts empty, never null; valueOf adds one User per follower pojo.
     */
    public ArrayList<User> followerList = new ArrayList<>();

    public int followerCount;

    public long id;

    public CommonInfo commonInfo;

    public String followName;

    public long followUid;

    /**
     * Copied from noticeInfo.count in valueOf.
     */
    public int imgNum;

    /**
     * Set only when the relationship map has an entry under the current locale's key, "cn" or
     * "en".
     */
    public Relationship relationship;

    public String comment;

    public int commentType;

    public String dynamicText;

    public String url;

    public String icon;

    @Nullable
    public TradeDynamic dynamicInfo;

    public JSONObject raw;

    /**
     * Copied from the ad block; isAd counts only the value 1 as an ad, so 0 or any other number
     * means not an ad.
     */
    private int isAdvert;

    /**
     * Built through AdInfo.valueOf from the ad_info string map, and left null when there is no ad
     * block or no map.
     */
    private AdInfo adInfo;

    public String adTip;

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public boolean isAd() {
        return isAdvert == 1;
    }

    public String tips;

    public List<Brand> brandList;

    public String title;

    public int commentsNum;

    public String flag;

    /**
     * Empty by default. valueOf replaces it with the text joined from the related-info list, and
     * then, when present, with the related content.
     */
    public String content = "";

    public long brandId;

    public String brandName;

    /**
     * valueOf replaces this list and the replay list below with non-null lists, so code after
     * valueOf can call size on them without a null check.
     */
    public List<Show> showList = new ArrayList<>();

    public List<NoticeLiveReplayInfo> noticeLiveReplayInfoList = new ArrayList<>();

    //虚拟用户
    @Nullable
    public VirtualUserInfo virtualUserInfo = null;

    /**
     * valueOf may set this several times from different related-info ids, and the last step that
     * applies decides the value.
     */
    public long commentId;

    public NoticeText noticeText;

    //商品
    public SkuDetail skuDetail;

    //品牌标签
    public Brand tagInfo;

    //一张图片
    public String onePicUrl;

    /**
     * True only when there is at least one show and every show's type is VIDEO. An empty or null
     * list gives false, and one non-video show among videos also gives false.
     */
    public boolean isShortVideoNotice() {
        if (showList != null && showList.size() > 0) {
            Iterator iterator = showList.iterator();
            while (iterator.hasNext()) {
                Show next = (Show) iterator.next();
                if (next.type != ShowTypes.VIDEO) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True when the replay list has any entry; the entries themselves are not checked.
     */
    public boolean isLiveReplayNotice() {
        return noticeLiveReplayInfoList != null && noticeLiveReplayInfoList.size() > 0;
    }

    public boolean isTradeDynamicNotice() {
        return dynamicInfo != null;
    }


    /**
     * Kept as parsed. valueOf also derives title, flag, content, url, commentId and onePicUrl from
     * it.
     */
    public NoticeRelateInfoPojo noticeRelateInfo;

    /**
     * Copies every map entry into a JSONObject, logging each key, value and value class, and lets
     * NoticeLiveReplayInfo.valueOf read the result. Any exception while copying or converting is
     * logged and gives null.
     */
    @Nullable
    private static NoticeLiveReplayInfo getNoticeLiveReplayInfo(HashMap hashMap) {
        try {
            Iterator<HashMap.Entry> iterator = hashMap.entrySet().iterator();
            JSONObject replayObject = new JSONObject();
            while (iterator.hasNext()) {
                HashMap.Entry<String, Object> entry = iterator.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                replayObject.put(key, value);
                Log.i(TAG, " get getNoticeLiveReplayInfo > " + key + "______" + value + ";\ttype=" + String.valueOf(value == null ? null : value.getClass()));
            }
            return NoticeLiveReplayInfo.valueOf(replayObject);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
            // ignore
        }
        return null;
    }

    /**
     * Takes replayInfo either as a list of maps, converting each one, or as a single map, which
     * gives a one-element list. Null or any other shape gives an empty list. Results are added as
     * returned, null included, so the size counts entries, not successful conversions.
     */
    private static List<NoticeLiveReplayInfo> getNoticeLiveReplayInfoList(Pojo noticePojo) {
        List<NoticeLiveReplayInfo> liveReplayInfoList = new ArrayList<>();
        try {
            //直播信息
            @Nullable Object replayInfoPojoObj = noticePojo.replayInfoPojoObj;
            if (replayInfoPojoObj != null) {
                if (replayInfoPojoObj instanceof ArrayList) {
                    ArrayList<HashMap> hashMapArrayList = (ArrayList<HashMap>) replayInfoPojoObj;
                    for (HashMap liveReplayHashMap : hashMapArrayList) {
                        NoticeLiveReplayInfo liveReplayInfo = getNoticeLiveReplayInfo(liveReplayHashMap);
                        liveReplayInfoList.add(liveReplayInfo);
                    }
                } else if (replayInfoPojoObj instanceof HashMap) {
                    HashMap liveReplayHashMap = (HashMap) replayInfoPojoObj;
                    NoticeLiveReplayInfo liveReplayInfo = getNoticeLiveReplayInfo(liveReplayHashMap);
                    liveReplayInfoList.add(liveReplayInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveReplayInfoList;
    }

    /**
     * Builds a Show with exactly one Image from one showInfo map, reading each value by its
     * runtime type.
     */
    private static Show getShow(HashMap showHashMap) {
        Show show = new Show();
        try {
            // show info
            Object id = showHashMap.get("id");
            Object pic210Url = showHashMap.get("pic_210_url");
            Object hasWhiteBorder = showHashMap.get("has_white_border");
            Object imageRatio = showHashMap.get("image_ratio");
            Object sharpRatio = showHashMap.get("sharp_ratio");
            Object showType = showHashMap.get("type");
            // The id is taken only when it is a Long. An id held as another number type leaves
            // show.id, and so image.id, at 0.
            if (id instanceof Long) {
                show.id = (long) id;
            }
            // image info
            Image image = new Image();
            image.id = show.id;
            // Missing or mistyped image values fall back to an empty URL, false and 0f. The ratios
            // are read only when they are stored as Double, so a ratio of 1.5 gives 1.5f, while an
            // Integer 1 gives 0f.
            image.pic210Url = pic210Url instanceof String ? (String) pic210Url : "";
            image.hasWhiteBorder = hasWhiteBorder instanceof Boolean && (boolean) hasWhiteBorder;
            image.imageRatio = imageRatio instanceof Double ? (float) (double) imageRatio : 0f;
            image.sharpRatio = sharpRatio instanceof Double ? (float) (double) sharpRatio : 0f;
            show.images = Collections.singletonList(image);
            // NORMAL is set first so the show still has a type if ShowTypes.getInstance throws.
            show.type = ShowTypes.NORMAL;
            try {
                // String.valueOf turns a missing type into the text "null" instead of throwing.
                show.typeRaw = String.valueOf(showType);
                show.type = ShowTypes.getInstance(String.valueOf(showType));
                //sku
                Object skuInfoObjectObj = showHashMap.get("sku_info");
                // A Map under sku_info is turned back into a JSON string and parsed as GoodInfo. A
                // failure here is only logged, and the type set just above stays in place.
                if (skuInfoObjectObj instanceof Map) {
                    Map skuInfoMap = (Map) skuInfoObjectObj;
                    GoodInfo goodInfo = LoganSquare.parse(new JSONObject(skuInfoMap).toString(), GoodInfo.class);
                    show.skuInfo = goodInfo;
                }

            } catch (Exception e) {
                Log.e(TAG, "IGNORE " + e.toString());
                //ignore
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
            // ignore
        }
        return show;
    }

    /**
     * Same shape rule as the replay list: a list of maps gives one Show per map, a single map
     * gives one Show, and a null pojo, null showInfo or any other shape gives an empty list.
     */
    private static List<Show> getShowList(Pojo noticePojo) {
        List<Show> showList = new ArrayList<>();
        try {
            if (noticePojo == null)
                return showList;
            //展示类型
            @Nullable Object showInfoPojoObj = noticePojo.showInfoPojoObj;
            if (showInfoPojoObj != null) {
                if (showInfoPojoObj instanceof ArrayList) {
                    ArrayList<HashMap> hashMapArrayList = (ArrayList<HashMap>) showInfoPojoObj;
                    for (HashMap showHashMap : hashMapArrayList) {
                        Show show = getShow(showHashMap);
                        showList.add(show);
                    }
                } else if (showInfoPojoObj instanceof HashMap) {
                    HashMap showHashMap = (HashMap) showInfoPojoObj;
                    Show show = getShow(showHashMap);
                    showList.add(show);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showList;
    }

    @JsonObject
    public static class PasterInfoPojo {
        @JsonField(name = "picUrl")
        public String picUrl;
    }

    @JsonObject
    public static class TextItemPojo {

        @JsonField(name = "text")
        public String text;

        @JsonField(name = "color")
        public String color;

        @JsonField(name = "android_color")
        public String androidColor;

        /**
         * Read as a long; Notice.getRelationship copies the second item's sid into
         * Relationship.sid.
         */
        @JsonField(name = "sid")
        public long sid;
    }

    @JsonObject
    public static class CommonInfo {
        @JsonField(name = "type")
        public int type;
        @JsonField(name = "id")
        public String id;
        @JsonField(name = "cover")
        public String cover;
        @JsonField(name = "cover_320")
        public String cover320;
        @JsonField(name = "comment_reply")
        public String commentReply;
        @JsonField(name = "link")
        public String link;
    }

    @JsonObject
    public static class Pojo {
        /**
         * Read from notice_id, not id.
         */
        @JsonField(name = "notice_id")
        public long id;

        @JsonField(name = "userInfo")
        public User.Pojo userPojo;

        @JsonField(name = "friendInfo")
        public User.Pojo friendInfo;

        @JsonField(name = "followerInfo")
        public List<User.Pojo> followerInfoList;

        /**
         * Any of these five keys fills this one field. When several appear, the one parsed last
         * wins, and serialization writes the value back only as likeInfo.
         */
        @JsonField(name = {"likeInfo", "otherInfo", "actions", "systemInfo", "followInfo"})
        public NoticeInfoPojo noticeInfo;

        /**
         * Keyed by language code; valueOf reads the "cn" or "en" list depending on the device
         * locale.
         */
        @JsonField(name = "relationship")
        public Map<String, ArrayList<TextItemPojo>> relationshipTextMap;

        @JsonField(name = "tips")
        public String tips;

        @JsonField(name = "ad")
        public ADInfoPojo adInfoPojo;

        /**
         * Left untyped because the value may be one object or an array of objects.
         * getNoticeLiveReplayInfoList and getShowList accept a HashMap or an ArrayList of HashMaps
         * and ignore other shapes.
         */
        @JsonField(name = "replayInfo")
        public Object replayInfoPojoObj;

        @JsonField(name = "showInfo")
        public Object showInfoPojoObj;

        @JsonField(name = "dynamicInfo")
        public TradeDynamic dynamicInfo;

        //商品关联(虚拟用户)
        @JsonField(name = "virtual_user")
        public VirtualUserInfo virtualUserInfo;

        @JsonField(name = "commonInfo")
        public CommonInfo commonInfo;

        @JsonField(name = "relateInfo")
        public NoticeRelateInfoPojo noticeRelateInfo;

        //商品信息
        @JsonField(name = "goods_info")
        public SkuDetail.Pojo goodsInfo;

        //品牌信息
        @JsonField(name = "tag_info")
        public Brand.Pojo tagInfo;


        /**
         * Parses a whole notice JSON string through LoganSquare; parse errors reach the caller as
         * exceptions.
         */
        public static Pojo valueOf(String jsonString) throws Exception {
            return LoganSquare.parse(jsonString, Pojo.class);
        }
    }

    @JsonObject
    public static class NoticeInfoPojo {
        @JsonField(name = "type")
        public int type;

        /**
         * Passes through TimestampConverter when read and when written.
         */
        @JsonField(name = "time", typeConverter = TimestampConverter.class)
        public long time;

        @JsonField(name = "count")
        public int count;

        @JsonField(name = "followerCount")
        public int followerCount;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "text")
        public NoticeText noticeText;
    }

    @JsonObject
    public static class NoticeRelateInfoPojo {

        @JsonObject
        public static class RelateInfoPojo {
            @JsonField(name = "text")
            public String text;
            @JsonField(name = "display")
            public String display;
        }

        @JsonField(name = "id")
        public long id;

        /**
         * cn and en hold the same related text in two languages; valueOf picks one list by locale.
         */
        @JsonField(name = "cn")
        public List<RelateInfoPojo> cnRelateInfoPojoList;

        @JsonField(name = "en")
        public List<RelateInfoPojo> enRelateInfoPojoList;

        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "link_profile")
        public long linkProfile;

        @JsonField(name = "pid")
        public long pid;

        /**
         * comment_id, main_comment_id, pid and id each feed Notice.commentId under different
         * conditions in valueOf.
         */
        @JsonField(name = "comment_id")
        public long commentId;

        @JsonField(name = "main_comment_id")
        public long mainCommentId;

        //评论回复内容
        @JsonField(name = "content")
        public String content;

        @JsonField(name = "dynamic_text")
        public String dynamicText;

        /**
         * 单张图片
         */
        @JsonField(name = "pic")
        public String pic;

    }

    @JsonObject
    public static class ADInfoPojo {
        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "tips")
        public String adTip;
    }

    /**
     * Converts one parsed Pojo into a Notice. The order matters: the lists and dynamicInfo come
     * first because the view type depends on them, and the type then decides which url and comment
     * fields are built. An exception in the untried early steps stops the rest, but the partly
     * filled notice is still returned.
     */
    public static Notice valueOf(Pojo noticePojo) {
        Notice notice = new Notice();
        // The locale is read once and decides both the relationship key and which related-info
        // list is used.
        boolean isZh = SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication());
        try {
            String lang = isZh ? "cn" : "en";
            notice.id = noticePojo.id;
            //展示类型
            notice.showList = getShowList(noticePojo);
            //直播信息
            notice.noticeLiveReplayInfoList = getNoticeLiveReplayInfoList(noticePojo);
            //持仓信息
            notice.dynamicInfo = noticePojo.dynamicInfo;
            //设置类型显示
            notice.noticeItemType = getNoticeViewTypeForAdapter(noticePojo, notice.showList.size(), notice.noticeLiveReplayInfoList.size(), notice.dynamicInfo != null);
            // The show list, the replay list and dynamicInfo are already set at this point, which
            // the view-type choice just made needed. noticeItemTypeValue keeps the raw server type
            // next to the chosen constant.
            NoticeInfoPojo noticeInfo = noticePojo.noticeInfo;
            if (noticeInfo != null) {
                notice.noticeItemTypeValue = noticeInfo.type;//设置对应通知类型
            }
            // A locale key mapped to null still reaches getRelationship, which returns null for
            // it.
            if (noticePojo.relationshipTextMap != null && noticePojo.relationshipTextMap.containsKey(lang)) {
                List<TextItemPojo> array = noticePojo.relationshipTextMap.get(lang);
                notice.relationship = getRelationship(array);
            }

            notice.user = noticePojo.userPojo == null ? null : User.valueOf(noticePojo.userPojo);
            notice.friend = noticePojo.friendInfo == null ? null : User.valueOf(noticePojo.friendInfo);

            // Counts, time, text and icon are copied only when noticeInfo exists; otherwise they
            // keep their defaults.
            noticeInfo = noticePojo.noticeInfo;
            if (noticeInfo != null) {
                notice.time = noticeInfo.time;
                notice.imgNum = noticeInfo.count;
                notice.followerCount = noticeInfo.followerCount;
                notice.noticeText = noticeInfo.noticeText;
                notice.icon = noticeInfo.icon;
            }

            if (noticePojo.followerInfoList != null) {
                for (User.Pojo pojo : noticePojo.followerInfoList) {
                    notice.followerList.add(User.valueOf(pojo));
                }
            }

            notice.noticeRelateInfo = noticePojo.noticeRelateInfo;

            if (notice.noticeRelateInfo != null) {
                // Items with empty text are skipped. A display of "title" or "flag" sets that
                // field, an empty display adds the text to content, and other display values are
                // ignored. Example: [A/title, B/none, C/none, D/flag] gives title A, flag D and
                // content "BC".
                List<NoticeRelateInfoPojo.RelateInfoPojo> relateInfoPojoList = isZh ? notice.noticeRelateInfo.cnRelateInfoPojoList : notice.noticeRelateInfo.enRelateInfoPojoList;
                if (relateInfoPojoList != null) {
                    StringBuilder contentBuilder = new StringBuilder();
                    for (int i = 0, count = relateInfoPojoList.size(); i < count; i++) {
                        NoticeRelateInfoPojo.RelateInfoPojo relateInfo = relateInfoPojoList.get(i);
                        if (!TextUtils.isEmpty(relateInfo.text)) {
                            if (!TextUtils.isEmpty(relateInfo.display)) {
                                //设置标题
                                if (relateInfo.display.equals("title")) {
                                    notice.title = relateInfo.text;
                                }
                                //设置标签
                                if (relateInfo.display.equals("flag")) {
                                    notice.flag = relateInfo.text;
                                }
                            }
                            if (TextUtils.isEmpty(relateInfo.display)) {
                                contentBuilder.append(relateInfo.text);
                            }
                        }
                    }
                    notice.content = contentBuilder.toString();
                }

                //设置url，方便跳转
                if (!TextUtils.isEmpty(noticePojo.noticeRelateInfo.url)) {
                    notice.url = noticePojo.noticeRelateInfo.url;
                }

                // commentId is overwritten several times: here from comment_id when positive, then
                // from pid when content is non-empty, and for comment notices once more from
                // main_comment_id or id.
                if (noticePojo.noticeRelateInfo.commentId > 0) {
                    notice.commentId = noticePojo.noticeRelateInfo.commentId;
                }

                // A positive link_profile replaces the user's uid and points url at that user's
                // profile route, overriding any url from the payload; without a user this step is
                // skipped.
                if (noticePojo.noticeRelateInfo.linkProfile > 0 && notice.user != null) {
                    notice.user.setUid(noticePojo.noticeRelateInfo.linkProfile);
                    notice.url = Router.userUri(notice.user).toString();
                }

                // Non-empty related content replaces the text just joined from the cn or en list,
                // and makes pid the commentId.
                if (!TextUtils.isEmpty(noticePojo.noticeRelateInfo.content)) {
                    notice.content = noticePojo.noticeRelateInfo.content;
                    notice.commentId = noticePojo.noticeRelateInfo.pid;
                }

                if (!TextUtils.isEmpty(noticePojo.noticeRelateInfo.pic)) {
                    notice.onePicUrl = noticePojo.noticeRelateInfo.pic;
                }
            }
            try {
                // Only comment notices get commentType, comment and dynamicText, plus a Comment
                // built for routing.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_COMMENT) {
                    //评论类型
                    notice.commentType = noticePojo.noticeInfo != null ? noticePojo.noticeInfo.type : 0;
                    if (noticePojo.noticeRelateInfo != null) {
                        notice.comment = noticePojo.noticeRelateInfo.content;
                        notice.dynamicText = noticePojo.noticeRelateInfo.dynamicText;

                        //生成一个Comment的实体方便跳转
                        Comment comment = new Comment();
                        ReplyComment replyComment = new ReplyComment();
                        // A positive main_comment_id marks a reply: the notice points at the main
                        // comment and the related id becomes the reply's id. Otherwise the related
                        // id is the comment itself. Example: main_comment_id 50 and id 77 give
                        // commentId 50 and replyComment.id 77.
                        if (noticePojo.noticeRelateInfo.mainCommentId > 0) {
                            notice.commentId = noticePojo.noticeRelateInfo.mainCommentId;
                            replyComment.id = noticePojo.noticeRelateInfo.id;
                            replyComment.content = notice.comment;
                        } else {
                            notice.commentId = noticePojo.noticeRelateInfo.id;
                            comment.content = notice.comment;
                        }
                        // When url is still empty, the route is picked in this order: live replay
                        // first, then trade dynamic, then the first show. A url already set by the
                        // payload or by link_profile is kept.
                        comment.id = notice.commentId;
                        comment.user = notice.user;

                        //如果是直播回放信息
                        if (notice.isLiveReplayNotice()) {
                            if (TextUtils.isEmpty(notice.url)) {
                                LiveReplay liveReplay = new LiveReplay();
                                // Only the first replay entry is used for the route.
                                liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).liveId;
                                notice.url = Router.playbackCommentUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, comment, null).toString();
                            }
                        } else if (notice.isTradeDynamicNotice()) {//跳转持仓动态页
                            if (TextUtils.isEmpty(notice.url)) {
                                TradeDynamic tradeDynamic = new TradeDynamic();
                                tradeDynamic.id = notice.dynamicInfo.id;
                                notice.url = Router.tradeDynamicUri(tradeDynamic, 0L, CommentMode.NORMAL).toString();
                            }
                        } else {
                            if (TextUtils.isEmpty(notice.url)) {
                                if (notice.showList.size() > 0) {//成为一个秀的跳转链接
                                    notice.url = Router.replyShowUri(notice.showList.get(0), comment, replyComment, CommentMode.NORMAL).toString();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //点赞类型
            try {
                // Praise notices follow the same route order as comments, but use routes without a
                // comment: live replay playback, the trade dynamic page, or the first show.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_MULTI_PRAISE || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_PRAISE) {
                    if (notice.isLiveReplayNotice()) {
                        if (TextUtils.isEmpty(notice.url)) {
                            LiveReplay liveReplay = new LiveReplay();
                            liveReplay.lid = notice.noticeLiveReplayInfoList.get(0).liveId;
                            notice.url = Router.playbackUri(liveReplay, 0, ShowListFragmentType.NONE, PlaybackDetailFragment.CommentMode.NORMAL, 0L, null).toString();
                        }
                    } else if (notice.isTradeDynamicNotice()) {//跳转持仓详情页
                        if (noticePojo.noticeInfo != null) {
                            // For trade-dynamic praise, the text of the first cnText item in
                            // noticeText becomes dynamicText.
                            notice.dynamicText = noticePojo.noticeInfo.noticeText.cnText.get(0).text;
                        }
                        if (TextUtils.isEmpty(notice.url)) {
                            TradeDynamic tradeDynamic = new TradeDynamic();
                            tradeDynamic.id = notice.dynamicInfo.id;
                            notice.url = Router.tradeDynamicUri(tradeDynamic, 0L, CommentMode.NORMAL).toString();
                        }
                    } else {
                        if (TextUtils.isEmpty(notice.url) && notice.showList.size() > 0) {
                            notice.url = Router.showUri(notice.showList.get(0), null, CommentMode.NORMAL).toString();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //品牌点赞
            try {
                // Brand praise of every kind links to the first show when no url is set, and a
                // notice without shows keeps no url.
                if (notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_MULTI_PRAISE || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_PRAISE || notice.noticeItemType == NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE) {
                    if (TextUtils.isEmpty(notice.url) && notice.showList.size() > 0) {
                        notice.url = Router.showUri(notice.showList.get(0), null, CommentMode.NORMAL).toString();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // An empty tips string is treated like a missing one and leaves tips null.
                if (!TextUtils.isEmpty(noticePojo.tips)) {
                    notice.tips = noticePojo.tips;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // isAdvert and adTip are copied whenever an ad block exists; adInfo is built only
                // when the map is present too.
                if (noticePojo.adInfoPojo != null) {
                    notice.isAdvert = noticePojo.adInfoPojo.isAdvert;
                    notice.adTip = noticePojo.adInfoPojo.adTip;
                    if (noticePojo.adInfoPojo.adInfo != null) {
                        notice.adInfo = AdInfo.valueOf(noticePojo.adInfoPojo.adInfo);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (noticePojo.virtualUserInfo != null) {
                    notice.virtualUserInfo = noticePojo.virtualUserInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These last steps have no try blocks of their own, so an exception here skips the
            // assignments after it, and the outer catch still returns the notice.
            if (noticePojo.goodsInfo != null) {
                notice.skuDetail = SkuDetail.fromPojo(noticePojo.goodsInfo);
            }

            if (noticePojo.tagInfo != null) {
                notice.tagInfo = Brand.valueOf(noticePojo.tagInfo);
            }

            notice.commonInfo = noticePojo.commonInfo;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return notice;
    }

    /**
     * 关系信息
     */
    public static class Relationship {
        /**
         * Filled by getRelationship from the ordered text items. The first item gives relaCommon
         * and its colour. The second gives relaName, its colour and sid. All later items are
         * joined into relaNum.
         */
        public String relaCommon = null;
        public String relaCommonColorCode = null;
        public String relaName = null;
        public String relaNum = null;
        public String relaNameColorCode = null;
        public long sid = 0;
    }

    /**
     * 关系信息解析
     */
    private static Relationship getRelationship(@Nullable List<TextItemPojo> relationshipTextMap) {
        // A null list gives null. An empty list makes get(0) throw, which is caught, and a
        // Relationship with every field at its default is returned.
        if (relationshipTextMap == null) {//如果为空
            return null;
        }
        Relationship body = new Relationship();
        try {
            body.relaCommon = relationshipTextMap.get(0).text;
            body.relaCommonColorCode = relationshipTextMap.get(0).androidColor;
            if (relationshipTextMap.size() > 1) {
                body.relaName = relationshipTextMap.get(1).text;
                body.relaNameColorCode = relationshipTextMap.get(1).androidColor;
                body.sid = relationshipTextMap.get(1).sid;
            }
            body.relaNum = "";
            StringBuilder stringBuilder = new StringBuilder();
            // Math.max keeps the bound at 0 for one- or two-item lists, so relaNum stays "".
            // Example: items A, B, C, D give relaCommon A, relaName B and relaNum "CD".
            for (int i = 0, size = Math.max(0, relationshipTextMap.size() - 2); i < size; i++) {
                stringBuilder.append(relationshipTextMap.get(i + 2).text);
            }
            body.relaNum = stringBuilder.toString();
            return body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;

    }

    /**
     * 决定相应的显示类型
     *
     * @return NoticeItemType
     */
    private static NoticeItemType getNoticeViewTypeForAdapter(Pojo noticePojo, int showListSize, int noticeLiveReplayInfoListSize, boolean hasDynamicInfo) {
        // A missing noticeInfo gives -1, which reaches the default case and TYPE_NOTICE_CUSTOM.
        int noticeType = noticePojo.noticeInfo != null ? noticePojo.noticeInfo.type : -1;
        NoticeItemType noticeItemType;
        switch (noticeType) {
            case 1:
            case 37:
            case 112:
            case 126://点赞
                // With at most one show and at most one replay, a single show, a single replay or
                // any dynamic info gives PRAISE, and none of them gives AVATAR_LIKE. More than one
                // of either gives MULTI_PRAISE. Example: 0 shows, 0 replays and no dynamic info
                // give AVATAR_LIKE, while 3 shows give MULTI_PRAISE.
                if (showListSize <= 1 && noticeLiveReplayInfoListSize <= 1) {
                    if (showListSize == 1 || noticeLiveReplayInfoListSize == 1 || hasDynamicInfo) {
                        noticeItemType = NoticeItemType.TYPE_NOTICE_PRAISE;
                    } else {
                        noticeItemType = NoticeItemType.TYPE_NOTICE_AVATAR_LIKE;
                    }
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_MULTI_PRAISE;
                }
                break;
            case 2://删除秀
                noticeItemType = NoticeItemType.TYPE_DELETE_PHOTO;
                break;
            case 23:
                noticeItemType = NoticeItemType.TYPE_NOTICE_PHONE_FRIEND;
                break;
            case 24:
                noticeItemType = NoticeItemType.TYPE_NOTICE_APPLY_FOLLOW;
                break;
            case 220:
                noticeItemType = NoticeItemType.TYPE_NOTICE_COMMON_PRAISE_INFO;
                break;
            case 221:
                noticeItemType = NoticeItemType.TYPE_NOTICE_COMMON_COMMENT_INFO;
                break;
            case 4:
                noticeItemType = NoticeItemType.TYPE_NOTICE_PORN_PHOTO;
                break;
            case 5:
                noticeItemType = NoticeItemType.TYPE_NOTICE_AD;
                break;
            case 6:
                noticeItemType = NoticeItemType.TYPE_NOTICE_MESS;
                break;
            case 7:
            case 8:
            case 34:
            case 36:
            case 107:
            case 108:
            case 109:
            case 128:
            case 129://评论
                noticeItemType = NoticeItemType.TYPE_NOTICE_COMMENT;
                break;
            case 9://关注
                // More than one follower pojo gives MULTI_FOLLOW. A null list or a list of one
                // gives the single follow type.
                List<User.Pojo> pojoList = noticePojo.followerInfoList;//当关注多个用户类型
                if (pojoList != null && pojoList.size() > 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_MULTI_FOLLOW;
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_FOLLOW;
                }
                break;
            case 13:
                noticeItemType = NoticeItemType.TYPE_NOTICE_FIRST_LOGIN;
                break;
            case 14://编辑推荐
                noticeItemType = NoticeItemType.TYPE_NOTICE_EDITOR_RECOMMEND;
                break;
            case 26:
                noticeItemType = NoticeItemType.TYPE_NOTICE_FOLLOW_YOU;
                break;
            case 105:
                // The same size test as the praise case, without the dynamic-info check, separates
                // single from multi brand praise.
                if (showListSize <= 1 && noticeLiveReplayInfoListSize <= 1) {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_PRAISE;
                } else {
                    noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_MULTI_PRAISE;
                }
                break;
            case 106:
                noticeItemType = NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE;
                break;
            case 113:
                noticeItemType = NoticeItemType.TYPE_NOTICE_FRIEND_IN_NICE;
                break;
            case 116://标签入选
                noticeItemType = NoticeItemType.TYPE_NOTICE_TAG_SELECTED;
                break;
            case 117://单品入选
                noticeItemType = NoticeItemType.TYPE_NOTICE_SKU_SELECTED;
                break;
            case 119://编辑入选结果
                noticeItemType = NoticeItemType.TYPE_NOTICE_EDITOR_SELECT_RESULT;
                break;
            case 120:
                noticeItemType = NoticeItemType.TYPE_NOTICE_AD_FOLLOW;
                break;
            case 121://推荐信息
                noticeItemType = NoticeItemType.TYPE_NOTICE_RECOMMEND;
                break;
            case 123://单品评论点赞
                noticeItemType = NoticeItemType.TYPE_NOTICE_SKU_COMMENT_PRAISE;
                break;
            case 124://单品评论回复
                noticeItemType = NoticeItemType.TYPE_NOTICE_SKU_COMMENT_REPLY;
                break;
            case 125:
            case 127:
                noticeItemType = NoticeItemType.TYPE_NOTICE_SHOW_COMMENT_PRAISE;
                break;
            // Any type not listed here, -1 included, is shown as TYPE_NOTICE_CUSTOM.
            default:
                noticeItemType = NoticeItemType.TYPE_NOTICE_CUSTOM;
                break;
        }

        return noticeItemType;
    }
}
