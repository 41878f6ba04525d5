/*
 * Converts MyBulkPurchaseData.SizeItem, a flat object of four string fields, to and from JSON.
 * parse reads one object and routes each field through parseField. serialize writes back each
 * field that is not null, so a field that is missing or null in the input is also missing from the
 * output.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyBulkPurchaseData$SizeItem$$JsonObjectMapper extends JsonMapper<MyBulkPurchaseData.SizeItem> {
  @Override
  public MyBulkPurchaseData.SizeItem parse(JsonParser jsonParser) throws IOException {
    MyBulkPurchaseData.SizeItem instance = new MyBulkPurchaseData.SizeItem();
    // Moves onto the first token when parsing starts from a fresh parser.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object yields null, and the Order mapper's array loop keeps that
      // null as an entry.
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
  public void parseField(MyBulkPurchaseData.SizeItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other field name matches no branch and is ignored; parse then skips its value.
    if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // The price is kept as text: a JSON number such as 19.9 is stored as "19.9" and written back
      // as a quoted string.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyBulkPurchaseData.SizeItem object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.goodsId != null) {
      generator.writeStringField("goods_id", object.goodsId);
    }

    if (object.price != null) {
      generator.writeStringField("price", object.price);
    }

    if (object.size != null) {
      generator.writeStringField("size", object.size);
    }

    if (object.sizeId != null) {
      generator.writeStringField("size_id", object.sizeId);
    }

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
