/*
 * Reads and writes a single NoticeItemData: a count_down number plus the strings desc, icon, link
 * and title. parse fills the fields through parseField. Only when the input was an object does it
 * then call onJsonParseComplete, which turns a positive count_down into an absolute time.
 * serialize always writes count_down and omits any null string.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyProfileOrderNoticeData$NoticeItemData$$JsonObjectMapper extends JsonMapper<MyProfileOrderNoticeData.NoticeItemData> {
  @Override
  public MyProfileOrderNoticeData.NoticeItemData parse(JsonParser jsonParser) throws IOException {
    MyProfileOrderNoticeData.NoticeItemData instance = new MyProfileOrderNoticeData.NoticeItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // The hook runs after every field is set, so it sees the final count_down whatever the key
    // order in the JSON. It is not reached when parse returned null for non-object input.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(MyProfileOrderNoticeData.NoticeItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count_down".equals(fieldName)) {
      // getValueAsLong returns 0 for JSON null or a non-numeric value. A numeric string such as
      // "90" is read as 90.
      instance.countDown = jsonParser.getValueAsLong();
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyProfileOrderNoticeData.NoticeItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count_down is a primitive, so it is always written. After parse it holds the value set by
    // onJsonParseComplete, which is an absolute millisecond time rather than the seconds that were
    // read.
    jsonGenerator.writeNumberField("count_down", object.countDown);
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
