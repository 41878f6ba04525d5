/*
 * Converts SkuRankConfig.Channel to and from JSON. parse walks the object's fields and passes each
 * one to parseField. There, "checked" goes through a shared YesNoConverter and any of three keys
 * fills label. serialize always writes checked, writes label only under "tab_name", and skips null
 * strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuRankConfig$Channel$$JsonObjectMapper extends JsonMapper<SkuRankConfig.Channel> {
  protected final static YesNoConverter converter = new YesNoConverter();

  @Override
  public SkuRankConfig.Channel parse(JsonParser jsonParser) throws IOException {
    SkuRankConfig.Channel instance = new SkuRankConfig.Channel();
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
  public void parseField(SkuRankConfig.Channel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // The YesNoConverter decides which JSON values count as true. Its boxed result is unboxed
      // into the primitive field.
      instance.checked = converter.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("tab_name".equals(fieldName) || "select_name".equals(fieldName) || "action_name".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuRankConfig.Channel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when false, unlike the string fields. The true argument asks the converter to
    // write the field name as well.
    converter.serialize(object.checked, "checked", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.label != null) {
      // The label is always written back as "tab_name", so input that used "select_name" or
      // "action_name" does not come back with the same key.
      jsonGenerator.writeStringField("tab_name", object.label);
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
