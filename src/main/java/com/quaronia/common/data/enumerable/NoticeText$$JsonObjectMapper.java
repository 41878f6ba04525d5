/*
 * Reads and writes NoticeText, whose only key is cn, an array of text items handled by the
 * TextItem mapper. parse walks the object's fields through parseField, and serialize writes the cn
 * array back with each item as its own object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NoticeText$$JsonObjectMapper extends JsonMapper<NoticeText> {
  /**
   * The item mapper is looked up once at class load and reused for every item.
   */
  private static final JsonMapper<NoticeText.TextItem> textItemMapper = LoganSquare.mapperFor(NoticeText.TextItem.class);

  public NoticeText parse(JsonParser jsonParser) throws IOException {
    NoticeText instance = new NoticeText();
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

  public void parseField(NoticeText instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // A non-array cn, including JSON null, sets cnText to null, and NoticeText.getText then
      // returns an empty string.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeText.TextItem> collection1 = new ArrayList<NoticeText.TextItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null or other non-object element is parsed to null and is still added to the
          // list.
          NoticeText.TextItem mapped1 = textItemMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.cnText = collection1;
      } else {
        instance.cnText = null;
      }
    }
  }

  public void serialize(NoticeText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<NoticeText.TextItem> collection = object.cnText;
    if (collection != null) {
      jsonGenerator.writeFieldName("cn");
      jsonGenerator.writeStartArray();
      for (NoticeText.TextItem element : collection) {
        // Null items are skipped when writing, so the written array can be shorter than the list.
        if (element != null) {
          textItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
