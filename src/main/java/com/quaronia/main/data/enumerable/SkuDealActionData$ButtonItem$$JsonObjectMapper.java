/*
 * Reads and writes the ButtonItem JSON shape. parse steps through an object's keys and passes each
 * value to parseField, while serialize writes the fields back. "is_click" goes through a
 * YesNoConverter in both directions, and the three strings are written only when non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDealActionData$ButtonItem$$JsonObjectMapper extends JsonMapper<SkuDealActionData.ButtonItem> {
  /**
   * A single converter instance is shared by parsing and serializing of every ButtonItem.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public SkuDealActionData.ButtonItem parse(JsonParser jsonParser) throws IOException {
    SkuDealActionData.ButtonItem instance = new SkuDealActionData.ButtonItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything that is not an object, including JSON null, is skipped and gives null.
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
  public void parseField(SkuDealActionData.ButtonItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_click".equals(fieldName)) {
      // The converter turns the current token into a Boolean, which is unboxed into the primitive
      // field.
      instance.canClick = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tip".equals(fieldName)) {
      // The "tip" key fills disableTip. The key and the field name differ, so renaming either one
      // needs the other side updated too.
      instance.disableTip = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealActionData.ButtonItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The primitive boolean is always written, with no null check. The true argument asks the
    // converter to emit the "is_click" name before the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.canClick, "is_click", true, jsonGenerator);
    // Null strings omit their key, so parsing this output leaves those fields null again.
    if (object.disableTip != null) {
      jsonGenerator.writeStringField("tip", object.disableTip);
    }
    if (object.linkUrl != null) {
      jsonGenerator.writeStringField("link_url", object.linkUrl);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
