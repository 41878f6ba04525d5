/*
 * Reads and writes SkuSecSellInfo.AlertContent as a JSON object with LoganSquare. parse walks the
 * object's keys and passes each value to parseField, which sets the matching field; serialize
 * writes the same keys back. The show and checked booleans go through YesNoConverter in both
 * directions, and new_content is delegated to the StringWithStyle mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSecSellInfo$AlertContent$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo.AlertContent> {
  /**
   * One converter instance serves both the show and the checked flags.
   */
  protected static final YesNoConverter NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public SkuSecSellInfo.AlertContent parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo.AlertContent instance = new SkuSecSellInfo.AlertContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null here leaves the parent mapper's newDefectContent field null.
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
  public void parseField(SkuSecSellInfo.AlertContent instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no fallback branch. A key that matches none of these names is left unread here, and
    // the skipChildren call in parse discards any nested value it has.
    if ("button".equals(fieldName)) {
      instance.button = jsonParser.getValueAsString(null);
    } else if ("checked".equals(fieldName)) {
      instance.checked = NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("new_content".equals(fieldName)) {
      // The StringWithStyle mapper returns null when new_content is not an object.
      instance.newContent = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.show = NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo.AlertContent object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.button != null) {
      jsonGenerator.writeStringField("button", object.button);
    }
    // checked and show are always written because they are primitives. Strings and newContent
    // appear only when non-null, so a default instance writes just these two keys.
    NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.checked, "checked", true, jsonGenerator);
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.newContent != null) {
      jsonGenerator.writeFieldName("new_content");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.newContent, jsonGenerator, true);
    }
    NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.show, "show", true, jsonGenerator);
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
