/*
 * Reads and writes the notice-info block, which holds counts, an icon, a timestamp, a type and a
 * nested NoticeText. parse walks one JSON object and gives each key to parseField. parseField
 * reads the scalar keys itself and passes text to the NoticeText mapper and time to
 * TimestampConverter. serialize writes them back in the same way. The converter and the nested
 * mapper are static, so every instance of this mapper shares them.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.NoticeText;
import com.quaronia.common.data.jsonconverters.TimestampConverter;
import com.quaronia.main.data.enumerable.Notice.NoticeInfoPojo;

import java.io.IOException;

/** Converts between {@link NoticeInfoPojo} and it's JSON representation using Jackson. */
public final class Notice$NoticeInfoPojo$$JsonObjectMapper extends JsonMapper<NoticeInfoPojo> {
  /**
   * A single converter instance handles time in both directions, so the parsed and written
   * timestamp formats are both decided by TimestampConverter.
   */
  protected static final TimestampConverter timestampConverter = new TimestampConverter();

  /**
   * Obtained once from LoganSquare when the class loads and reused for every text value.
   */
  private static final JsonMapper<NoticeText> noticeTextMapper = LoganSquare.mapperFor(NoticeText.class);

  @Override
  public NoticeInfoPojo parse(JsonParser jsonParser) throws IOException {
    NoticeInfoPojo instance = new NoticeInfoPojo();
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
    return instance;
  }

  @Override
  public void parseField(NoticeInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // count and followerCount are primitives, so a missing key leaves them at 0, and a value that
    // can't be read as a number also gives 0.
    if ("count".equals(fieldName)) {
      instance.count = jsonParser.getValueAsInt();
    } else if ("followerCount".equals(fieldName)) {
      instance.followerCount = jsonParser.getValueAsInt();
    } else if ("icon".equals(fieldName)) {
      instance.icon = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      // The nested mapper returns null when text is not an object; when it is, the parser ends on
      // that object's END_OBJECT, so the following skipChildren in parse does nothing.
      instance.noticeText = noticeTextMapper.parse(jsonParser);
    } else if ("time".equals(fieldName)) {
      // The converter reads the current value token; how strings or numbers become a long is up to
      // TimestampConverter.
      instance.time = timestampConverter.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // type is the server notice type that decides the view type.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(NoticeInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The two counts are always written, and icon and text only when non-null.
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeNumberField("followerCount", object.followerCount);
    String icon = object.icon;
    if (icon != null) {
      jsonGenerator.writeStringField("icon", icon);
    }
    if (object.noticeText != null) {
      jsonGenerator.writeFieldName("text");
      // true makes the nested mapper write its own braces, because only the field name has been
      // written here.
      noticeTextMapper.serialize(object.noticeText, jsonGenerator, true);
    }
    // The converter receives the field name and writes the whole time entry itself.
    timestampConverter.serialize(object.time, "time", true, jsonGenerator);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
