/*
 * Reads and writes GoodsInfo as a JSON object with the keys cover, id, name and sku, using
 * Jackson's streaming parser and generator. parse walks the object's fields in order and hands
 * each value to parseField, which copies the known keys into the bean and ignores all others.
 * serialize writes the fields back in a fixed order. ListItem's mapper obtains a GoodsInfo mapper
 * for its goods_info value.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoodsInfo$$JsonObjectMapper extends JsonMapper<GoodsInfo> {
  @Override
  public GoodsInfo parse(JsonParser jsonParser) throws IOException {
    GoodsInfo instance = new GoodsInfo();
    // A fresh parser has no current token yet, so it is advanced once; a parser that an enclosing
    // mapper has already placed on this object is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or an array, is skipped whole and yields
    // null rather than an empty GoodsInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value; skipChildren steps over an object or array
      // that was not consumed, such as one under an unknown key, and does nothing for scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoodsInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cover".equals(fieldName)) {
      instance.setCover(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, and a missing id key
      // leaves the field at its default of 0.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("sku".equals(fieldName)) {
      instance.setSku(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(GoodsInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out of the output, but id is always written, so a bean with nothing
    // set serializes as {"id":0}.
    if (object.getCover() != null) {
      jsonGenerator.writeStringField("cover", object.getCover());
    }
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getSku() != null) {
      jsonGenerator.writeStringField("sku", object.getSku());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
