/*
 * Converts one gift event, LiveCommentsResponse.LiveGiftPojo, between JSON and its fields.
 * parseField reads numeric keys with Jackson's getValueAs conversions. It reads gift_info and
 * user_info through their shared mappers and is_continued through a YesNoConverter. serialize
 * writes every numeric field each time, hands is_continued to the same converter, and writes the
 * nested objects only when they are non-null.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.gift.data.LiveGiftInfo;

import java.io.IOException;

public final class LiveCommentsResponse$LiveGiftPojo$$JsonObjectMapper extends JsonMapper<LiveCommentsResponse.LiveGiftPojo> {
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(LiveGiftInfo.class);

  /**
   * One converter instance serves both directions and every call.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public LiveCommentsResponse.LiveGiftPojo parse(JsonParser jsonParser) throws IOException {
    LiveCommentsResponse.LiveGiftPojo instance = new LiveCommentsResponse.LiveGiftPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys not handled by parseField are ignored, and their object or array values are skipped
    // here.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveCommentsResponse.LiveGiftPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_group".equals(fieldName)) {
      instance.clickGroup = jsonParser.getValueAsLong();
    } else if ("continued_num".equals(fieldName)) {
      // continued_num and long_to_start are read as ints, while click_group and live_id are read
      // as longs. A null or unreadable value gives 0.
      instance.continuedNum = jsonParser.getValueAsInt();
    } else if ("gift_info".equals(fieldName)) {
      // gift_info is read as a nested object. A non-object value leaves giftInfo null.
      instance.giftInfo = liveGiftInfoMapper.parse(jsonParser);
    } else if ("is_continued".equals(fieldName)) {
      // The converter turns the raw JSON value into a Boolean, which is then unboxed into the
      // primitive field.
      instance.continued = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("live_id".equals(fieldName)) {
      instance.liveId = jsonParser.getValueAsLong();
    } else if ("long_to_start".equals(fieldName)) {
      instance.longToStart = jsonParser.getValueAsInt();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = userPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveCommentsResponse.LiveGiftPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are written even at 0. A default-built gift still produces click_group,
    // continued_num, live_id and long_to_start.
    jsonGenerator.writeNumberField("click_group", object.clickGroup);
    jsonGenerator.writeNumberField("continued_num", object.continuedNum);
    if (object.giftInfo != null) {
      jsonGenerator.writeFieldName("gift_info");
      liveGiftInfoMapper.serialize(object.giftInfo, jsonGenerator, true);
    }
    // Both the key name and the boolean are handed to the converter, which does the write and
    // picks the JSON form.
    yesNoConverter.serialize(object.continued, "is_continued", true, jsonGenerator);
    jsonGenerator.writeNumberField("live_id", object.liveId);
    jsonGenerator.writeNumberField("long_to_start", object.longToStart);
    // user_info is written only when set, as a nested object with its own braces.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      userPojoMapper.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
