/*
 * Maps the search page header. goods_list holds SkuItem entries, tag_list holds TagItem entries,
 * and the show_goods_more flag is converted by YesNoConverter. The two item mappers and the
 * converter are obtained once and held in static fields. parse passes each array element to the
 * matching item mapper in turn, so both lists keep their JSON order. serialize writes a list only
 * when it is non-null, and writes the flag on every call.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes "goods_list", "tag_list" and the "show_goods_more" flag. Other keys are
 * skipped.
 */
public final class SearchAllHeaderData$$JsonObjectMapper extends JsonMapper<SearchAllHeaderData> {

  private static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();
  /**
   * The item mappers are looked up once, when the class loads, rather than on each call.
   */
  private static final JsonMapper<SearchAllHeaderData.SkuItem> SKU_ITEM_MAPPER = LoganSquare.mapperFor(SearchAllHeaderData.SkuItem.class);
  private static final JsonMapper<SearchAllHeaderData.TagItem> TAG_ITEM_MAPPER = LoganSquare.mapperFor(SearchAllHeaderData.TagItem.class);

  @Override
  public SearchAllHeaderData parse(JsonParser jsonParser) throws IOException {
    SearchAllHeaderData instance = new SearchAllHeaderData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null rather than an empty header.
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
  public void parseField(SearchAllHeaderData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_list".equals(fieldName)) {
      // Only a JSON array produces a list. A null or any other value sets skuItemList to null, so
      // an absent list and a malformed one look the same.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchAllHeaderData.SkuItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is handed to the SkuItem mapper while its first token is current.
          list.add(SKU_ITEM_MAPPER.parse(jsonParser));
        }
        instance.skuItemList = list;
      } else {
        instance.skuItemList = null;
      }
    } else if ("tag_list".equals(fieldName)) {
      // tag_list follows the same rule as goods_list: anything other than an array leaves
      // tagItemList null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SearchAllHeaderData.TagItem> list = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(TAG_ITEM_MAPPER.parse(jsonParser));
        }
        instance.tagItemList = list;
      } else {
        instance.tagItemList = null;
      }
    } else if ("show_goods_more".equals(fieldName)) {
      // The JSON key show_goods_more fills showGoodsMoreButton; the converter's Boolean is unboxed
      // into the primitive field.
      instance.showGoodsMoreButton = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SearchAllHeaderData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.skuItemList != null) {
      jsonGenerator.writeFieldName("goods_list");
      jsonGenerator.writeStartArray();
      for (SearchAllHeaderData.SkuItem item : object.skuItemList) {
        // Null items are not written, so the output array can be shorter than skuItemList.
        if (item != null) {
          SKU_ITEM_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tagItemList != null) {
      jsonGenerator.writeFieldName("tag_list");
      jsonGenerator.writeStartArray();
      for (SearchAllHeaderData.TagItem item : object.tagItemList) {
        // Null tags are skipped in the same way.
        if (item != null) {
          TAG_ITEM_MAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The flag is a primitive, so it goes to the converter on every call, with no null check.
    YES_NO_CONVERTER.serialize(object.showGoodsMoreButton, "show_goods_more", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
