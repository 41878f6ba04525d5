package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps UgcEntity. Unmatched keys go to the BaseNextKeyListPojo mapper.
 */
public final class UgcEntity$$JsonObjectMapper extends JsonMapper<UgcEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  private static final JsonMapper<Show.Pojo> pojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  private static final JsonMapper<SearchAllHeaderData.SkuItem> skuItemMapper = LoganSquare.mapperFor(SearchAllHeaderData.SkuItem.class);

  @Override
  public UgcEntity parse(JsonParser jsonParser) throws IOException {
    UgcEntity instance = new UgcEntity();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null here, so onJsonParseComplete never runs for it.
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
    // This runs after every key has been read, so list is complete when shows is built from it.
    // Calling it inside the loop would build shows from a partial list.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(UgcEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = skuItemMapper.parse(jsonParser);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.C0(null);
    } else if ("list".equals(fieldName)) {
      // A non-array list value sets list to null, which in turn leaves shows null.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          collection1.add(pojoMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UgcEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.x0("goods_info");
      skuItemMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.showNum != null) {
      jsonGenerator.q1("show_num", object.showNum);
    }
    // Only list is written. shows is derived and not serialized, and is rebuilt on the next parse.
    List<Show.Pojo> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.x0("list");
      jsonGenerator.f1();
      for (Show.Pojo element1 : lslocallist) {
        // Null entries are skipped, so a round trip can shorten list and therefore shows.
        if (element1 != null) {
          pojoMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (object.title != null) {
      jsonGenerator.q1("title", object.title);
    }
    // Parent fields go into this same object, after this class's own keys.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
