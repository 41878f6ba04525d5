/*
 * Converts GoodsInfo to and from a flat JSON object of six string keys for LoganSquare. parse
 * walks the object's tokens and hands each key to parseField. serialize writes the fields back and
 * leaves out each null one, so nulls disappear rather than becoming JSON null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class GoodsInfo$$JsonObjectMapper extends JsonMapper<GoodsInfo> {

  @Override
  public GoodsInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GoodsInfo instance = new GoodsInfo();
    // A parser that has not read anything yet is advanced once so the check below sees the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Any value that is not an object, such as [] or "x", is skipped whole and gives null, not
      // an empty GoodsInfo.
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser is on the value; this skips an object or array value whose key
      // was not matched and does nothing for scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoodsInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("id".equals(fieldName)) {
      // getValueAsString(null) returns the text of any scalar, so "id": 12 gives "12", while JSON
      // null, objects and arrays give null.
      instance.id = jsonParser.getValueAsString(null);
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("image_url".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GoodsInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    // false lets a caller that has already opened an object add these fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.goodsId != null) {
      jsonGenerator.writeStringField("goods_id", object.goodsId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("image_url", object.imageUrl);
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
