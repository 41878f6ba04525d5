/*
 * Reads and writes a ResaleRecord with the Jackson streaming API, as a LoganSquare mapper. parse
 * walks the object one field at a time and hands each field to parseField. parseField fills the
 * matching field, builds the record_list and tab_list arrays through the item mappers, and passes
 * any other key to the BaseRespData mapper. serialize writes the same keys in a fixed order, skips
 * null values, and then lets the BaseRespData mapper add its own fields inside the same object.
 * The three mappers in the static fields are looked up once, when the class loads, and every call
 * shares them.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResaleRecord$$JsonObjectMapper extends JsonMapper<ResaleRecord> {
  /**
   * Receives every key this class does not match, so fields declared on BaseRespData are filled on
   * the same instance.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<ResaleRecord.RecordListItem> COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_RECORDLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleRecord.RecordListItem.class);
  private static final JsonMapper<ResaleRecord.TabListItem> COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_TABLISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleRecord.TabListItem.class);

  @Override
  public ResaleRecord parse(JsonParser jsonParser) throws IOException {
    ResaleRecord instance = new ResaleRecord();
    // A fresh parser has no current token yet, so advancing once puts it on the opening brace when
    // parse is the first call on a stream.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or a string, yields null; skipChildren
    // moves past an array or object so the caller's stream stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which parseField expects to be the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an unread object or array, for example under a key that
      // neither this mapper nor the parent handles, this jumps to its end; after a scalar or a
      // fully read nested value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("head_content".equals(fieldName)) {
      // getValueAsString returns the text of any scalar, so a number 5 is stored as "5"; it
      // returns null for a JSON null, an array or an object.
      instance.headContent = jsonParser.getValueAsString(null);
    } else if ("head_title".equals(fieldName)) {
      instance.headTitle = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.getValueAsString(null);
    } else if ("record_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleRecord.RecordListItem> list = new ArrayList<ResaleRecord.RecordListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object, such as null, makes the item mapper return null, and
          // that null is added as an entry.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_RECORDLISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.recordList = list;
      } else {
        // A value that is not an array, including a JSON null, sets the list to null rather than
        // leaving an earlier value in place.
        instance.recordList = null;
      }
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleRecord.TabListItem> list = new ArrayList<ResaleRecord.TabListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_TABLISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tabList = list;
      } else {
        instance.tabList = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResaleRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.headContent != null) {
      jsonGenerator.writeStringField("head_content", object.headContent);
    }
    if (object.headTitle != null) {
      jsonGenerator.writeStringField("head_title", object.headTitle);
    }
    if (object.nextkey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextkey);
    }
    List<ResaleRecord.RecordListItem> lslist = object.recordList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("record_list");
      jsonGenerator.writeStartArray();
      for (ResaleRecord.RecordListItem lsItem : lslist) {
        // Null entries are skipped, so a list [item, null] is written as a one-element array.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_RECORDLISTITEM__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ResaleRecord.TabListItem> lslist1 = object.tabList;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (ResaleRecord.TabListItem lsItem1 : lslist1) {
        if (lsItem1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_TABLISTITEM__JSONOBJECTMAPPER.serialize(lsItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false keeps the parent from opening its own object, so its fields land between this
    // object's braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
