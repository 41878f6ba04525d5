/*
 * Reads and writes BatchOperationItemData as a flat JSON object. parseField sets each known key,
 * reading the ints and the double with Jackson's value coercion. It routes need_calculate through
 * the shared YesNoConverter and ignores unknown keys, so placeholder is never read. serialize
 * always writes the numeric fields and need_calculate, but writes each string field only when it
 * is not null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class BatchOperationItemData$$JsonObjectMapper extends JsonMapper<BatchOperationItemData> {
  /**
   * A single converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public BatchOperationItemData parse(JsonParser jsonParser) throws IOException {
    BatchOperationItemData instance = new BatchOperationItemData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount".equals(fieldName)) {
      // getValueAsInt returns 0 for a value it cannot make into an int, such as null or
      // non-numeric text. It parses numeric text such as "12" to 12.
      instance.amount = jsonParser.getValueAsInt();
    } else if ("default_price".equals(fieldName)) {
      instance.defaultPrice = jsonParser.getValueAsInt();
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsInt();
    } else if ("need_calculate".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.needCalculate = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_tips".equals(fieldName)) {
      instance.priceTips = jsonParser.getValueAsString(null);
    } else if ("price_type".equals(fieldName)) {
      instance.priceType = jsonParser.getValueAsString(null);
    } else if ("real_price".equals(fieldName)) {
      // getValueAsDouble likewise gives 0.0 when the value cannot be read as a number.
      instance.realPrice = jsonParser.getValueAsDouble();
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields have no null state, so they are written every time. A key missing on parse
    // therefore comes back as 0 on serialize.
    jsonGenerator.writeNumberField("amount", object.amount);
    jsonGenerator.writeNumberField("default_price", object.defaultPrice);
    jsonGenerator.writeNumberField("goods_id", object.goodsId);
    // The converter writes need_calculate itself. The true argument asks it to write the field
    // name before the value.
    yesNoConverter.serialize(object.needCalculate, "need_calculate", true, jsonGenerator);
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.priceTips != null) {
      jsonGenerator.writeStringField("price_tips", object.priceTips);
    }
    if (object.priceType != null) {
      jsonGenerator.writeStringField("price_type", object.priceType);
    }
    jsonGenerator.writeNumberField("real_price", object.realPrice);
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
