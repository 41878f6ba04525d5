/*
 * Reads and writes SkuRecordDataEntity as JSON. parseField handles sub_title, title, list,
 * count_str and count itself. Any other field goes to the BaseNextKeyListPojo mapper, so inherited
 * fields are filled in the same pass. serialize writes the own fields, lets the base mapper add
 * its fields inside the same object, then writes title and sub_title.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuRecordDataEntity$$JsonObjectMapper extends JsonMapper<SkuRecordDataEntity> {
  private static final JsonMapper<SkuDealData.LatestDealItem> dealItemMapper = LoganSquare.mapperFor(SkuDealData.LatestDealItem.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public SkuRecordDataEntity parse(JsonParser jsonParser) throws IOException {
    SkuRecordDataEntity instance = new SkuRecordDataEntity();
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

  @Override
  public void parseField(SkuRecordDataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    // sub_title and title return early, and the remaining names fall through an if/else chain to
    // the base mapper, so a name matched here never reaches it.
    if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
      return;
    }
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
      return;
    }
    if ("list".equals(fieldName)) {
      // A non-array list value leaves dealItems null; elements that are not objects come back null
      // from the item mapper and are still added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDealData.LatestDealItem> list = new ArrayList<SkuDealData.LatestDealItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDealData.LatestDealItem item = dealItemMapper.parse(jsonParser);
          list.add(item);
        }
        instance.dealItems = list;
      } else {
        instance.dealItems = null;
      }
    } else if ("count_str".equals(fieldName)) {
      // Kept as the given text; nothing here checks it against count.
      instance.countStr = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // A non-numeric count such as null becomes 0.
      instance.count = jsonParser.getValueAsInt();
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuRecordDataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<SkuDealData.LatestDealItem> ldealItems = object.dealItems;
    if (ldealItems != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDealData.LatestDealItem element : ldealItems) {
        if (element != null) {
          dealItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lcountStr = object.countStr;
    if (lcountStr != null) {
      jsonGenerator.writeStringField("count_str", lcountStr);
    }
    // Always written, even when 0.
    jsonGenerator.writeNumberField("count", object.count);
    // false keeps the base mapper from writing braces, so its fields join the object opened above,
    // between count and title.
    baseMapper.serialize(object, jsonGenerator, false);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
