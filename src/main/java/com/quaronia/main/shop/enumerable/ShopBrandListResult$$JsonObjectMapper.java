/*
 * Reads and writes ShopBrandListResult, whose own key is "brand_list"; every other key belongs to
 * its parent BaseNextKeyListPojo. parseField handles "brand_list" itself and parses each element
 * with the ShopBrand.Pojo mapper. It forwards all other names to the parent's mapper, so inherited
 * fields fill the same instance. serialize writes the list first and then has the parent mapper
 * add its keys inside the same object.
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
import java.util.List;

public final class ShopBrandListResult$$JsonObjectMapper extends JsonMapper<ShopBrandListResult> {
  /**
   * Receives this subclass instance for inherited fields, which works because ShopBrandListResult
   * extends BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<ShopBrand.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopBrand.Pojo.class);

  @Override
  public ShopBrandListResult parse(JsonParser jsonParser) throws IOException {
    ShopBrandListResult instance = new ShopBrandListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null rather than an empty result.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips objects or arrays under keys that neither this mapper nor the parent consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBrandListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_list".equals(fieldName)) {
      // A non-array value, such as JSON null, sets brandList to null. An element that is not an
      // object is stored as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopBrand.Pojo> collection1 = new ArrayList<ShopBrand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopBrand.Pojo object1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        instance.brandList = collection1;
      } else {
        instance.brandList = null;
      }
    } else {
      // Unknown keys also end up here, so whether they are ignored depends on the parent mapper.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopBrandListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShopBrand.Pojo> lists = object.brandList;
    if (lists != null) {
      jsonGenerator.writeFieldName("brand_list");
      jsonGenerator.writeStartArray();
      for (ShopBrand.Pojo listItem1 : lists) {
        // Null entries are dropped from the written array.
        if (listItem1 != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRAND_POJO__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false keeps the parent from opening or closing an object, so its keys sit beside
    // "brand_list". This call must come before writeEndObject.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
