/*
 * Maps the rec_hot_user_desc sub-object, three optional strings, between JSON and RecDescPojo.
 * parse returns null for a non-object value; otherwise it copies each known string member and
 * skips everything else. serialize writes back only the non-null strings, so an object whose three
 * strings are all null becomes {} when wrapped.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TagHotUserPojo$RecDescPojo$$JsonObjectMapper extends JsonMapper<TagHotUserPojo.RecDescPojo> {

  @Override
  public TagHotUserPojo.RecDescPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUserPojo.RecDescPojo instance = new TagHotUserPojo.RecDescPojo();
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
  public void parseField(TagHotUserPojo.RecDescPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // A JSON null, object or array value yields null here, while numbers and booleans are kept
      // as their text.
      instance.cn = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.en = jsonParser.getValueAsString(null);
    } else if ("i18n".equals(fieldName)) {
      instance.i18n = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagHotUserPojo.RecDescPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The parent passes true, so the members are enclosed in braces after its rec_hot_user_desc
    // field name.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }

    if (object.en != null) {
      jsonGenerator.writeStringField("en", object.en);
    }

    if (object.i18n != null) {
      jsonGenerator.writeStringField("i18n", object.i18n);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
