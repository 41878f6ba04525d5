/*
 * Maps SkuSellInfo.DialogInfo to and from JSON: a title, content text, and a visibility flag read
 * through YesNoConverter under the key show.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSellInfo$DialogInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.DialogInfo> {
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Same walk as the other mappers here. A non-object value yields null, so an Info field using
   * this type stays null.
   */
  @Override
  public SkuSellInfo.DialogInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.DialogInfo instance = new SkuSellInfo.DialogInfo();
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
  public void parseField(SkuSellInfo.DialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("show".equals(fieldName)) {
      instance.visible = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    }
  }

  /**
   * The two strings are omitted when null. The flag is always written, false included.
   */
  @Override
  public void serialize(SkuSellInfo.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    YES_NO_CONVERTER.serialize(object.visible, "show", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
