/*
 * Reads and writes SaleCalendarSaleData as JSON. parseField fills three lists, each with its own
 * element mapper, and passes any other key to the BaseNextKeyListPojo mapper. parse runs
 * parseField for each key and then calls onJsonParseComplete, after the whole object is read, so
 * skuList can be built from list. serialize writes the three lists and then the inherited fields
 * inside one pair of braces. skuList has no JSON key and is never written, so it is rebuilt on
 * every parse.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SaleCalendarSaleData$$JsonObjectMapper extends JsonMapper<SaleCalendarSaleData> {
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SaleCalendarSaleData.SaleMonth> saleMonthMapper = LoganSquare.mapperFor(SaleCalendarSaleData.SaleMonth.class);
  private static final JsonMapper<SkuDetail.Pojo> skuDetailPojoMapper = LoganSquare.mapperFor(SkuDetail.Pojo.class);
  private static final JsonMapper<SkuFilterData.SkuFilterCategoryItem> skuFilterCategoryItemMapper = LoganSquare.mapperFor(SkuFilterData.SkuFilterCategoryItem.class);

  @Override
  public SaleCalendarSaleData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    SaleCalendarSaleData instance = new SaleCalendarSaleData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null before the hook is reached, so no skuList is built in that
    // case.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a value under a key that nothing read, so unknown nested objects do not derail
      // the loop.
      jsonParser.skipChildren();
    }
    // Runs only after every key is in place, so the hook sees the final list whatever order the
    // keys came in. An object without a list key still gets an empty skuList.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(SaleCalendarSaleData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Each list key follows one rule: an array becomes a new ArrayList of parsed elements, and a
    // JSON null element stays as a null entry. Any non-array value, null included, sets the field
    // to null. For example "title_list": [{...}, {...}] gives two SaleMonth items in input order.
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> collection1 = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.Pojo item1;
          item1 = skuDetailPojoMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.list = collection1;
      } else  {
        instance.list = null;
      }
    } else if ("title_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SaleCalendarSaleData.SaleMonth> collection1 = new ArrayList<SaleCalendarSaleData.SaleMonth>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SaleCalendarSaleData.SaleMonth item1;
          item1 = saleMonthMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.titleList = collection1;
      } else  {
        instance.titleList = null;
      }
    } else if ("tab_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuFilterData.SkuFilterCategoryItem> collection1 = new ArrayList<SkuFilterData.SkuFilterCategoryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuFilterData.SkuFilterCategoryItem item1;
          item1 = skuFilterCategoryItemMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.tabList = collection1;
      } else  {
        instance.tabList = null;
      }
    } else {
      // Any other key, inherited ones included, goes to the base mapper; if that mapper reads
      // nothing, parse's skipChildren steps over an object or array value.
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SaleCalendarSaleData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list writes no key at all, while an empty list writes []; these read back as null and
    // as an empty list respectively.
    List<SkuDetail.Pojo> lslist1 = object.list;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Pojo lsElement1 : lslist1) {
        // Null entries are dropped on output, so a list holding nulls shrinks across a write and
        // read.
        if (lsElement1 != null) {
          skuDetailPojoMapper.serialize(lsElement1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SaleCalendarSaleData.SaleMonth> lslist2 = object.titleList;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("title_list");
      jsonGenerator.writeStartArray();
      for (SaleCalendarSaleData.SaleMonth lsElement2 : lslist2) {
        if (lsElement2 != null) {
          saleMonthMapper.serialize(lsElement2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<SkuFilterData.SkuFilterCategoryItem> lslist3 = object.tabList;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("tab_list");
      jsonGenerator.writeStartArray();
      for (SkuFilterData.SkuFilterCategoryItem lsElement3 : lslist3) {
        if (lsElement3 != null) {
          skuFilterCategoryItemMapper.serialize(lsElement3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // false because this method owns the braces, so the inherited fields are appended after
    // tab_list in the same object.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
