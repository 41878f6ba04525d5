package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonParser;
import unnamed.JsonToken;
import unnamed.JsonWriter;

/**
 * Maps "tips", "bottom_tips" and "list". Any other key goes to the BaseNextKeyListPojo mapper,
 * which writes into the same instance.
 */
public final class SkuSingleRankData$$JsonObjectMapper extends JsonMapper<SkuSingleRankData> {
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SkuRank> COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRank.class);

  @Override
  public SkuSingleRankData parse(JsonParser jsonParser) throws IOException {
    SkuSingleRankData instance = new SkuSingleRankData();
    if (jsonParser.d() == null) {
      jsonParser.a();
    }
    // A value that is not a JSON object yields null rather than an empty instance.
    if (jsonParser.d() != JsonToken.START_OBJECT) {
      jsonParser.b();
      return null;
    }
    while (jsonParser.a() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.e();
      jsonParser.a();
      parseField(instance, fieldName, jsonParser);
      jsonParser.b();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSingleRankData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.a((String) null);
    } else if ("list".equals(fieldName)) {
      // A "list" value that is not an array, such as JSON null, sets rankList to null, not to an
      // empty list.
      if (jsonParser.d() == JsonToken.START_ARRAY) {
        ArrayList<SkuRank> collection1 = new ArrayList<SkuRank>();
        while (jsonParser.a() != JsonToken.END_ARRAY) {
          // Each element's parse result is added as returned, without a null check.
          SkuRank mappedObject1 = COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.rankList = collection1;
      } else {
        instance.rankList = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.a((String) null);
    } else {
      BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuSingleRankData object, JsonWriter jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.c();
    }
    if (object.bottomTips != null) {
      jsonWriter.a("bottom_tips", object.bottomTips);
    }
    List<SkuRank> lslist = object.rankList;
    if (lslist != null) {
      jsonWriter.a("list");
      jsonWriter.a();
      // Null entries are skipped on output, so the list read back after serializing can be
      // shorter.
      for (SkuRank lsElement : lslist) {
        if (lsElement != null) {
          COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER.serialize(lsElement, jsonWriter, true);
        }
      }
      jsonWriter.b();
    }
    if (object.tips != null) {
      jsonWriter.a("tips", object.tips);
    }

    // Passing false makes the base mapper write its fields into this object instead of wrapping
    // them in its own.
    BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonWriter, false);
    if (writeStartAndEnd) {
      jsonWriter.d();
    }
  }
}
