/*
 * Converts one timeline entry, FeedTimeline.FeedItemEntity, between JSON and objects. parse
 * accepts only a JSON object and feeds each key to parseField. parseField hands the value to the
 * mapper for that field's type; these mappers are fetched once from LoganSquare and kept in static
 * fields. Keys parseField does not recognise are left for parse to skip. serialize writes back, in
 * a fixed order, only the fields that are non-null, each as a nested object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.DynamicMoreData;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.TradeDynamic;
import com.quaronia.main.data.enumerable.UgcCardAd;
import com.quaronia.main.feed.data.EmptyFeedRecommendUser;
import com.quaronia.main.feed.data.LiveFriendShare;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class FeedTimeline$FeedItemEntity$$JsonObjectMapper extends JsonMapper<FeedTimeline.FeedItemEntity> {
  /**
   * The show and comment fields both use the one Show.Pojo mapper declared below.
   */
  private static final JsonMapper<FeedTimeline.FeedRecommendUsers> COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDRECOMMENDUSERS__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedTimeline.FeedRecommendUsers.class);
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<EmptyFeedRecommendUser.Pojo> COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EmptyFeedRecommendUser.Pojo.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<TradeDynamic> COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(TradeDynamic.class);
  private static final JsonMapper<LiveShare.Pojo> COM_NICE_MAIN_FEED_DATA_LIVESHARE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShare.Pojo.class);
  private static final JsonMapper<LiveReplay.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveReplay.Pojo.class);
  private static final JsonMapper<UgcCardAd.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UgcCardAd.Pojo.class);
  private static final JsonMapper<LiveFriendShare.Pojo> COM_NICE_MAIN_FEED_DATA_LIVEFRIENDSHARE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveFriendShare.Pojo.class);
  private static final JsonMapper<DynamicMoreData> COM_NICE_MAIN_DATA_ENUMERABLE_DYNAMICMOREDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(DynamicMoreData.class);

  @Override
  public FeedTimeline.FeedItemEntity parse(JsonParser jsonParser) throws IOException {
    FeedTimeline.FeedItemEntity instance = new FeedTimeline.FeedItemEntity();
    // The parser has not started yet, as when this mapper is called on a fresh parser rather than
    // from a list loop that already stands on the element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects yield null, so a null inside DataEntity's timeline array becomes a null list
    // entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField does not read unknown keys, so an object or array under such a key is skipped
      // here in full and the loop lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FeedTimeline.FeedItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch passes the parser, standing on the value, to the nested mapper for that field,
    // which consumes it. For feed_recommend_user that mapper returns null on JSON null. The chain
    // has no final else, so any other key leaves the instance untouched.
    if ("trade_dynamic_more".equals(fieldName)) {
      instance.tradeDynamicMore = COM_NICE_MAIN_DATA_ENUMERABLE_DYNAMICMOREDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("empty_feed_recommend_user".equals(fieldName)) {
      instance.emptyFeedRecommendUser = COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("feed_recommend_user".equals(fieldName)) {
      instance.feedRecommendUser = COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDRECOMMENDUSERS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live".equals(fieldName)) {
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_recommend".equals(fieldName)) {
      instance.liveRecommend = COM_NICE_MAIN_FEED_DATA_LIVEFRIENDSHARE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_replay".equals(fieldName)) {
      instance.liveReplay = COM_NICE_MAIN_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_share".equals(fieldName)) {
      instance.liveShare = COM_NICE_MAIN_FEED_DATA_LIVESHARE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("comment".equals(fieldName) || "product_comment".equals(fieldName)) {
      instance.comment = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.show = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("trade_dynamic".equals(fieldName)) {
      instance.tradeDynamic = COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("ugc_card_ad".equals(fieldName)) {
      instance.ugcCardAd = COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(FeedTimeline.FeedItemEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The flag is true when this mapper is called for list elements or for nested fields, as from
    // the DataEntity mapper, so each entry gets its own braces.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are skipped entirely rather than written as JSON null, so parsing the output
    // restores null for them.
    if (object.tradeDynamicMore != null) {
      jsonGenerator.writeFieldName("trade_dynamic_more");
      COM_NICE_MAIN_DATA_ENUMERABLE_DYNAMICMOREDATA__JSONOBJECTMAPPER.serialize(object.tradeDynamicMore, jsonGenerator, true);
    }
    if (object.emptyFeedRecommendUser != null) {
      jsonGenerator.writeFieldName("empty_feed_recommend_user");
      COM_NICE_MAIN_FEED_DATA_EMPTYFEEDRECOMMENDUSER_POJO__JSONOBJECTMAPPER.serialize(object.emptyFeedRecommendUser, jsonGenerator, true);
    }
    if (object.feedRecommendUser != null) {
      jsonGenerator.writeFieldName("feed_recommend_user");
      COM_NICE_MAIN_DATA_JSONMODELS_FEEDTIMELINE_FEEDRECOMMENDUSERS__JSONOBJECTMAPPER.serialize(object.feedRecommendUser, jsonGenerator, true);
    }
    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }
    if (object.liveRecommend != null) {
      jsonGenerator.writeFieldName("live_recommend");
      COM_NICE_MAIN_FEED_DATA_LIVEFRIENDSHARE_POJO__JSONOBJECTMAPPER.serialize(object.liveRecommend, jsonGenerator, true);
    }
    if (object.liveReplay != null) {
      jsonGenerator.writeFieldName("live_replay");
      COM_NICE_MAIN_DATA_ENUMERABLE_LIVEREPLAY_POJO__JSONOBJECTMAPPER.serialize(object.liveReplay, jsonGenerator, true);
    }
    if (object.liveShare != null) {
      jsonGenerator.writeFieldName("live_share");
      COM_NICE_MAIN_FEED_DATA_LIVESHARE_POJO__JSONOBJECTMAPPER.serialize(object.liveShare, jsonGenerator, true);
    }
    if (object.comment != null) {
      // Written under comment even when the value was read from product_comment.
      jsonGenerator.writeFieldName("comment");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.comment, jsonGenerator, true);
    }
    // Shares the Show.Pojo mapper with comment, so the two fields produce objects of the same
    // shape.
    if (object.show != null) {
      jsonGenerator.writeFieldName("show");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, jsonGenerator, true);
    }
    if (object.tradeDynamic != null) {
      jsonGenerator.writeFieldName("trade_dynamic");
      COM_NICE_MAIN_DATA_ENUMERABLE_TRADEDYNAMIC__JSONOBJECTMAPPER.serialize(object.tradeDynamic, jsonGenerator, true);
    }
    if (object.ugcCardAd != null) {
      jsonGenerator.writeFieldName("ugc_card_ad");
      COM_NICE_MAIN_DATA_ENUMERABLE_UGCCARDAD_POJO__JSONOBJECTMAPPER.serialize(object.ugcCardAd, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
