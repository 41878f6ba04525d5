/*
 * Maps the sub_data object nested in tag_info: a numeric did and a subtype string kept in the Java
 * field named type. parse walks the object and passes each value to parseField. serialize always
 * writes did and writes subtype only when it is non-null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$SubData$$JsonObjectMapper extends JsonMapper<Tag.Pojo.SubData> {

  @Override
  public Tag.Pojo.SubData parse(JsonParser jsonParser) throws IOException {
    Tag.Pojo.SubData instance = new Tag.Pojo.SubData();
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
  public void parseField(Tag.Pojo.SubData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("did".equals(fieldName)) {
      instance.did = jsonParser.getValueAsLong();
    } else if ("subtype".equals(fieldName)) {
      // The JSON key subtype lands in the Java field type; Tag.valueOf reads that field to choose
      // USER, MUSIC or CUSTOM.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Tag.Pojo.SubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // did is always written, so a SubData without an id comes out as did 0.
    jsonGenerator.writeNumberField("did", object.did);
    if (object.type != null) {
      jsonGenerator.writeStringField("subtype", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
