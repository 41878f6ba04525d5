/*
 * Handles the JSON form of IdentityVerify, whose only own key is verify_enable. Every other key is
 * delegated to the BaseRespData mapper, so inherited response fields are filled from the same
 * object. Serialisation writes verify_enable first, then lets the parent mapper append its fields
 * with false so that it adds no second pair of braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class IdentityVerify$$JsonObjectMapper extends JsonMapper<IdentityVerify> {
  /**
   * Looked up once at class load. Both parseField and serialize delegate to it for inherited
   * fields.
   */
  private static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public IdentityVerify parse(JsonParser jsonParser) throws IOException {
    IdentityVerify instance = new IdentityVerify();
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
  public void parseField(IdentityVerify instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("verify_enable".equals(fieldName)) {
      instance.verifyEnable = YESNOCONVERTER.parse(jsonParser);
    } else {
      // Unmatched keys are not dropped here but passed on, so the parent mapper decides what
      // happens to them.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IdentityVerify object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    YESNOCONVERTER.serialize(object.verifyEnable, "verify_enable", true, jsonGenerator);
    // Called after verify_enable, so the parent's fields come later in the output. Passing true
    // would open a nested object inside this one.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
