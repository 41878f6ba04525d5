/*
 * Reads and writes BaseStickerGroup as JSON with Jackson streaming. parse walks the object's keys
 * and hands each value to parseField, and serialize writes the fields back under the same
 * snake_case keys. The is_lock flag goes through a shared YesNoConverter in both directions. Every
 * string field is copied as-is and omitted on write when null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class BaseStickerGroup$$JsonObjectMapper extends JsonMapper<BaseStickerGroup> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();


  @Override
  public BaseStickerGroup parse(JsonParser jsonParser) throws IOException {
    BaseStickerGroup instance = new BaseStickerGroup();
    // A fresh parser has no current token yet, so it is advanced once; a parser a caller has
    // already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as an array or a string, is skipped whole and yields null rather
    // than an empty group.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value before dispatch. skipChildren afterwards steps past any
      // object or array value that parseField did not consume, so nested values under unknown keys
      // cannot derail the loop.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseStickerGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored. getValueAsString(null) gives null for a JSON null or a
    // non-scalar value.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    } else if ("intro_en".equals(fieldName)) {
      instance.introEn = jsonParser.getValueAsString(null);
    } else if ("is_lock".equals(fieldName)) {
      instance.isLock = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("name_cn".equals(fieldName)) {
      instance.nameCn = jsonParser.getValueAsString(null);
    } else if ("name_en".equals(fieldName)) {
      instance.nameEn = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normalPic = jsonParser.getValueAsString(null);
    } else if ("small_pic".equals(fieldName)) {
      instance.smallPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseStickerGroup object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.introCn != null) {
      generator.writeStringField("intro_cn", object.introCn);
    }
    if (object.introEn != null) {
      generator.writeStringField("intro_en", object.introEn);
    }
    // Written every time, unlike the strings, because isLock is a primitive. The true argument
    // asks the converter to emit the field name as well.
    yesNoConverter.serialize(object.isLock, "is_lock", true, generator);
    if (object.nameCn != null) {
      generator.writeStringField("name_cn", object.nameCn);
    }
    if (object.nameEn != null) {
      generator.writeStringField("name_en", object.nameEn);
    }
    if (object.normalPic != null) {
      generator.writeStringField("normal_pic", object.normalPic);
    }
    if (object.smallPic != null) {
      generator.writeStringField("small_pic", object.smallPic);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
