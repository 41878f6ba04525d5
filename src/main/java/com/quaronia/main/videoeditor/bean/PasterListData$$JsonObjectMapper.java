/*
 * Converts a PasterListData to and from JSON through LoganSquare's JsonMapper contract, using
 * Jackson streaming tokens. parse walks the top-level object one field at a time and hands each
 * value to parseField. parseField fills items from the "data" array, parsing each element with the
 * PasterItem mapper, and fills version from "version". Any other field name goes to the
 * BaseRespData mapper. serialize writes the same two fields, then lets the BaseRespData mapper add
 * its own fields inside the same object.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PasterListData$$JsonObjectMapper extends JsonMapper<PasterListData> {
  private static final JsonMapper<PasterListData.PasterItem> com_quaronia_main_videoeditor_bean_PasterListData_PasterItem__JSONOBJECTMAPPER = LoganSquare.mapperFor(PasterListData.PasterItem.class);
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public PasterListData parse(JsonParser jsonParser) throws IOException {
    PasterListData instance = new PasterListData();
    // A fresh parser has no current token yet, so one is read to land on the opening brace; a
    // caller that is already positioned there skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and yields null rather
    // than a half-filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array value unconsumed, skipChildren jumps past it so the
      // loop resumes at the next field name; on a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A non-array "data" value, such as null, sets items to null instead of keeping an earlier
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterListData.PasterItem> collection1 = new ArrayList<PasterListData.PasterItem>();
        // Each nextToken lands on an element's opening token, and the element mapper consumes
        // through its END_OBJECT; a non-object element makes that mapper return null, which is
        // added as a null entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(com_quaronia_main_videoeditor_bean_PasterListData_PasterItem__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("version".equals(fieldName)) {
      // A JSON null gives null, and a number or boolean is stored as its text, so 3 becomes "3".
      instance.version = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PasterListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<PasterListData.PasterItem> lnterestingCollection1 = object.items;
    if (lnterestingCollection1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (PasterListData.PasterItem p_interestingElem1 : lnterestingCollection1) {
        // Null entries are dropped, so the list [a, null, b] writes a two-element array.
        if (p_interestingElem1 != null) {
          com_quaronia_main_videoeditor_bean_PasterListData_PasterItem__JSONOBJECTMAPPER.serialize(p_interestingElem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String version = object.version;
    if (version != null) {
      jsonGenerator.writeStringField("version", version);
    }
    // false makes the parent mapper write its fields into this object without opening its own
    // braces, so this call must come before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
