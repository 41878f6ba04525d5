/*
 * Maps a ResaleRecord.RecordListItem, one group in record_list, to and from JSON. parseField sends
 * "left" and "right" to the StringWithStyle mapper, "more" to the More mapper, and each element of
 * the "list" array to the ListItem mapper. All of these calls share one parser, so each nested
 * call must end on its own closing token for the outer loop to continue correctly. serialize
 * mirrors this by writing a field name and then asking the nested mapper to write a whole object.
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

public final class ResaleRecord$RecordListItem$$JsonObjectMapper extends JsonMapper<ResaleRecord.RecordListItem> {
  /**
   * Shared by left and right, which have the same StringWithStyle shape.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<ResaleRecord.More> COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_MORE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleRecord.More.class);
  private static final JsonMapper<ResaleRecord.ListItem> COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_LISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ResaleRecord.ListItem.class);

  @Override
  public ResaleRecord.RecordListItem parse(JsonParser jsonParser) throws IOException {
    ResaleRecord.RecordListItem instance = new ResaleRecord.RecordListItem();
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
      // Nested mappers finish on the closing token of their value, so this does nothing after them
      // and only skips the values of unmatched keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResaleRecord.RecordListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("left".equals(fieldName)) {
      instance.left = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("list".equals(fieldName)) {
      // Only an array is read as the list; a single object or a null under "list" sets it to null
      // without reading any items.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ResaleRecord.ListItem> list = new ArrayList<ResaleRecord.ListItem>();
        // Each nextToken moves onto the next element, and the ListItem mapper reads that element
        // completely, so the following nextToken lands on the next element or on the closing
        // bracket; for [{...},{...}] this adds two items.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is added as null, because parse returns null for anything that is not
          // an object.
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_LISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("more".equals(fieldName)) {
      instance.more = COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_MORE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("right".equals(fieldName)) {
      instance.right = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ResaleRecord.RecordListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.left != null) {
      jsonGenerator.writeFieldName("left");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.left, jsonGenerator, true);
    }
    List<ResaleRecord.ListItem> lslist = object.list;
    // An empty list still writes "list": [], unlike a null list, which leaves the key out.
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ResaleRecord.ListItem lsItem : lslist) {
        // Null items are dropped from the output array.
        if (lsItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_LISTITEM__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.more != null) {
      jsonGenerator.writeFieldName("more");
      COM_NICE_MAIN_DATA_ENUMERABLE_RESALERECORD_MORE__JSONOBJECTMAPPER.serialize(object.more, jsonGenerator, true);
    }
    if (object.right != null) {
      jsonGenerator.writeFieldName("right");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.right, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
