/*
 * Maps TransferGoodsInfo.ParamsBean to and from JSON. parse checks for an object, walks its fields
 * through parseField, and skips any nested value left unread. Only checked, is_special_size, size
 * and size_id are read. Any other name is ignored, and there is no parent mapper to hand it to.
 * The two boolean flags go through a shared YesNoConverter in both directions. The two strings are
 * written only when non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TransferGoodsInfo$ParamsBean$$JsonObjectMapper extends JsonMapper<TransferGoodsInfo.ParamsBean> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public TransferGoodsInfo.ParamsBean parse(JsonParser jsonParser) throws IOException {
    TransferGoodsInfo.ParamsBean instance = new TransferGoodsInfo.ParamsBean();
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
  public void parseField(TransferGoodsInfo.ParamsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // The JSON form of checked is turned into a boolean by the converter, not read as a JSON
      // boolean here.
      instance.checked = yesNoConverter.parse(jsonParser);
    } else if ("is_special_size".equals(fieldName)) {
      instance.specialSize = yesNoConverter.parse(jsonParser);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("size_id".equals(fieldName)) {
      // Names not matched above fall through with no assignment, so the field keeps its default
      // value.
      instance.sizeId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TransferGoodsInfo.ParamsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both flags are primitives, so they have no null check and are handed to the converter on
    // every serialize call.
    yesNoConverter.serialize(object.checked, "checked", true, jsonGenerator);
    yesNoConverter.serialize(object.specialSize, "is_special_size", true, jsonGenerator);
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
