/*
 * Converts MultiFuncAlertInfo to and from JSON with the Jackson streaming API, using the keys
 * title, new_content and button_list. parse walks the object's field names and hands each value to
 * parseField, which fills the matching field and ignores any other key. The styled content and
 * each button go through the shared StringWithStyle and ButtonInfo mappers. serialize writes only
 * non-null fields, so a field that was absent or null stays absent after a round trip.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MultiFuncAlertInfo$$JsonObjectMapper extends JsonMapper<MultiFuncAlertInfo> {
  /**
   * Both nested mappers are resolved by type once, when the class initialises, and are then reused
   * for every nested value.
   */
  private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE_MAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<MultiFuncAlertInfo.ButtonInfo> BUTTON_INFO_MAPPER = LoganSquare.mapperFor(MultiFuncAlertInfo.ButtonInfo.class);

  @Override
  public MultiFuncAlertInfo parse(JsonParser jsonParser) throws IOException {
    MultiFuncAlertInfo instance = new MultiFuncAlertInfo();
    // A parser that has not started has no current token, so it is advanced once to reach the
    // opening brace. A parser already sitting on a value, as when this is called for a nested
    // field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a string, yields null. skipChildren consumes an
    // array value whole so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, skipChildren moves past any object or array value it left unread, such
      // as an unknown key holding {...}. The next nextToken then lands on a field name or the
      // closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MultiFuncAlertInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button_list".equals(fieldName)) {
      // A non-array value, including null, clears buttonList, and an empty array gives an empty
      // list. A non-object element comes back from the button mapper as null and is added as a
      // null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MultiFuncAlertInfo.ButtonInfo> list = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(BUTTON_INFO_MAPPER.parse(jsonParser));
        }
        instance.buttonList = list;
      } else {
        instance.buttonList = null;
      }
    } else if ("new_content".equals(fieldName)) {
      instance.content = STRING_WITH_STYLE_MAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MultiFuncAlertInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets an enclosing mapper write these fields into an object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<MultiFuncAlertInfo.ButtonInfo> lslist = object.buttonList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("button_list");
      jsonGenerator.writeStartArray();
      for (MultiFuncAlertInfo.ButtonInfo lslistItem : lslist) {
        // Null entries are skipped, so a list parsed with null elements is written back shorter.
        if (lslistItem != null) {
            BUTTON_INFO_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("new_content");
      STRING_WITH_STYLE_MAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
