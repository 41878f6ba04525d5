/*
 * Maps ArtistFilterResult to and from a JSON object with the keys filter_id, pic_url and
 * tpl_request_id; unknown keys are skipped and a non-object value parses to null.
 */
package com.quaronia.main.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ArtistFilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilterResult> {
  @Override
  public ArtistFilterResult parse(JsonParser jsonParser) throws IOException {
    ArtistFilterResult instance = new ArtistFilterResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Keys missing from the input leave their fields at Java defaults, so an object without
    // filter_id gives filterId 0, and missing strings stay null.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtistFilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter_id".equals(fieldName)) {
      instance.filterId = jsonParser.getValueAsInt();
    } else if ("pic_url".equals(fieldName)) {
      // getValueAsString with a null default gives null for a JSON null or for an object or array
      // value.
      instance.picUrl = jsonParser.getValueAsString((String) null);
    } else if ("tpl_request_id".equals(fieldName)) {
      instance.tplRequestId = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ArtistFilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // filter_id is written even when 0, so after a round trip it cannot be told apart from a
    // missing id; null strings are left out.
    jsonGenerator.writeNumberField("filter_id", object.filterId);

    if (object.picUrl != null) {
      jsonGenerator.writeStringField("pic_url", object.picUrl);
    }

    if (object.tplRequestId != null) {
      jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
