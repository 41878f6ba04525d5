/*
 * Converts a BatchSellNowListData to and from JSON using Jackson streaming calls. parse steps
 * through the object's keys and passes each value to parseField. parseField fills the fields this
 * class declares and passes every other key to the BaseNextKeyListPojo mapper. serialize writes
 * the non-null fields, then has the parent mapper write its own fields into the same object. The
 * three helpers are looked up once when the class loads and are shared by every call.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchSellNowListData$$JsonObjectMapper extends JsonMapper<BatchSellNowListData> {
  /**
   * Receives every key that parseField does not match, so fields declared on BaseNextKeyListPojo
   * are filled from the same JSON object.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  private static final JsonMapper<BatchSellNowListData.BatchSellNowListItemData> COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_BATCHSELLNOWLISTITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchSellNowListData.BatchSellNowListItemData.class);

  @Override
  public BatchSellNowListData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowListData instance = new BatchSellNowListData();
    // A parser that has not been advanced yet has no current token, so it is stepped once onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren steps past any object or array value that parseField left unread, so the next
    // nextToken lands on the following key. After an array that was read fully, the current token
    // is END_ARRAY and skipChildren does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("search_default_text".equals(fieldName)) {
      instance.emptyText = jsonParser.getValueAsString(null);
    } else if ("input_text".equals(fieldName)) {
      instance.inputText = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Each array element goes through the item mapper. An element that is not an object comes
      // back null and is still added, so the list can hold nulls. Any other value, including JSON
      // null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchSellNowListData.BatchSellNowListItemData> collection6 = new ArrayList<BatchSellNowListData.BatchSellNowListItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchSellNowListData.BatchSellNowListItemData collection6Item = COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_BATCHSELLNOWLISTITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(collection6Item);
        }
        instance.list = collection6;
      } else {
        instance.list = null;
      }
    } else if ("list_title".equals(fieldName)) {
      instance.listTitle = jsonParser.getValueAsString(null);
    } else if ("search_title".equals(fieldName)) {
      instance.searchTitle = jsonParser.getValueAsString(null);
    } else if ("show_search".equals(fieldName)) {
      instance.showSearch = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("top_right_title".equals(fieldName)) {
      instance.topRightTitle = jsonParser.getValueAsString(null);
    } else if ("top_right_title_link".equals(fieldName)) {
      instance.topRightTitleLink = jsonParser.getValueAsString(null);
    } else if ("top_tips".equals(fieldName)) {
      instance.topTips = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchSellNowListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False when the caller is already inside an object and wants only the fields, as this method
    // does when it calls the parent mapper.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.emptyText != null) {
      jsonGenerator.writeStringField("search_default_text", object.emptyText);
    }
    if (object.inputText != null) {
      jsonGenerator.writeStringField("input_text", object.inputText);
    }
    List<BatchSellNowListData.BatchSellNowListItemData> llist = object.list;
    if (llist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null items are left out, so a list [a, null, b] is written as a two-element array.
      for (BatchSellNowListData.BatchSellNowListItemData lListItem : llist) {
        if (lListItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_BATCHSELLNOWLISTDATA_BATCHSELLNOWLISTITEMDATA__JSONOBJECTMAPPER.serialize(lListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.listTitle != null) {
      jsonGenerator.writeStringField("list_title", object.listTitle);
    }
    if (object.searchTitle != null) {
      jsonGenerator.writeStringField("search_title", object.searchTitle);
    }
    // Written every time because showSearch is a primitive, so a parse without "show_search" still
    // writes the default false.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showSearch, "show_search", true, jsonGenerator);
    if (object.topRightTitle != null) {
      jsonGenerator.writeStringField("top_right_title", object.topRightTitle);
    }
    if (object.topRightTitleLink != null) {
      jsonGenerator.writeStringField("top_right_title_link", object.topRightTitleLink);
    }
    if (object.topTips != null) {
      jsonGenerator.writeStringField("top_tips", object.topTips);
    }
    // The parent's fields come after this class's fields and stay inside the same braces, because
    // the flag is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
