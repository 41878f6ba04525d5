package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps ShopSkuListResult to and from JSON. Keys this class does not declare fall through to the
 * BaseNextKeyListPojo mapper, in both directions.
 */
public final class ShopSkuListResult$$JsonObjectMapper extends JsonMapper<ShopSkuListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<SkuDetail.Pojo> SKUDETAILPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public ShopSkuListResult parse(JsonParser jsonParser) throws IOException {
    // The instance exists before any key is read, so replenishDisplay stays true when
    // "replenish_display" is absent and newStyle stays false.
    ShopSkuListResult instance = new ShopSkuListResult();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Anything other than a JSON object yields null rather than an empty instance.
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
  public void parseField(ShopSkuListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.C0((String) null);
    }
    else if ("button".equals(fieldName)) {
      // A "button" value that is not an object sets buttons to null, replacing any map read
      // earlier.
      if (jsonParser.Q() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.T0() != JsonToken.END_OBJECT) {
          String key = jsonParser.n0();

          jsonParser.T0();
          // An explicit JSON null is kept as a null map value, so the key is still present in the
          // map.
          if (jsonParser.Q() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.C0((String) null));
          }
        }
        instance.buttons = map;
      } else {
        instance.buttons = null;
      }
    }
    else if ("new_style".equals(fieldName)) {
      instance.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("replenish_display".equals(fieldName)) {
      instance.replenishDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("search_tips".equals(fieldName)) {
      instance.searchTips = jsonParser.C0((String) null);
    }
    else if ("list".equals(fieldName)) {
      // Any non-array "list" value sets skuDetails to null. An empty array gives an empty list,
      // not null.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> list = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          list.add(SKUDETAILPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.skuDetails = list;
      } else {
        instance.skuDetails = null;
      }
    }
    else if ("text".equals(fieldName) || "remind_text".equals(fieldName)) {
      instance.text = jsonParser.C0((String) null);
    }
    else {
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopSkuListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.bottomTips != null) {
      jsonGenerator.q1("bottom_tips", object.bottomTips);
    }
    if (object.buttons != null) {
      jsonGenerator.x0("button");
      jsonGenerator.j1();
      for (Map.Entry<String, String> entry : object.buttons.entrySet()) {
        jsonGenerator.x0(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.o1(entry.getValue());
        }
      }
      jsonGenerator.u0();
    }
    // Both flags are written on every call, even when false. String fields, by contrast, are left
    // out when null.
    yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
    yesNoConverter.serialize(object.replenishDisplay, "replenish_display", true, jsonGenerator);
    if (object.searchTips != null) {
      jsonGenerator.q1("search_tips", object.searchTips);
    }
    List<SkuDetail.Pojo> list = object.skuDetails;
    if (list != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (SkuDetail.Pojo item : list) {
        // Null entries are dropped, so a list containing nulls comes back shorter after a round
        // trip.
        if (item != null) {
          SKUDETAILPOJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    // Base fields go into this same object, hence false for start and end.
    baseNextKeyListMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
