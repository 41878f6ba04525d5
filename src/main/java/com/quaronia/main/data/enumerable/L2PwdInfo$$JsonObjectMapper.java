/*
 * Maps L2PwdInfo to and from JSON, where some key names differ from the field names:
 * level2pwd_desc fills desc and level2pwd_isset fills isSet. parse loops over the object's keys
 * and lets parseField set the matching field, using YesNoConverter for the two flags. serialize
 * writes the same keys back and skips null strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class L2PwdInfo$$JsonObjectMapper extends JsonMapper<L2PwdInfo> {
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public L2PwdInfo parse(JsonParser jsonParser) throws IOException {
    L2PwdInfo instance = new L2PwdInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input returns null rather than an empty instance.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the handlers left unread, so the loop resumes on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(L2PwdInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each key sets exactly one field. An unknown key sets nothing, and a missing key leaves the
    // default of false or null.
    if ("level2pwd_desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("is_realname".equals(fieldName)) {
      instance.isRealname = YESNOCONVERTER.parse(jsonParser);
    } else if ("level2pwd_isset".equals(fieldName)) {
      instance.isSet = YESNOCONVERTER.parse(jsonParser);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(L2PwdInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("level2pwd_desc", object.desc);
    }
    // Both flags go to the converter unconditionally, is_realname before level2pwd_isset, while
    // mobile and desc are written only when non-null.
    YESNOCONVERTER.serialize(object.isRealname, "is_realname", true, jsonGenerator);
    YESNOCONVERTER.serialize(object.isSet, "level2pwd_isset", true, jsonGenerator);
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
