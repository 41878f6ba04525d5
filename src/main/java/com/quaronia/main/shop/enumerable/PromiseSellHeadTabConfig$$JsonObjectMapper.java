/*
 * Converts PromiseSellHeadTabConfig to and from JSON. parse positions the parser on the object,
 * then hands each key's value to parseField. parseField stores title, type and select_index
 * directly, builds filter_list through the StorageTabBean mapper, and reads sale_records with the
 * nested SubTitle mapper. serialize mirrors this: it always writes select_index and writes the
 * other keys only when they are not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.util.ArrayList;

public final class PromiseSellHeadTabConfig$$JsonObjectMapper extends JsonMapper<PromiseSellHeadTabConfig> {
  private static final JsonMapper<PromiseSellHeadTabConfig.SubTitle> NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLHEADTABCONFIG_SUBTITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(PromiseSellHeadTabConfig.SubTitle.class);
  /**
   * Shared mapper for each filter_list element, looked up once through LoganSquare.
   */
  private static final JsonMapper<StorageTabBean> NICE_MAIN_SHOP_ENUMERABLE_STORAGETABBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(StorageTabBean.class);

  @Override
  public PromiseSellHeadTabConfig parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    PromiseSellHeadTabConfig instance = new PromiseSellHeadTabConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null and leaves the parser past that value.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the value's last token and skips the subtree of any key that
      // parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHeadTabConfig instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("filter_list".equals(fieldName)) {
      // A filter_list of null sets filterList to null, and each non-object element becomes a null
      // entry.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<StorageTabBean> collection1 = new ArrayList<StorageTabBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          StorageTabBean mapped1 = NICE_MAIN_SHOP_ENUMERABLE_STORAGETABBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.filterList = collection1;
      } else {
        instance.filterList = null;
      }
    } else if ("select_index".equals(fieldName)) {
      // getValueAsInt converts numeric text such as "2" to 2, and returns 0 for null, objects or
      // non-numeric strings.
      instance.selectIndex = jsonParser.getValueAsInt();
    } else if ("sale_records".equals(fieldName)) {
      // The SubTitle mapper parses sale_records, so a JSON null leaves saleRecords null.
      instance.saleRecords = NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLHEADTABCONFIG_SUBTITLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHeadTabConfig object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<StorageTabBean> lslist = object.filterList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("filter_list");
      jsonGenerator.writeStartArray();
      for (StorageTabBean lsItem : lslist) {
        // Null entries are dropped from the written array.
        if (lsItem != null) {
          NICE_MAIN_SHOP_ENUMERABLE_STORAGETABBEAN__JSONOBJECTMAPPER.serialize(lsItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Always written because a primitive int cannot be null, so a missing select_index round-trips
    // as 0.
    jsonGenerator.writeNumberField("select_index", object.selectIndex);
    if (object.saleRecords != null) {
      jsonGenerator.writeFieldName("sale_records");
      NICE_MAIN_SHOP_ENUMERABLE_PROMISESELLHEADTABCONFIG_SUBTITLE__JSONOBJECTMAPPER.serialize(object.saleRecords, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
