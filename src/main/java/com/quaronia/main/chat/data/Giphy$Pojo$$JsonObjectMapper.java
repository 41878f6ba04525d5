/*
 * Reads and writes a GIF result object. parse steps through its keys, and parseField copies the
 * id, slug, type and url strings and hands the images object to the ImagesPojo mapper. serialize
 * writes each non-null field back under the same key.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Giphy$Pojo$$JsonObjectMapper extends JsonMapper<Giphy.Pojo> {
  /**
   * Shared by parse and serialize for the nested rendition map.
   */
  private static final JsonMapper<Giphy.ImagesPojo> imagesPojoMapper = LoganSquare.mapperFor(Giphy.ImagesPojo.class);

  @Override
  public Giphy.Pojo parse(JsonParser jsonParser) throws IOException {
    Giphy.Pojo instance = new Giphy.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Non-object input is skipped and gives null, not an empty result.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value under a key that parseField does not handle, so the next
      // nextToken call reads a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Giphy.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("images".equals(fieldName)) {
      // A JSON null under images leaves images null, and Giphy.fromPojo then catches the failure
      // to reach the fixed_width url.
      instance.images = imagesPojoMapper.parse(jsonParser);
    } else if ("slug".equals(fieldName)) {
      instance.slug = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Giphy.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.images != null) {
      jsonGenerator.writeFieldName("images");
      imagesPojoMapper.serialize(object.images, jsonGenerator, true);
    }
    if (object.slug != null) {
      jsonGenerator.writeStringField("slug", object.slug);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
