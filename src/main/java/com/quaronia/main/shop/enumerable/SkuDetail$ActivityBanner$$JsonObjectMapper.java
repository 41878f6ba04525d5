/*
 * Converts a banner object to and from JSON with Jackson's streaming parser and generator, for use
 * through LoganSquare. parse walks one JSON object token by token and hands each field value to
 * parseField, which copies the three known keys into a new instance; serialize writes them back
 * under the same keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuDetail$ActivityBanner$$JsonObjectMapper extends JsonMapper<SkuDetail.ActivityBanner> {
  @Override
  public SkuDetail.ActivityBanner parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ActivityBanner instance = new SkuDetail.ActivityBanner();
    // A parser that has not been advanced yet has no current token, so step onto the first one
    // before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty banner.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField left unread, for example under an unknown
      // key, so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDetail.ActivityBanner instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("height".equals(fieldName)) {
      instance.height = jsonParser.getValueAsInt();
    } else if ("banner".equals(fieldName)) {
      instance.banner = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDetail.ActivityBanner object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    // height is an int, so it is always written, as 0 when never set, while the string fields are
    // omitted when null.
    jsonGenerator.writeNumberField("height", object.height);
    if (object.banner != null) {
      jsonGenerator.writeStringField("banner", object.banner);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
