/*
 * Streams LiveEndInfo to and from JSON with a Jackson parser and generator. parse walks the keys
 * of one object and hands each value to parseField, which fills the matching field. Each entry of
 * top_users is passed to the GiftBillItem mapper.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveEndInfo$$JsonObjectMapper extends JsonMapper<LiveEndInfo> {
  /**
   * The element mapper is looked up once, when the class loads, and shared by parse and serialize.
   */
  private static final JsonMapper<GiftBillItem> GIFTBILLITEM_MAPPER = LoganSquare.mapperFor(GiftBillItem.class);

  @Override
  public LiveEndInfo parse(JsonParser jsonParser) throws IOException {
    LiveEndInfo instance = new LiveEndInfo();
    // At the very start of a stream there is no current token yet, so the parser is moved onto the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a number, is stepped over and yields null,
    // which callers must handle.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn starts on a key and nextToken moves onto its value. skipChildren then passes over
    // any object or array that parseField left unread, such as an unknown nested key; for scalars
    // it does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveEndInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric string such as "12" becomes 12; null or non-numeric text leaves 0.
    if ("end_time".equals(fieldName)) {
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("audience_num".equals(fieldName)) {
      instance.audienceCount = jsonParser.getValueAsInt();
    } else if ("like_num".equals(fieldName)) {
      instance.praiseCount = jsonParser.getValueAsInt();
    } else if ("comment_num".equals(fieldName)) {
      instance.messageCount = jsonParser.getValueAsInt();
    } else if ("income".equals(fieldName)) {
      instance.coinCount = jsonParser.getValueAsInt();
    } else if ("top_users".equals(fieldName)) {
      // A null or non-array top_users sets the list to null, not to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<GiftBillItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GiftBillItem item = GIFTBILLITEM_MAPPER.parse(jsonParser);
          // Entries the element mapper returns as null are dropped, so the list can be shorter
          // than the JSON array.
          if (item != null) {
            list.add(item);
          }
        }
        instance.topUsers = list;
      } else {
        instance.topUsers = null;
      }
    }
  }

  @Override
  public void serialize(LiveEndInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All six numbers are written even when zero, so they survive a round trip.
    jsonGenerator.writeNumberField("end_time", object.endTime);
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("audience_num", object.audienceCount);
    jsonGenerator.writeNumberField("like_num", object.praiseCount);
    jsonGenerator.writeNumberField("comment_num", object.messageCount);
    jsonGenerator.writeNumberField("income", object.coinCount);
    // A null list leaves out the key entirely. Null entries are skipped, so [a, null, b] is
    // written as two items.
    if (object.topUsers != null) {
      jsonGenerator.writeFieldName("top_users");
      jsonGenerator.writeStartArray();
      for (GiftBillItem item : object.topUsers) {
        if (item != null) {
          // True makes each item open and close its own braces inside the array.
          GIFTBILLITEM_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
