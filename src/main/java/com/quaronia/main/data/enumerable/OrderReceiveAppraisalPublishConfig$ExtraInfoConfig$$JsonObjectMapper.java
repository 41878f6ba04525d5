/*
 * Reads and writes one ExtraInfoConfig object as JSON: the desc, type and value strings and an
 * is_edit flag. parse walks the object's fields and calls parseField for each one, and unknown
 * names are ignored. serialize writes the strings only when non-null but always writes is_edit.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class OrderReceiveAppraisalPublishConfig$ExtraInfoConfig$$JsonObjectMapper extends JsonMapper<OrderReceiveAppraisalPublishConfig.ExtraInfoConfig> {
  /**
   * Converter used for reading and writing is_edit.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public OrderReceiveAppraisalPublishConfig.ExtraInfoConfig parse(JsonParser jsonParser) throws IOException {
    OrderReceiveAppraisalPublishConfig.ExtraInfoConfig instance = new OrderReceiveAppraisalPublishConfig.ExtraInfoConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object values, null included, give null. Inside the parent's extra_info array, that
    // becomes a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the object or array body of any value that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveAppraisalPublishConfig.ExtraInfoConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) maps JSON null to null and a number to its text, for example 3 to
      // "3".
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("is_edit".equals(fieldName)) {
      instance.enableEdit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // Any other name is ignored.
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveAppraisalPublishConfig.ExtraInfoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // Written whether true or false, because the field is primitive.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableEdit, "is_edit", true, jsonGenerator);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
