/*
 * Maps one selectable express entry. The company_name key fills the title field, id is copied as
 * text, and is_selected goes through YesNoConverter in both directions. Unlike the string fields,
 * is_selected is always written, because checked is a primitive boolean with no null state.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ModifyExpressInfo$ExpressNewInfo$ExpressItem$$JsonObjectMapper extends JsonMapper<ModifyExpressInfo.ExpressNewInfo.ExpressItem> {
  /**
   * One converter instance is shared by every call of this mapper.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public ModifyExpressInfo.ExpressNewInfo.ExpressItem parse(JsonParser jsonParser) throws IOException {
    ModifyExpressInfo.ExpressNewInfo.ExpressItem instance = new ModifyExpressInfo.ExpressNewInfo.ExpressItem();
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
  public void parseField(ModifyExpressInfo.ExpressNewInfo.ExpressItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_selected".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive checked field. When the key
      // is absent, the field keeps its default of false.
      instance.checked = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("company_name".equals(fieldName)) {
      // The JSON key company_name lands in the field named title, not in a field of the same name.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyExpressInfo.ExpressNewInfo.ExpressItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // There is no null guard here. The converter is handed the value, the key name and the
    // generator, and does the writing itself.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.checked, "is_selected", true, generator);
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.title != null) {
      generator.writeStringField("company_name", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
