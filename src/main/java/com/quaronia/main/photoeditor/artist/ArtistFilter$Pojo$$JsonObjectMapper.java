/*
 * Maps ArtistFilter.Pojo to and from a JSON object with the keys cover_pic, filter_id and
 * filter_name; other keys are skipped and a non-object value parses to null.
 */
package com.quaronia.main.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilter$Pojo$$JsonObjectMapper extends JsonMapper<ArtistFilter.Pojo> {
  @Override
  public ArtistFilter.Pojo parse(JsonParser jsonParser) throws IOException {
    ArtistFilter.Pojo instance = new ArtistFilter.Pojo();
    // A fresh parser has no current token yet, so it is moved onto the first one.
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
  public void parseField(ArtistFilter.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover_pic".equals(fieldName)) {
      // A JSON null or an object or array value yields null here, and a filter_id that cannot be
      // read as an int yields 0.
      instance.coverPic = jsonParser.getValueAsString((String) null);
    } else if ("filter_id".equals(fieldName)) {
      instance.filterId = jsonParser.getValueAsInt();
    } else if ("filter_name".equals(fieldName)) {
      instance.filterName = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ArtistFilter.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.coverPic != null) {
      jsonGenerator.writeStringField("cover_pic", object.coverPic);
    }

    // filter_id is always written, 0 included, while each string key is written only when
    // non-null, so a null name is dropped rather than written as JSON null.
    jsonGenerator.writeNumberField("filter_id", object.filterId);

    if (object.filterName != null) {
      jsonGenerator.writeStringField("filter_name", object.filterName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
