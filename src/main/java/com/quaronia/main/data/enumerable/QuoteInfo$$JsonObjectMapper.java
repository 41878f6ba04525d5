/*
 * Maps a quoted post to and from JSON. Eleven string fields are read with getValueAsString. The
 * is_video flag goes through one static YesNoConverter for both reading and writing. parse walks
 * the object key by key through parseField and ignores keys it does not know. serialize writes the
 * strings in field order and leaves out the null ones.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class QuoteInfo$$JsonObjectMapper extends JsonMapper<QuoteInfo> {
  /**
   * One converter instance is shared by every parse and serialize call.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public QuoteInfo parse(JsonParser jsonParser) throws IOException {
    QuoteInfo instance = new QuoteInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null rather than an empty QuoteInfo.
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
  public void parseField(QuoteInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("show_id".equals(fieldName)) {
      instance.showId = jsonParser.getValueAsString(null);
    } else if ("user_link".equals(fieldName)) {
      instance.userLink = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("user_icon".equals(fieldName)) {
      instance.userIcon = jsonParser.getValueAsString(null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    } else if ("show_time".equals(fieldName)) {
      instance.showTime = jsonParser.getValueAsString(null);
    } else if ("like".equals(fieldName)) {
      // like and comment are kept as text. getValueAsString also turns a JSON number into its
      // text, so 12 is stored as "12".
      instance.like = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.comment = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("is_video".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive isVideo.
      instance.isVideo = yesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(QuoteInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Each null string is skipped, so a key that was null or missing on read is absent on write.
    if (object.link != null) {
      generator.writeStringField("link", object.link);
    }
    if (object.url != null) {
      generator.writeStringField("url", object.url);
    }
    if (object.showId != null) {
      generator.writeStringField("show_id", object.showId);
    }
    if (object.userLink != null) {
      generator.writeStringField("user_link", object.userLink);
    }
    if (object.pic != null) {
      generator.writeStringField("pic", object.pic);
    }
    if (object.userIcon != null) {
      generator.writeStringField("user_icon", object.userIcon);
    }
    if (object.userName != null) {
      generator.writeStringField("user_name", object.userName);
    }
    if (object.showTime != null) {
      generator.writeStringField("show_time", object.showTime);
    }
    if (object.like != null) {
      generator.writeStringField("like", object.like);
    }
    if (object.comment != null) {
      generator.writeStringField("comment", object.comment);
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    // isVideo is a primitive, so it is passed to the converter on every call with no null check.
    yesNoConverter.serialize(object.isVideo, "is_video", true, generator);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
