/*
 * Reads and writes SignatureData as JSON with the LoganSquare and Jackson streaming API. parse
 * walks one JSON object key by key and hands each value to parseField. parseField fills status,
 * version and newPackVer directly, sends the nested data object to the SignatureBean mapper, and
 * passes every other key to the BaseRespData mapper. serialize writes the same four keys, leaving
 * out nulls, and then lets the BaseRespData mapper add its fields inside the same object.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class SignatureData$$JsonObjectMapper extends JsonMapper<SignatureData> {
  /**
   * Both mappers are looked up once, when the class is loaded, and shared by every call.
   */
  private static final JsonMapper<BaseRespData> com_quaronia_common_http_model_BaseRespData__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<SignatureData.SignatureBean> COM_NICE_MAIN_VIDEOEDITOR_BEAN_SIGNATUREDATA_SIGNATUREBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SignatureData.SignatureBean.class);

  @Override
  public SignatureData parse(JsonParser jsonParser) throws IOException {
    SignatureData instance = new SignatureData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a value by a caller is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or a string, yields null; skipChildren passes
    // over an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of an object or array it did not consume, such
      // as an unknown key whose value is an object, this skips to the matching end; after a scalar
      // or a fully parsed nested object it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SignatureData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      instance.data = COM_NICE_MAIN_VIDEOEDITOR_BEAN_SIGNATUREDATA_SIGNATUREBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("newPackVer".equals(fieldName)) {
      instance.newPackVer = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the BaseRespData mapper together with this same instance.
      com_quaronia_common_http_model_BaseRespData__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SignatureData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      COM_NICE_MAIN_VIDEOEDITOR_BEAN_SIGNATUREDATA_SIGNATUREBEAN__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }

    if (object.newPackVer != null) {
      jsonGenerator.writeStringField("newPackVer", object.newPackVer);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }

    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    // Passing false keeps the base mapper from opening or closing an object of its own, so its
    // fields are written after version inside this one.
    com_quaronia_common_http_model_BaseRespData__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
