/*
 * Converts EvaluateConfig to and from JSON with Jackson streaming calls under LoganSquare's
 * JsonMapper contract. parse walks one JSON object and hands each field's value to parseField,
 * which maps the three known keys onto the instance and ignores the rest. serialize writes the
 * same keys back. The nested alert info goes through the mapper LoganSquare supplies for
 * MultiFuncAlertInfo, and both booleans go through a single shared YesNoConverter.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class EvaluateConfig$$JsonObjectMapper extends JsonMapper<EvaluateConfig> {
	private static final JsonMapper<MultiFuncAlertInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MULTIFUNCALERTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(MultiFuncAlertInfo.class);
protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override 
  public EvaluateConfig parse(JsonParser jsonParser) throws IOException {
    EvaluateConfig instance = new EvaluateConfig();
    // A fresh parser has no current token yet, so it is advanced once to reach the object's
    // opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty config.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any object or array value that parseField left unread, so the loop resumes at
      // the next field name; for scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(EvaluateConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appraisal_staff_contact".equals(fieldName)) {
      instance.alertInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MULTIFUNCALERTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("appraisal_publish_enable".equals(fieldName)) {
      // The converter's result is unboxed with booleanValue(), so it must return a non-null
      // Boolean here.
      instance.isPubEnable = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("appraisal_add_show".equals(fieldName)) {
      instance.isShow = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override 
  public void serialize(EvaluateConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller owns the surrounding braces and these fields are written into its
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // alertInfo is left out when null, while both booleans are always written.
    if (object.alertInfo != null) {
      jsonGenerator.writeFieldName("appraisal_staff_contact");
      COM_NICE_MAIN_DATA_ENUMERABLE_MULTIFUNCALERTINFO__JSONOBJECTMAPPER.serialize(object.alertInfo, jsonGenerator, true);
    }
    // The true argument makes the converter write the field name along with the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isPubEnable, "appraisal_publish_enable", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isShow, "appraisal_add_show", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
