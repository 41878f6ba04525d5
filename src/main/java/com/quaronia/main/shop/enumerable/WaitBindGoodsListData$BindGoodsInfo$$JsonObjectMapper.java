/*
 * Converts one BindGoodsInfo to and from JSON and hands the nested goods_info object to the
 * GoodsInfo mapper. parse reads an object field by field through parseField, which maps known keys
 * onto fields and ignores the rest. serialize always writes the two numeric fields, and writes
 * each object or string field only when it is non-null. enabled and remark are never read or
 * written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData.BindGoodsInfo;

import java.io.IOException;

public final class WaitBindGoodsListData$BindGoodsInfo$$JsonObjectMapper extends JsonMapper<BindGoodsInfo> {
  /**
   * Looked up once when this class loads and reused for every nested goods_info.
   */
  private static final JsonMapper<BindGoodsInfo.GoodsInfo> goodsInfoMapper = LoganSquare.mapperFor(BindGoodsInfo.GoodsInfo.class);

  @Override
  public BindGoodsInfo parse(JsonParser jsonParser) throws IOException {
    BindGoodsInfo instance = new BindGoodsInfo();
    // Step onto the first token when the parser has not started yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null, which is how a JSON null list element becomes a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested value parseField did not consume, such as an object under an
      // unknown key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BindGoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count_down".equals(fieldName)) {
      // getValueAsLong converts where it can: "120" gives 120, while null or non-numeric text
      // gives 0.
      instance.countDown = jsonParser.getValueAsLong();
    } else if ("deposit".equals(fieldName)) {
      // Converted the same way; a missing or unparseable deposit leaves 0.0.
      instance.deposit = jsonParser.getValueAsDouble();
    } else if ("description".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null, objects and arrays.
      instance.description = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      instance.goodsInfo = goodsInfoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // The JSON id key fills itemId.
      instance.itemId = jsonParser.getValueAsString(null);
    } else if ("order_text".equals(fieldName)) {
      instance.orderText = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // A numeric price such as 19.9 is read as the string "19.9".
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sale_type".equals(fieldName)) {
      instance.saleType = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BindGoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a count_down or deposit that was missing on parse is written back as 0.
    jsonGenerator.writeNumberField("count_down", object.countDown);
    jsonGenerator.writeNumberField("deposit", object.deposit);
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      // Passing true makes the nested mapper write its own braces after the field name.
      goodsInfoMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.itemId != null) {
      jsonGenerator.writeStringField("id", object.itemId);
    }
    if (object.orderText != null) {
      jsonGenerator.writeStringField("order_text", object.orderText);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.saleType != null) {
      jsonGenerator.writeStringField("sale_type", object.saleType);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
