/*
 * Turns one record group into a RecordListItem and back: a JSON object with a list array plus
 * month, title, title_tips and price strings. parse reads the object key by key and parseField
 * dispatches each key. List elements go through the ListItem mapper, which in turn uses the
 * GoodsInfo and IconItem mappers, so one call here parses the whole nested tree.
 * StorageRecordsResp's mapper calls this class for each entry of record_list.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecordListItem$$JsonObjectMapper extends JsonMapper<RecordListItem> {
  /**
   * Resolved once through LoganSquare when the class loads and shared by all calls.
   */
  private static final JsonMapper<ListItem> LIST_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListItem.class);

  @Override
  public RecordListItem parse(JsonParser jsonParser) throws IOException {
    RecordListItem instance = new RecordListItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, gives null, so a null entry in record_list
    // becomes a null element in the response's list.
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
  public void parseField(RecordListItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A missing list key leaves list null, a value that is not an array sets it to null, and []
      // gives an empty list, so callers see both null and empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ListItem> collection1 = new ArrayList<ListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // This loop's nextToken has just reached the element's START_OBJECT, where the ListItem
          // mapper begins, and that mapper returns on its END_OBJECT, so the next nextToken moves
          // to the following element or to END_ARRAY.
          collection1.add(LIST_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("month".equals(fieldName)) {
      instance.setMonth(jsonParser.getValueAsString(null));
    } else if ("price_desc".equals(fieldName)) {
      instance.setPriceDesc(jsonParser.getValueAsString(null));
    } else if ("price_desc_color".equals(fieldName)) {
      instance.setPriceDescColor(jsonParser.getValueAsString(null));
    } else if ("price_text".equals(fieldName)) {
      instance.setPriceText(jsonParser.getValueAsString(null));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    } else if ("title_tips".equals(fieldName)) {
      instance.setTitleTips(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(RecordListItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ListItem> lista = object.getList();
    if (lista != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list parsed from [null, {}] is written back as [{}].
      for (ListItem execute1 : lista) {
        if (execute1 != null) {
          LIST_ITEM__JSONOBJECTMAPPER.serialize(execute1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getMonth() != null) {
      jsonGenerator.writeStringField("month", object.getMonth());
    }
    if (object.getPriceDesc() != null) {
      jsonGenerator.writeStringField("price_desc", object.getPriceDesc());
    }
    if (object.getPriceDescColor() != null) {
      jsonGenerator.writeStringField("price_desc_color", object.getPriceDescColor());
    }
    if (object.getPriceText() != null) {
      jsonGenerator.writeStringField("price_text", object.getPriceText());
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (object.getTitleTips() != null) {
      jsonGenerator.writeStringField("title_tips", object.getTitleTips());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
