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

/**
 * Handles "list" and "title" itself and passes every other key to the BaseNextKeyListPojo mapper,
 * so inherited fields parse into the same instance.
 */
public final class HighestPriceSkuData$$JsonObjectMapper extends JsonMapper<HighestPriceSkuData> {
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<HighestPriceSkuData.ListBean> COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(HighestPriceSkuData.ListBean.class);

  @Override
  public HighestPriceSkuData parse(JsonParser jsonParser) throws IOException {
    HighestPriceSkuData instance = new HighestPriceSkuData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(HighestPriceSkuData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null rather than keeping an
      // earlier value.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<HighestPriceSkuData.ListBean> collection1 = new ArrayList<HighestPriceSkuData.ListBean>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          HighestPriceSkuData.ListBean item1;
          // An element that is not an object parses to null and is still added, so the list can
          // hold nulls.
          item1 = COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.setList(collection1);
      } else {
        instance.setList(null);
      }
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.C0(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(HighestPriceSkuData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    List<HighestPriceSkuData.ListBean> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (HighestPriceSkuData.ListBean lslistElement : lslist) {
        // Null elements are skipped, so [{...}, null] parses to two entries but is written back as
        // one.
        if (lslistElement != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_HIGHESTPRICESKUDATA_LISTBEAN__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.getTitle() != null) {
      jsonGenerator.q1("title", object.getTitle());
    }
    // Passing false makes the parent add its fields to this same object instead of opening one of
    // its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
