/*
 * Maps the avatar upload reply to and from JSON. parse walks one object key by key and hands each
 * value to parseField. parseField sets pic and passes every other key to the BaseRespData mapper,
 * which fills the inherited fields. serialize writes pic and then lets that parent mapper add its
 * own fields to the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class AvatarUpdateData$$JsonObjectMapper extends JsonMapper<AvatarUpdateData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AvatarUpdateData parse(JsonParser jsonParser) throws IOException {
    AvatarUpdateData instance = new AvatarUpdateData();
    // A fresh parser has no current token yet, so it is moved once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, an array or a scalar, is skipped whole and
    // gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If a value was an object or array that parseField did not consume, skipChildren jumps to
      // its end, so the next nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AvatarUpdateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AvatarUpdateData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // A null pic is left out of the output rather than written as a JSON null.
    if (object.pic != null) {
      generator.writeStringField("pic", object.pic);
    }
    // Passing false makes the parent write only its fields, inside the object this method opened.
    parentObjectMapper.serialize(object, generator, false);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
