/*
 * Reads and writes the JSON form of LiveLetterContent, whose only mapped field is the "list" array
 * of letter items. parse walks the object's fields and passes each one to parseField. parseField
 * builds the list by running the shared item mapper on every array element. serialize writes the
 * list back one element at a time.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LiveLetterContent$$JsonObjectMapper extends JsonMapper<LiveLetterContent> {
  private static final JsonMapper<LiveLetterContent.LiveLetterItem> COM_NICE_MAIN_LIVE_DATA_LIVELETTERCONTENT_LIVELETTERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveLetterContent.LiveLetterItem.class);

  @Override
  public LiveLetterContent parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveLetterContent instance = new LiveLetterContent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past the value of an unknown field. After "list" the parser already sits on
      // END_ARRAY, so nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveLetterContent instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A value that is not an array, such as null or a string, sets items to null rather than
      // keeping an earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveLetterContent.LiveLetterItem> collection1 = new ArrayList<LiveLetterContent.LiveLetterItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, is added as a null entry, so the list
          // keeps the array's length: [{"id":1},null] gives two entries.
          collection1.add(COM_NICE_MAIN_LIVE_DATA_LIVELETTERCONTENT_LIVELETTERITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(LiveLetterContent object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<LiveLetterContent.LiveLetterItem> list = object.items;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();

      for (LiveLetterContent.LiveLetterItem item1 : list) {
        // Null entries are dropped, so the two-entry list above serializes as a one-element array.
        if (item1 != null) {
          COM_NICE_MAIN_LIVE_DATA_LIVELETTERCONTENT_LIVELETTERITEM__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
