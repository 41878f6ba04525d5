/*
 * Maps the rule block between JSON and RuleBean. The block holds a plain title and an info value
 * of type StringWithStyle, which is parsed and written through that type's own mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class BatchBuyOrderDetailConfig$RuleBean$$JsonObjectMapper extends JsonMapper<BatchBuyOrderDetailConfig.RuleBean> {
  /**
   * The StringWithStyle mapper is looked up once from LoganSquare and reused by every call.
   */
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public BatchBuyOrderDetailConfig.RuleBean parse(JsonParser jsonParser) throws IOException {
    BatchBuyOrderDetailConfig.RuleBean instance = new BatchBuyOrderDetailConfig.RuleBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null or any non-object value gives null, which the parent stores as ruleTips.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips structured values under keys that were not read. After info is parsed, the parser
      // sits on its END_OBJECT and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuyOrderDetailConfig.RuleBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // The nested mapper consumes the whole info object. A JSON null under this key yields a null
      // info.
      instance.info = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuyOrderDetailConfig.RuleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.info != null) {
      // The field name is written first, then the nested mapper writes the braced object as its
      // value.
      jsonGenerator.writeFieldName("info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.info, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
