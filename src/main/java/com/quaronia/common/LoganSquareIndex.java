/*
 * Maps each JSON model class to the mapper class that reads and writes it, and serves as the
 * LoganSquare library's JsonMapperIndex when it asks for a class's mapper. The table is filled
 * once, in the static block, when the class is first loaded. After that, each getJsonMapper call
 * creates a new mapper instance by reflection and does not cache it. For a class that is not in
 * the table, or that fails to instantiate, the result is null, not an exception.
 */
package com.quaronia.common;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A nested model such as Image.Pojo.ModifyInfoPojo is matched with a mapper whose binary name
 * joins the nested names with '$' and adds the "$$JsonObjectMapper" suffix.
 */
public final class LoganSquareIndex implements LoganSquare.JsonMapperIndex {
    /**
     * Keys are model classes and values are mapper classes. A ConcurrentHashMap lets mapper
     * lookups from several threads read the table without extra locking. It also rejects a null
     * key: containsKey(null) throws NullPointerException, and the getJsonMapper methods catch that
     * and return null.
     */
    public static final Map<Class, Class> CLASSES = new ConcurrentHashMap<>();

    /**
     * The constructor holds no state, because all lookups go through the static CLASSES table.
     */
    public LoganSquareIndex() {
    }

    static {
        // Each put adds one model-to-mapper pair, and a later put for the same key replaces the
        // earlier one. Classes with the same simple name in different packages, such as the two
        // NetworkPerfLogActor.LogInfo classes, are different keys, so both entries stay.
        CLASSES.put(com.quaronia.common.analytics.MobclickAgent.LocalPojo.class, com.quaronia.common.analytics.MobclickAgent$LocalPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.NetworkPerfLogActor.LogInfo.class, com.quaronia.common.analytics.NetworkPerfLogActor$LogInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.ad.AdLogAgent.LocalPojo.class, com.quaronia.common.analytics.extensions.ad.AdLogAgent$LocalPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil.Data.class, com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil$Data$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil.SecondLandData.class, com.quaronia.common.analytics.extensions.ad.DSPSecondLandUtil$SecondLandData$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.cdn.ImageCDNLogAgent.LocalPojo.class, com.quaronia.common.analytics.extensions.cdn.ImageCDNLogAgent$LocalPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor.LogInfo.class, com.quaronia.common.analytics.extensions.cdn.NetworkPerfLogActor$LogInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.extensions.impress.ImpressSupportedAgent.LocalPojo.class, com.quaronia.common.analytics.extensions.impress.ImpressSupportedAgent$LocalPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.analytics.utils.NiceLogWriter.LogPojo.class, com.quaronia.common.analytics.utils.NiceLogWriter$LogPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.ActionPic.class, com.quaronia.common.data.enumerable.ActionPic$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.AdUserInfo.class, com.quaronia.common.data.enumerable.AdUserInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.BaseStickerGroup.class, com.quaronia.common.data.enumerable.BaseStickerGroup$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Brand.Pojo.class, com.quaronia.common.data.enumerable.Brand$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Brand.TagInfoPojo.class, com.quaronia.common.data.enumerable.Brand$TagInfoPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.ContactInvitation.Pojo.class, com.quaronia.common.data.enumerable.ContactInvitation$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Country.class, com.quaronia.common.data.enumerable.Country$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.DealProductAdInfo.class, com.quaronia.common.data.enumerable.DealProductAdInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.DealProductAdInfo.ProductInfo.class, com.quaronia.common.data.enumerable.DealProductAdInfo$ProductInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.FeedRect.class, com.quaronia.common.data.enumerable.FeedRect$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.HotTagInfo.class, com.quaronia.common.data.enumerable.HotTagInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Image.Pojo.class, com.quaronia.common.data.enumerable.Image$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Image.Pojo.ModifyInfoPojo.class, com.quaronia.common.data.enumerable.Image$Pojo$ModifyInfoPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.IntelligentTag.class, com.quaronia.common.data.enumerable.IntelligentTag$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.LinkBtnAdInfo.Pojo.class, com.quaronia.common.data.enumerable.LinkBtnAdInfo$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NetTestInfo.class, com.quaronia.common.data.enumerable.NetTestInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NetTestInfo.NetTestItemInfo.class, com.quaronia.common.data.enumerable.NetTestInfo$NetTestItemInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NoticeLiveReplayInfo.class, com.quaronia.common.data.enumerable.NoticeLiveReplayInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NoticeNum.class, com.quaronia.common.data.enumerable.NoticeNum$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NoticeText.class, com.quaronia.common.data.enumerable.NoticeText$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.NoticeText.TextItem.class, com.quaronia.common.data.enumerable.NoticeText$TextItem$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.PhoneInfo.class, com.quaronia.common.data.enumerable.PhoneInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.PushInfo.class, com.quaronia.common.data.enumerable.PushInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.RecommendReason.class, com.quaronia.common.data.enumerable.RecommendReason$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.SharePlatforms.class, com.quaronia.common.data.enumerable.SharePlatforms$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.ShareRequest.Pojo.class, com.quaronia.common.data.enumerable.ShareRequest$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.ShortVideo.class, com.quaronia.common.data.enumerable.ShortVideo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.SimpleVideo.class, com.quaronia.common.data.enumerable.SimpleVideo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Sku.Pojo.class, com.quaronia.common.data.enumerable.Sku$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.StarLevel.Pojo.class, com.quaronia.common.data.enumerable.StarLevel$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.StarLevelInfo.Pojo.class, com.quaronia.common.data.enumerable.StarLevelInfo$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.StickerPositionInfo.class, com.quaronia.common.data.enumerable.StickerPositionInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Tag.Pojo.class, com.quaronia.common.data.enumerable.Tag$Pojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Tag.Pojo.PositionInfo.class, com.quaronia.common.data.enumerable.Tag$Pojo$PositionInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Tag.Pojo.SubData.class, com.quaronia.common.data.enumerable.Tag$Pojo$SubData$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Tag.Pojo.TagInfo.class, com.quaronia.common.data.enumerable.Tag$Pojo$TagInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.VirtualUserInfo.class, com.quaronia.common.data.enumerable.VirtualUserInfo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Zan.class, com.quaronia.common.data.enumerable.Zan$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.enumerable.Zan.VerifyInfoPojo.class, com.quaronia.common.data.enumerable.Zan$VerifyInfoPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo.class, com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.jsonpojo.BaseResponsePojo.class, com.quaronia.common.data.jsonpojo.BaseResponsePojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.data.jsonpojo.TypedResponsePojo.class, com.quaronia.common.data.jsonpojo.TypedResponsePojo$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.http.model.BaseListResult.class, com.quaronia.common.http.model.BaseListResult$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.http.model.BaseRespData.class, com.quaronia.common.http.model.BaseRespData$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.http.model.EmptyData.class, com.quaronia.common.http.model.EmptyData$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.http.model.HttpResult.class, com.quaronia.common.http.model.HttpResult$$JsonObjectMapper.class);
        CLASSES.put(com.quaronia.common.network.info.ImagePublishLogInfo.class, com.quaronia.common.network.info.ImagePublishLogInfo$$JsonObjectMapper.class);
        // This ShareRequest.Pojo, from the share package, is a separate key from the
        // data.enumerable ShareRequest.Pojo above it.
        CLASSES.put(com.quaronia.common.share.enumerable.ShareRequest.Pojo.class, com.quaronia.common.share.enumerable.ShareRequest$Pojo$$JsonObjectMapper.class);
    }

    @Override
    public JsonMapper getJsonMapper(Class clazz) {
        // The result stays null unless a mapper is found and created.
        JsonMapper jsonMapper = null;
        try {
            // containsKey and get are two separate lookups. If an entry is removed between them,
            // get returns null, and the NullPointerException that follows is caught below.
            if (CLASSES.containsKey(clazz)) {
                // newInstance calls the mapper's no-argument constructor, so each call returns a
                // new mapper. It fails, and the result stays null, if the mapper class has no
                // accessible no-argument constructor.
                jsonMapper = (JsonMapper) CLASSES.get(clazz).newInstance();
            }
        } catch (Throwable t) {
            // Any failure (a missing constructor, an exception inside the constructor, or a failed
            // cast to JsonMapper) is printed here and not rethrown. The caller then gets null, the
            // same result as for an unregistered class.
            t.printStackTrace();
        }
        // The result is null when the class is unregistered or creation failed; otherwise it is a
        // new mapper.
        return jsonMapper;
    }

    /**
     * This variant passes objArray to a constructor instead of using the no-argument one. It has
     * the same lookup rules, the same null-on-failure behaviour, and also gives a new instance
     * each time.
     */
    @Override
    public JsonMapper getJsonMapper(Class clazz, Object[] objArray) {
        JsonMapper jsonMapper = null;
        try {
            if (CLASSES.containsKey(clazz)) {
                // The constructor used is the first one getDeclaredConstructors returns. objArray
                // must match that constructor's parameters in number and type; otherwise
                // newInstance throws IllegalArgumentException, and the method returns null.
                jsonMapper = (JsonMapper) CLASSES.get(clazz).getDeclaredConstructors()[0].newInstance(objArray);
            }
        } catch (Throwable t) {
            // As in the no-argument variant, errors are printed and swallowed, so a mismatch shows
            // up only as a null mapper and a stack trace in the log.
            t.printStackTrace();
        }
        return jsonMapper;
    }
}
