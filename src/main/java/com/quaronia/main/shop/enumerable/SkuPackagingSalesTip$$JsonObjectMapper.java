/*
 * Reads and writes SkuPackagingSalesTip: an "info" string and a "tip_new_list" array of
 * SkuBuyInfo.Tip objects handled by the shared Tip mapper. parse loops over the object's fields
 * through parseField and skips any it does not recognize. serialize writes the string when it is
 * non-null and writes the list as an array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuPackagingSalesTip$$JsonObjectMapper extends JsonMapper<SkuPackagingSalesTip> {
  private static final JsonMapper<SkuBuyInfo.Tip> tipMapper = LoganSquare.mapperFor(SkuBuyInfo.Tip.class);

  @Override
  public SkuPackagingSalesTip parse(JsonParser jsonParser) throws IOException {
    SkuPackagingSalesTip instance = new SkuPackagingSalesTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object input is skipped and yields null instead of an empty tip.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unconsumed so the loop lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuPackagingSalesTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      instance.info = jsonParser.getValueAsString(null);
    } else if ("tip_new_list".equals(fieldName)) {
      // Any value other than an array, such as null, makes tipList null; only "[]" gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuBuyInfo.Tip> collection1 = new ArrayList<SkuBuyInfo.Tip>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements that are not objects come back from the Tip mapper as null and stay in the
          // list.
          collection1.add(tipMapper.parse(jsonParser));
        }
        instance.tipList = collection1;
      } else {
        instance.tipList = null;
      }
    }
  }

  @Override
  public void serialize(SkuPackagingSalesTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd)
      throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.info != null) {
      jsonGenerator.writeStringField("info", object.info);
    }
    List<SkuBuyInfo.Tip> lslist = object.tipList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("tip_new_list");
      jsonGenerator.writeStartArray();
      for (SkuBuyInfo.Tip lObject : lslist) {
        // Null elements are left out, so the written array can be shorter than tipList.
        if (lObject != null) {
          tipMapper.serialize(lObject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
