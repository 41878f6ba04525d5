/*
 * Converts SkuBuySize.SizePriceTab between JSON and the object. It handles the string keys title
 * and desc and a nested activity_icon object, which is read and written through the shared
 * SkuDetail.ActivityIcon mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuBuySize$SizePriceTab$$JsonObjectMapper extends JsonMapper<SkuBuySize.SizePriceTab> {
  /**
   * Looked up once when the class loads and shared by all calls.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> activityIconMapper = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  /**
   * Returns null for a value that is not a JSON object. Otherwise it walks the keys and skips
   * whatever each value leaves unread.
   */
  @Override
  public SkuBuySize.SizePriceTab parse(JsonParser jsonParser) throws IOException {
    SkuBuySize.SizePriceTab instance = new SkuBuySize.SizePriceTab();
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
  public void parseField(SkuBuySize.SizePriceTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key other than these three is left for the skip in parse.
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("activity_icon".equals(fieldName)) {
      // activityIcon is null when the key is missing, when its value is JSON null, or when its
      // value is not an object. In the last case the nested parse skips the value and returns
      // null.
      instance.activityIcon = activityIconMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuBuySize.SizePriceTab object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    // The nested icon is written with its own braces, so true is passed. It is written only when
    // non-null.
    if (object.activityIcon != null) {
      generator.writeFieldName("activity_icon");
      activityIconMapper.serialize(object.activityIcon, generator, true);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
