/*
 * Converts LiveGiftInfo objects to and from JSON with Jackson streaming tokens, as a LoganSquare
 * JsonMapper. parse walks one JSON object key by key and hands each value to parseField, which
 * matches the key to a field. Nested gifts and lottery data go to the mappers held in static
 * fields. serialize writes the same keys back, leaving out null strings, lists and objects but
 * always writing the numeric fields.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveGiftInfo$$JsonObjectMapper extends JsonMapper<LiveGiftInfo> {
  /**
   * Shared by parse and serialize for the type key; only the codes "0" and "1" map to a GiftType,
   * so any other code reads as null.
   */
  protected static final GiftType.GiftTypeConverter typeConverter = new GiftType.GiftTypeConverter();

  private static final JsonMapper<LiveGiftInfo> liveGiftInfoMapper = LoganSquare.mapperFor(LiveGiftInfo.class);

  private static final JsonMapper<LiveGiftInfo.LotteryInfo> liveGiftInfoLotteryInfoMapper = LoganSquare.mapperFor(LiveGiftInfo.LotteryInfo.class);

  @Override
  public LiveGiftInfo parse(JsonParser jsonParser) throws IOException {
    LiveGiftInfo object = new LiveGiftInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when called for a nested field, stays where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object value yields null instead of an object, and skipChildren
    // moves past an array so the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Jumps past any object or array value that parseField did not consume, such as an unknown
      // key holding an object, so the loop resumes at the next key; after scalars or values
      // already read to their end it does nothing.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(LiveGiftInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mark".equals(fieldName)) {
      object.mark = jsonParser.getValueAsString(null);
    } else if ("sub_gift_list".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null, while a JSON [] gives an
      // empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveGiftInfo> collection = new ArrayList<LiveGiftInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element parses to null and is still added, so the list can hold nulls;
          // serialize drops them, so [ {...}, null ] comes back as one element.
          LiveGiftInfo item = liveGiftInfoMapper.parse(jsonParser);
          collection.add(item);
        }
        object.subGiftList = collection;
      } else {
        object.subGiftList = null;
      }
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.getValueAsString(null);
    } else if ("display_count".equals(fieldName)) {
      // getValueAsInt gives 0 for null or unreadable values and parses a quoted number, so
      // "display_count": "12" sets 12.
      object.displayCount = jsonParser.getValueAsInt();
    } else if ("client_key".equals(fieldName)) {
      object.clientKey = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      object.id = jsonParser.getValueAsLong();
    } else if ("like_num".equals(fieldName)) {
      object.likeNum = jsonParser.getValueAsInt();
    } else if ("lottery_info".equals(fieldName)) {
      object.lotteryInfo = liveGiftInfoLotteryInfoMapper.parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      object.name = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      object.picUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      object.price = jsonParser.getValueAsInt();
    } else if ("privilege".equals(fieldName)) {
      object.privilege = jsonParser.getValueAsString(null);
    } else if ("privilege_price".equals(fieldName)) {
      object.privilegePrice = jsonParser.getValueAsInt();
    } else if ("privilege_times".equals(fieldName)) {
      object.privilegeTimes = jsonParser.getValueAsInt();
    } else if ("real_count".equals(fieldName)) {
      object.realCount = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      object.type = LiveGiftInfo$$JsonObjectMapper.typeConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveGiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mark != null) {
      jsonGenerator.writeStringField("mark", object.mark);
    }
    List<LiveGiftInfo> giftList = object.subGiftList;
    if (giftList != null) {
      jsonGenerator.writeFieldName("sub_gift_list");
      jsonGenerator.writeStartArray();
      for (LiveGiftInfo gift : giftList) {
        if (gift != null) {
          liveGiftInfoMapper.serialize(gift, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // Primitive fields are written even when 0, so after a round trip a missing key and a zero
    // both read back as 0.
    jsonGenerator.writeNumberField("display_count", object.displayCount);
    if (object.clientKey != null) {
      jsonGenerator.writeStringField("client_key", object.clientKey);
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("like_num", object.likeNum);
    if (object.lotteryInfo != null) {
      jsonGenerator.writeFieldName("lottery_info");
      liveGiftInfoLotteryInfoMapper.serialize(object.lotteryInfo, jsonGenerator, true);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }
    // Writes the raw price field, so reading it back restores the same price whether or not a
    // privilege is active.
    jsonGenerator.writeNumberField("price", object.price);
    if (object.privilege != null) {
      jsonGenerator.writeStringField("privilege", object.privilege);
    }
    jsonGenerator.writeNumberField("privilege_price", object.privilegePrice);
    jsonGenerator.writeNumberField("privilege_times", object.privilegeTimes);
    jsonGenerator.writeNumberField("real_count", object.realCount);
    LiveGiftInfo$$JsonObjectMapper.typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
