/*
 * Converts SkuSellSize.PriceItem to and from JSON with the Jackson streaming API. parse checks
 * that the input is an object and feeds each key to parseField. parseField sets the matching
 * string field, or hands tip_icon to the ActivityIcon mapper, and ignores keys it does not know.
 * serialize writes back only non-null fields, so a JSON null and a missing key read and write the
 * same way. The runtime-only fields sizePrice, index, selected and remark are never read or
 * written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSellSize$PriceItem$$JsonObjectMapper extends JsonMapper<SkuSellSize.PriceItem> {
  private static final JsonMapper<SkuDetail.ActivityIcon> activityIconMapper = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  @Override
  public SkuSellSize.PriceItem parse(JsonParser jsonParser) throws IOException {
    SkuSellSize.PriceItem instance = new SkuSellSize.PriceItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The loop ends at the object's closing brace; skipChildren after each field keeps an unread
    // nested value, such as an unknown object key, from being taken for field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSellSize.PriceItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // There is no else branch: an unrecognised key's value is left for the skipChildren in parse.
    if ("bg_color".equals(fieldName)) {
      // getValueAsString(null) returns numbers and booleans as text and gives null for JSON null,
      // so "price": 99 is stored as "99".
      instance.bgColor = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("text_color".equals(fieldName)) {
      instance.textColor = jsonParser.getValueAsString(null);
    } else if ("tip_icon".equals(fieldName)) {
      instance.tipIcon = activityIconMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSellSize.PriceItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bgColor != null) {
      jsonGenerator.writeStringField("bg_color", object.bgColor);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.stockId != null) {
      jsonGenerator.writeStringField("stock_id", object.stockId);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.textColor != null) {
      jsonGenerator.writeStringField("text_color", object.textColor);
    }
    // The key is written first, then the nested mapper writes a complete object for it.
    if (object.tipIcon != null) {
      jsonGenerator.writeFieldName("tip_icon");
      activityIconMapper.serialize(object.tipIcon, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
