/*
 * Reads and writes the InputInfoConfig object as JSON. The parent mapper uses it for both the
 * "bar_code" and "remark" entries. parse steps through the fields and calls parseField for each
 * one, and unknown names are ignored. serialize writes the strings only when non-null, while the
 * two converted flags, is_edit and required, are written on every call.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class OrderReceiveAppraisalPublishConfig$InputInfoConfig$$JsonObjectMapper extends JsonMapper<OrderReceiveAppraisalPublishConfig.InputInfoConfig> {
  /**
   * One converter instance handles both is_edit and required.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public OrderReceiveAppraisalPublishConfig.InputInfoConfig parse(JsonParser jsonParser) throws IOException {
    OrderReceiveAppraisalPublishConfig.InputInfoConfig instance = new OrderReceiveAppraisalPublishConfig.InputInfoConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null, so the parent field ends
    // up null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the contents of any object or array value that parseField did not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderReceiveAppraisalPublishConfig.InputInfoConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("attr".equals(fieldName)) {
      // Scalars are read as text, and JSON null gives null.
      instance.attr = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("is_edit".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.enableEdit = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("place_holder".equals(fieldName)) {
      instance.placeHolder = jsonParser.getValueAsString(null);
    } else if ("required".equals(fieldName)) {
      instance.required = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      // Other names fall through without effect.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(OrderReceiveAppraisalPublishConfig.InputInfoConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.attr != null) {
      jsonGenerator.writeStringField("attr", object.attr);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // Always written, even when false, because the field is primitive.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.enableEdit, "is_edit", true, jsonGenerator);
    if (object.placeHolder != null) {
      jsonGenerator.writeStringField("place_holder", object.placeHolder);
    }
    // Like is_edit, required is written on every call.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.required, "required", true, jsonGenerator);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
