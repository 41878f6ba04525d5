/*
 * Reads and writes SkuSingleRankData as a JSON object through LoganSquare and Jackson. parse steps
 * through the object's fields and hands each one to parseField. parseField fills tips, bottom_tips
 * and list, and passes every other key to the BaseNextKeyListPojo mapper so the inherited fields
 * are filled too. serialize writes the same three keys, then lets the parent mapper add its fields
 * inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class SkuSingleRankData$$JsonObjectMapper extends JsonMapper<SkuSingleRankData> {
  private static final JsonMapper<BaseNextKeyListPojo> BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<SkuRank> COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuRank.class);

  @Override
  public SkuSingleRankData parse(JsonParser jsonParser) throws IOException {
    SkuSingleRankData instance = new SkuSingleRankData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on this
    // object's START_OBJECT is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on an object or array it did not consume, this jumps past it
      // so the loop resumes at the next field name; on scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSingleRankData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bottom_tips".equals(fieldName)) {
      instance.bottomTips = jsonParser.getValueAsString((String) null);
    } else if ("list".equals(fieldName)) {
      // A non-array value, including JSON null, sets rankList to null. Elements that are not
      // objects parse to null and are still added, so the list can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRank> collection1 = new ArrayList<SkuRank>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRank mappedObject1 = COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mappedObject1);
        }
        instance.rankList = collection1;
      } else {
        instance.rankList = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString((String) null);
    } else {
      BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SkuSingleRankData object, JsonGenerator jsonWriter, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonWriter.writeStartObject();
    }
    if (object.bottomTips != null) {
      jsonWriter.writeStringField("bottom_tips", object.bottomTips);
    }
    List<SkuRank> lslist = object.rankList;
    if (lslist != null) {
      jsonWriter.writeFieldName("list");
      jsonWriter.writeStartArray();
      // Null elements are skipped, so a list such as [a, null, b] is written as two objects.
      for (SkuRank lsElement : lslist) {
        if (lsElement != null) {
          COMNICEMAINSHOPENUMERABLESKURANK__JSONOBJECTMAPPER.serialize(lsElement, jsonWriter, true);
        }
      }
      jsonWriter.writeEndArray();
    }
    if (object.tips != null) {
      jsonWriter.writeStringField("tips", object.tips);
    }

    // Passing false keeps the parent mapper from opening or closing an object of its own, so its
    // fields land in the object begun above.
    BASENEXTKEYLISTPOJO__JSONOBJECTMAPPER.serialize(object, jsonWriter, false);
    if (writeStartAndEnd) {
      jsonWriter.writeEndObject();
    }
  }
}
