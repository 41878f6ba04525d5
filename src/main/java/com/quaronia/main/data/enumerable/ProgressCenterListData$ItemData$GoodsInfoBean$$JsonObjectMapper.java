/*
 * Reads and writes GoodsInfoBean, a flat object of four string fields: cover, id, name and sku.
 * parse loops over the keys of one object and calls parseField per value; serialize writes each
 * non-null field in that order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgressCenterListData$ItemData$GoodsInfoBean$$JsonObjectMapper extends JsonMapper<ProgressCenterListData.ItemData.GoodsInfoBean> {

  @Override
  public ProgressCenterListData.ItemData.GoodsInfoBean parse(JsonParser jsonParser) throws IOException {
    ProgressCenterListData.ItemData.GoodsInfoBean instance = new ProgressCenterListData.ItemData.GoodsInfoBean();
    // Advances only when no token has been read yet, so a caller already on START_OBJECT is not
    // moved past it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null or any other non-object value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value under an unknown key, so the next nextToken reaches
      // the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProgressCenterListData.ItemData.GoodsInfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through with no action; a numeric "id" such as 42 is stored as the string
    // "42".
    if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString((String) null);
    }
    else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString((String) null);
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString((String) null);
    }
    else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ProgressCenterListData.ItemData.GoodsInfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are omitted, not written as JSON null.
    if (object.cover != null) {
      jsonGenerator.writeStringField("cover", object.cover);
    }

    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    if (object.sku != null) {
      jsonGenerator.writeStringField("sku", object.sku);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
