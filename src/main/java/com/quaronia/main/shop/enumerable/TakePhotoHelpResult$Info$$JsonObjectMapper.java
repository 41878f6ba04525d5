/*
 * Reads and writes TakePhotoHelpResult.Info as a flat JSON object of three strings. parse checks
 * for an object, walks its keys and lets parseField store desc, pic_url and title, ignoring any
 * other key. serialize writes each of the three only when it is non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TakePhotoHelpResult$Info$$JsonObjectMapper extends JsonMapper<TakePhotoHelpResult.Info> {
  @Override
  public TakePhotoHelpResult.Info parse(JsonParser jsonParser) throws IOException {
    TakePhotoHelpResult.Info instance = new TakePhotoHelpResult.Info();
    // Advances a fresh parser. The outer list loop has already positioned the parser on each
    // element.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null, which the outer list stores as a null entry.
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
  public void parseField(TakePhotoHelpResult.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) turns numbers and booleans into text and gives null for JSON null,
      // arrays or objects.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TakePhotoHelpResult.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String desc = object.desc;
    if (desc != null) {
      jsonGenerator.writeStringField("desc", desc);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("pic_url", picUrl);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.writeStringField("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
