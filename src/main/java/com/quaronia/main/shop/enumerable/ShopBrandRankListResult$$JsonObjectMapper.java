/*
 * Reads and writes ShopBrandRankListResult: a "list" array of ShopBrandRank.Pojo and a "total"
 * string, with every other key handed to the BaseNextKeyListPojo mapper. parse runs the key loop
 * and parseField dispatches each key. serialize writes list and total and then appends the
 * parent's keys into the same open object. The derived rankItems field is never touched.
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

public final class ShopBrandRankListResult$$JsonObjectMapper extends JsonMapper<ShopBrandRankListResult> {
  /**
   * Handles inherited fields on this subclass instance, in both parse and serialize.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<ShopBrandRank.Pojo> COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRANDRANK_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopBrandRank.Pojo.class);

  @Override
  public ShopBrandRankListResult parse(JsonParser jsonParser) throws IOException {
    ShopBrandRankListResult instance = new ShopBrandRankListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input returns null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread objects or arrays so nested keys are not taken for top-level ones.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopBrandRankListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A non-array "list", such as JSON null, sets list to null. Non-object elements become null
    // entries, which getRankItems later removes.
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopBrandRank.Pojo> collection1 = new ArrayList<ShopBrandRank.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShopBrandRank.Pojo object1 = COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRANDRANK_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("total".equals(fieldName)) {
      // total is kept as a string; a JSON null gives null.
      instance.total = jsonParser.getValueAsString(null);
    } else {
      // Every key other than "list" and "total" goes to the parent mapper.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopBrandRankListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShopBrandRank.Pojo> lists = object.list;
    if (lists != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ShopBrandRank.Pojo listItem1 : lists) {
        // Null entries are skipped, so they do not survive a round trip.
        if (listItem1 != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SHOPBRANDRANK_POJO__JSONOBJECTMAPPER.serialize(listItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.total != null) {
      jsonGenerator.writeStringField("total", object.total);
    }

    // With false, the parent only adds keys and does not close the object; writeEndObject below
    // does that.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
