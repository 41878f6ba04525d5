/*
 * Converts TakePhotoHelpResult to and from JSON whose only key, "info", holds an array of objects.
 * parse walks the outer object and passes each key to parseField. parseField builds the list by
 * running the Info mapper on every array element. serialize writes the list back through the same
 * mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TakePhotoHelpResult$$JsonObjectMapper extends JsonMapper<TakePhotoHelpResult> {
  /**
   * Fetched from LoganSquare once at class load and shared by parsing and writing.
   */
  private static final JsonMapper<TakePhotoHelpResult.Info> infoMapper = LoganSquare.mapperFor(TakePhotoHelpResult.Info.class);

  @Override
  public TakePhotoHelpResult parse(JsonParser jsonParser) throws IOException {
    TakePhotoHelpResult instance = new TakePhotoHelpResult();
    // A fresh parser is advanced onto its first token. One already positioned inside a larger
    // document is left where it is.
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
      // Skips whatever a key's value left unread, such as an unknown nested object, so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TakePhotoHelpResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // Any non-array "info", including null, sets info to null. Elements that are not objects
      // become null entries in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TakePhotoHelpResult.Info> collection = new ArrayList<TakePhotoHelpResult.Info>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TakePhotoHelpResult.Info item = infoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.info = collection;
      } else {
        instance.info = null;
      }
    }
  }

  @Override
  public void serialize(TakePhotoHelpResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TakePhotoHelpResult.Info> infoList = object.info;
    // A null list omits the key. Null elements are skipped, so the output array can be shorter
    // than the list.
    if (infoList != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();
      for (TakePhotoHelpResult.Info item : infoList) {
        if (item != null) {
          TakePhotoHelpResult$$JsonObjectMapper.infoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
