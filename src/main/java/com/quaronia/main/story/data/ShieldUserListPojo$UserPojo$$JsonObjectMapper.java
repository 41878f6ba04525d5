/*
 * Reads and writes one user entry as a flat JSON object. parse checks for an object, then feeds
 * each key and its value token to parseField, which sets the matching field and ignores unknown
 * keys. serialize writes the same six keys, leaving out null strings but always writing the two
 * long fields.
 */
package com.quaronia.main.story.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShieldUserListPojo$UserPojo$$JsonObjectMapper extends JsonMapper<ShieldUserListPojo.UserPojo> {

  @Override
  public ShieldUserListPojo.UserPojo parse(JsonParser jsonParser) throws IOException {
    ShieldUserListPojo.UserPojo instance = new ShieldUserListPojo.UserPojo();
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
      // Skips a nested object or array under a key parseField does not handle, so the loop resumes
      // at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShieldUserListPojo.UserPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // A value that cannot be read as a number gives 0, and a missing key also leaves 0 because
      // the field starts at 0.
      instance.addTime = jsonParser.getValueAsLong();
    }
    else if ("avatar".equals(fieldName)) {
      // JSON null or an object or array value gives null here, as it does for the other string
      // fields.
      instance.avatar = jsonParser.getValueAsString((String) null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
    else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString((String) null);
    }
    else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ShieldUserListPojo.UserPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive fields are written unconditionally, so an entry parsed without add_time is written
    // back with add_time 0.
    jsonGenerator.writeNumberField("add_time", object.addTime);

    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }

    if (object.remarkName != null) {
      jsonGenerator.writeStringField("remark_name", object.remarkName);
    }

    // id is likewise always present in the output, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.id);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
