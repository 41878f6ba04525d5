/*
 * Reads and writes the JSON object behind DiscoverEmptyTpl.Pojo with the Jackson streaming API.
 * parse checks that the parser is on an object and passes each key to parseField, which fills
 * image through the Image mapper and log_sign as a string. serialize writes the same two keys,
 * leaving out any that are null.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class DiscoverEmptyTpl$Pojo$$JsonObjectMapper extends JsonMapper<DiscoverEmptyTpl.Pojo> {
  /**
   * Looked up once when the class loads and reused for every nested image object, both when
   * parsing and when serializing.
   */
  private static final JsonMapper<DiscoverEmptyTpl.Pojo.Image> COM_NICE_MAIN_DISCOVERY_DATA_DISCOVEREMPTYTPL_POJO_IMAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverEmptyTpl.Pojo.Image.class);

  @Override
  public DiscoverEmptyTpl.Pojo parse(JsonParser jsonParser) throws IOException {
    DiscoverEmptyTpl.Pojo instance = new DiscoverEmptyTpl.Pojo();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an outer
    // mapper has already placed on the value is left where it is.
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
      // If parseField ignored a key whose value is an object or array, this skips that whole value
      // so the loop resumes at the next key; after the Image mapper has read an object, the parser
      // is on its END_OBJECT and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverEmptyTpl.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("image".equals(fieldName)) {
      instance.image = COM_NICE_MAIN_DISCOVERY_DATA_DISCOVEREMPTYTPL_POJO_IMAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("log_sign".equals(fieldName)) {
      // A JSON null here replaces the "" default with null, while a missing key keeps "".
      instance.logSign = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DiscoverEmptyTpl.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.image != null) {
      jsonGenerator.writeFieldName("image");
      COM_NICE_MAIN_DISCOVERY_DATA_DISCOVEREMPTYTPL_POJO_IMAGE__JSONOBJECTMAPPER.serialize(object.image, jsonGenerator, true);
    }
    if (object.logSign != null) {
      jsonGenerator.writeStringField("log_sign", object.logSign);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
