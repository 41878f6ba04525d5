/*
 * Converts between JSON objects and ShowThumbnailData.DataPojo using Jackson streaming tokens, as
 * a LoganSquare mapper. parse checks the opening token, then walks each field name and value pair
 * and hands it to parseField. parseField fills the "timeline" array by passing each element to the
 * TimeLinePojo mapper held in a static field, and reads "nextkey" as a string. serialize writes
 * the same two keys back and leaves out any that are null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShowThumbnailData$DataPojo$$JsonObjectMapper extends JsonMapper<ShowThumbnailData.DataPojo> {
  /**
   * The element mapper is looked up once when the class loads and is shared by parse and
   * serialize.
   */
  private static final JsonMapper<ShowThumbnailData.TimeLinePojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowThumbnailData.TimeLinePojo.class);

  @Override
  public ShowThumbnailData.DataPojo parse(JsonParser jsonParser) throws IOException {
    ShowThumbnailData.DataPojo instance = new ShowThumbnailData.DataPojo();
    // A fresh parser has not read any token yet, so advance to the first one before inspecting it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null or an array, yields null; skipChildren
    // consumes any nested structure so the parser ends up positioned after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren discards the value of an unknown field if that value is an
      // object or array, so the loop's next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowThumbnailData.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("timeline".equals(fieldName)) {
      // Any value other than an array, for example "timeline": null, clears data.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShowThumbnailData.TimeLinePojo> list = new ArrayList<ShowThumbnailData.TimeLinePojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShowThumbnailData.TimeLinePojo item;

          // The element mapper returns null for elements that are not objects, and those nulls are
          // kept in the list.
          item = COM_NICE_MAIN_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.data = list;
      } else {
        instance.data = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // Non-string scalars are converted to text, and a JSON null gives null.
      instance.next = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShowThumbnailData.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShowThumbnailData.TimeLinePojo> list = object.data;
    if (list != null) {
      jsonGenerator.writeFieldName("timeline");

      jsonGenerator.writeStartArray();

      for (ShowThumbnailData.TimeLinePojo timelinepojo : list) {
        // Null elements are dropped when writing, so a list that was parsed with nulls in it comes
        // back shorter.
        if (timelinepojo != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER.serialize(timelinepojo, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
